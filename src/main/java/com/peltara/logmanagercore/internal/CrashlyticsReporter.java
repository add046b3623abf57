/*
 * Looks up the Firebase Crashlytics getInstance and recordException methods by reflection once, at
 * class load. The class therefore loads even without that library present. AVAILABLE is true only
 * when every lookup succeeded; otherwise the Method fields stay null.
 */
package com.peltara.logmanagercore.internal;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.lang.reflect.Method;

/**
 * Used for Logman to report Exception to Crashlytics.
 */
public final class CrashlyticsReporter {
    public static final Logger LOG = LoggerFactory.getLogger(CrashlyticsReporter.class);

    public static final Method GET_INSTANCE;
    public static final Method RECORD_EXCEPTION;
    public static boolean AVAILABLE;

    static {
        Method getInstance = null;
        Method recordException = null;
        try {
            Class<?> firebaseClass = Class.forName("com.google.firebase.crashlytics.FirebaseCrashlytics");
            getInstance = firebaseClass.getDeclaredMethod("getInstance");
            recordException = firebaseClass.getDeclaredMethod("recordException", Throwable.class);
            recordException.setAccessible(true);
            AVAILABLE = true;
        } catch (Exception e) {
            // Any failure, such as the class or a method not being found, lands here.
            AVAILABLE = false;
        }
        // The finals are assigned after the try, so each is assigned exactly once on both paths.
        GET_INSTANCE = getInstance;
        RECORD_EXCEPTION = recordException;
    }
}
