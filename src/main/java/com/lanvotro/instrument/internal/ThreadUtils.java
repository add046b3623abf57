package com.lanvotro.instrument.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the SDK's own work. */
final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ThreadUtils() {}

    static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
