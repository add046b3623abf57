package com.att.halox.common.utils.inits;

import android.content.Context;

import com.att.halox.common.utils.LogUtils;
import com.dalvarel.itool.listener.T.TInitializer;

/** Logs an uncaught exception before the app's own handler (or the system's) deals with it. */
public class AppCrashLogColloector implements TInitializer<Context> {
    @Override
    public void TInit(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Logging) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Logging(previous));
    }

    private static final class Logging implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        Logging(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            LogUtils.e("AppCrashLogColloector", "uncaught in " + thread.getName() + ": " + error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
