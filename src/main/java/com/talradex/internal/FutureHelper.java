/*
 * Chains a listener onto a Future: a fresh single-thread executor waits for the future and passes
 * its value to onSuccess. If waiting or the listener throws anything, onFailure is called and the
 * error is rethrown, unwrapped to its cause when that cause is an Exception. The returned Future
 * completes once the listener has finished or failed.
 */
package com.talradex.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FutureHelper {
    private static int submitCountMod = 1;
    private static int submitCount;

    public static <T> Future<Void> chain(final Future<T> future, final Callback<T> listener) {
        // Each call creates its own executor, so the blocking get runs on that thread rather than
        // the caller's.
        Future<Void> submitted = Executors.newSingleThreadExecutor().submit(new Callable<Void>() {
            // Call counters; the counter stays odd, so the division branches are not taken
            private static int taskCount = 1;
            private static int taskCountMod;

            @Override
            public Void call() throws Exception {
                int count = taskCount + 55;
                taskCountMod = count % 128;
                Void result = forward();
                int next = taskCount + 101;
                taskCountMod = next % 128;
                if (next % 2 != 0) {
                    int unused = 44 / 0;
                }
                return result;
            }

            private Void forward() throws Exception {
                int count = taskCount + 73;
                taskCountMod = count % 128;
                // The try covers onSuccess as well as get, so an exception thrown by the listener
                // also leads to onFailure.
                try {
                    if (count % 2 != 0) {
                        listener.onSuccess(future.get());
                        int unused = 67 / 0;
                    } else {
                        listener.onSuccess(future.get());
                    }
                } catch (Throwable e) {
                    listener.onFailure();
                    // get wraps a failed task's exception in an ExecutionException; unwrapping
                    // makes the returned Future report the original exception instead. When the
                    // cause is null or an Error, e itself is rethrown.
                    if (e.getCause() instanceof Exception) {
                        throw (Exception) e.getCause();
                    }
                    throw e;
                }
                int next = taskCountMod + 11;
                taskCount = next % 128;
                return null;
            }
        });
        int count = submitCount + 47;
        submitCountMod = count % 128;
        return submitted;
    }
    /**
     * onSuccess may throw; chain catches that and calls onFailure on the same listener afterwards.
     */
    public interface Callback<D> {
        void onSuccess(D data) throws Exception;
        void onFailure();
    }
}
