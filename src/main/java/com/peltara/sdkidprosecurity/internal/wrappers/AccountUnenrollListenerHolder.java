/*
 * Supplies one shared unenroll listener that wraps the listener held in SdkIdProSecurity's static
 * field and re-posts each callback onto the main thread's looper. getListener creates the wrapper
 * on first use and returns that same object afterwards. The delegate is read only at creation, so
 * a later change to the static field does not reach the cached wrapper.
 */
package com.peltara.sdkidprosecurity.internal.wrappers;

import android.os.Handler;
import android.os.Looper;

import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.SdkIdProSecurityAccountException;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;

/**
 * Utility class to manage AccountUnEnrollListener. This creates a holder for the unEnrollListener
 */
public final class AccountUnenrollListenerHolder
{
    /**
     * Static, so one wrapper is shared by every holder instance; it stays null until the first
     * getListener call.
     */
    private static MainThreadUnenrollListener cachedListener;

    /**
     * AccountUnEnrollListener holder: a static class executes unenroll callback invocation on Main thread
     */

    static final class MainThreadUnenrollListener implements SdkIdProSecurityAccountUnenrollListener
    {
        private SdkIdProSecurityAccountUnenrollListener delegate;
        private Handler mainHandler;

        MainThreadUnenrollListener(SdkIdProSecurityAccountUnenrollListener delegate)
        {
            this.delegate = delegate;
            // Bound to the main looper, so posted callbacks run on the main thread whichever
            // thread reported the result.
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public final void onAccountUnenrollFailure(final SdkIdProSecurityAccountException exception)
        {
            // Returns as soon as the call is queued; the delegate sees the exception later, on the
            // main thread.
            this.mainHandler.post(() -> delegate.onAccountUnenrollFailure(exception));
        }

        @Override
        public final void onAccountUnenrolled()
        {
            this.mainHandler.post(() -> delegate.onAccountUnenrolled());
        }
    }

    private synchronized MainThreadUnenrollListener getOrCreateListener()
    {
        // Creates the wrapper only on the first call; every later call returns that same wrapper.
        if (cachedListener == null)
        {
            cachedListener = new MainThreadUnenrollListener(SdkIdProSecurity.sSdkIdProSecurityAccountUnEnrollListener);
        }

        return cachedListener;
    }

    public synchronized final SdkIdProSecurityAccountUnenrollListener getListener()
    {
        return getOrCreateListener();
    }
}
