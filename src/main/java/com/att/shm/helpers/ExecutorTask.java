/*
 * Runs AsynCallable work off the main thread and delivers its callbacks on the main looper.
 * executeOnExecutor uses a cached thread pool, so submitted tasks may start at once and run in
 * parallel. executeOnExecutorSerial uses one worker thread, so its tasks run one at a time in
 * submission order.
 */
package com.att.shm.helpers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class ExecutorTask {
    private final Executor executor;
    private final ExecutorService executorService;
    private final Executor singleExecutor;
    /**
     * Bound to the main looper, so every onPreExecute, onPostExecute and onCancelled call runs on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ExecutorTask() {
        executorService = Executors.newSingleThreadExecutor();
        singleExecutor = Executors.newSingleThreadExecutor();
        executor = Executors.newCachedThreadPool();
    }

    /**
     * onPreExecute is posted rather than run directly, so it may run after call has started on the
     * worker. It still runs before the result callback, because both go through the same handler
     * in order. Cancellation is checked only after call returns. An exception from call is
     * swallowed and reported as onPostExecute(null) unless the task was cancelled, so a failure
     * looks the same as a null result.
     */
    public <T, R> void executeOnExecutor(final AsynCallable<T, R> asynCallable, T... params) {
        executor.execute(() -> {
            handler.post(asynCallable::onPreExecute);
            try {
                R response = asynCallable.call(params);
                if (asynCallable.isCancelled()) {
                    handler.post(asynCallable::onCancelled);
                } else {
                    handler.post(() -> asynCallable.onPostExecute(response));
                }
            } catch (Exception e) {
                if (asynCallable.isCancelled()) {
                    handler.post(asynCallable::onCancelled);
                } else {
                    handler.post(() -> asynCallable.onPostExecute(null));
                }
            }
        });
    }

    /**
     * Same as the overload above, but call is invoked with no arguments.
     */
    public <T, R> void executeOnExecutor(final AsynCallable<T, R> asynCallable) {
        executor.execute(() -> {
            handler.post(asynCallable::onPreExecute);
            try {
                R response = asynCallable.call();
                if (asynCallable.isCancelled()) {
                    handler.post(asynCallable::onCancelled);
                } else {
                    handler.post(() -> asynCallable.onPostExecute(response));
                }
            } catch (Exception e) {
                if (asynCallable.isCancelled()) {
                    handler.post(asynCallable::onCancelled);
                } else {
                    handler.post(() -> asynCallable.onPostExecute(null));
                }
            }
        });
    }

    public <T, R> void executeOnExecutorSerial(final AsynCallable<T, R> asynCallable, T... params) {
        singleExecutor.execute(() -> {
            handler.post(asynCallable::onPreExecute);
            try {
                R response = asynCallable.call(params);
                if (asynCallable.isCancelled()) {
                    handler.post(asynCallable::onCancelled);
                } else {
                    handler.post(() -> asynCallable.onPostExecute(response));
                }
            } catch (Exception e) {
                if (asynCallable.isCancelled()) {
                    handler.post(asynCallable::onCancelled);
                } else {
                    handler.post(() -> asynCallable.onPostExecute(null));
                }
            }
        });
    }
}
