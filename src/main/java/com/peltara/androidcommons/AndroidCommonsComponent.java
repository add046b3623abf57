package com.peltara.androidcommons;

import android.app.Application;

/**
 * The Android commons component of the SDK, found through
 * {@link com.peltara.commonplatform.Components}.
 */
public interface AndroidCommonsComponent {
    Application application();
}
