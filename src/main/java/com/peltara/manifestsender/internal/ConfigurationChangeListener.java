/*
 * Binds the Newsroom change listener to the "configuration" scheme by returning that name from
 * getScheme, adding no other behaviour.
 */
package com.peltara.manifestsender.internal;

import com.peltara.newsroom.telemetry.reporter.common.NewsroomChangeListener;

import net.jcip.annotations.NotThreadSafe;

/**
 * {@link NewsroomChangeListener} for the "configuration" scheme.
 */
@NotThreadSafe
public final class ConfigurationChangeListener extends NewsroomChangeListener {

    @Override
    public String getScheme() {
        return "configuration";
    }
}
