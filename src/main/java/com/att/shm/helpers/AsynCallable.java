/*
 * Wraps a background computation as a Callable with a PENDING, RUNNING or FINISHED status and
 * cancel flags. Inputs go in through call(T...), which stores the array and runs call(). That sets
 * RUNNING, pauses 50 ms when the concrete class itself declares onPreExecute, passes the stored
 * array to doInBackground and then marks FINISHED. If call() runs without call(T...) first,
 * doInBackground receives null.
 */
package com.att.shm.helpers;

import java.util.concurrent.Callable;

public abstract class AsynCallable<T, R> implements Callable<R> {
    private static final String PREEXECUTE = "onPreExecute";

    // Holds the varargs array passed to call(T...), stored under the element type
    private T arguments;

    /**
     * Set by both cancel methods; call() never reads this flag or mStopCall, so they only matter
     * where doInBackground checks them.
     */
    private boolean mCancelled;

    private boolean mStopCall;

    private Status mStatus;

    public AsynCallable() {
        mStatus = Status.PENDING;
    }

    public final Status getStatus() {
        return mStatus;
    }

    public final void cancel() {
        mCancelled = true;
    }

    /**
     * Unlike cancel(), this also sets the stop flag, and passing false clears both flags.
     */
    public final void cancel(boolean cancelled) {
        mCancelled = cancelled;
        mStopCall = cancelled;
    }

    public final boolean isCancelled() {
        return mCancelled;
    }

    public final boolean isInterupted(){
        return mStopCall;
    }

    public final R call(@SuppressWarnings("unchecked") T... t) {
        arguments = (T) t;
        return call();
    }

    private void executePreExecuteDelay() {
        try {
            // getDeclaredMethod only sees methods declared on the runtime class, so an inherited
            // onPreExecute throws here and the sleep is skipped.
            getClass().getDeclaredMethod(PREEXECUTE);
            Thread.sleep(50);
        } catch (NoSuchMethodException e) {

        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public R call() {
        mStatus = Status.RUNNING;

        executePreExecuteDelay();

        R result = doInBackground((T[]) (Object[]) arguments);

        mStatus = Status.FINISHED;

        return result;
    }

    protected void onPreExecute() {
    }

    protected abstract R doInBackground(T... args);

    protected void onPostExecute(R result) {
    }

    protected void onCancelled() {
    }

    public enum Status {
        PENDING, RUNNING, FINISHED
    }
}
