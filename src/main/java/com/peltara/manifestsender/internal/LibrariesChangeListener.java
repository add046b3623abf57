/*
 * Binds the Newsroom change listener to the "libraries" scheme by returning that name from
 * getScheme, adding no other behaviour.
 */
package com.peltara.manifestsender.internal;

import com.peltara.newsroom.telemetry.reporter.common.NewsroomChangeListener;

import net.jcip.annotations.NotThreadSafe;

/**
 * {@link NewsroomChangeListener} for the "libraries" scheme.
 */
@NotThreadSafe
public final class LibrariesChangeListener extends NewsroomChangeListener {

    @Override
    public String getScheme() {
        return "libraries";
    }
}
