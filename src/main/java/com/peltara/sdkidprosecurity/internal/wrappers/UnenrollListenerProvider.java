/*
 * Hands out one shared unenroll listener that re-posts each callback onto the Android main thread.
 * The first call to getAccountUnenrollListener wraps whatever listener SdkIdProSecurity holds at
 * that moment. The wrapper is cached in a static field, so every provider instance returns that
 * same wrapper afterwards.
 */
package com.peltara.sdkidprosecurity.internal.wrappers;

import android.os.Handler;
import android.os.Looper;

import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.SdkIdProSecurityAccountException;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;

public final class UnenrollListenerProvider {

    private static MainThreadUnenrollListener listener;

    public final synchronized SdkIdProSecurityAccountUnenrollListener getAccountUnenrollListener() {
        return getOrCreateListener();
    }

    private synchronized MainThreadUnenrollListener getOrCreateListener() {
        if (listener == null) {
            // The target listener is read only here, so replacing the SDK's listener later does
            // not change the cached wrapper.
            listener = new MainThreadUnenrollListener(
                    SdkIdProSecurity.sSdkIdProSecurityAccountUnEnrollListener);
        }
        return listener;
    }

    final static class MainThreadUnenrollListener
            implements SdkIdProSecurityAccountUnenrollListener {

        private SdkIdProSecurityAccountUnenrollListener listener;

        private Handler handler;

        MainThreadUnenrollListener(SdkIdProSecurityAccountUnenrollListener listener) {
            this.listener = listener;
            // The handler is bound to the main looper, so each post runs later on the main thread.
            // The calling thread returns before the wrapped listener is invoked.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public final void onAccountUnenrollFailure(
                final SdkIdProSecurityAccountException error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAccountUnenrollFailure(error);
                }
            });
        }

        @Override
        public final void onAccountUnenrolled() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAccountUnenrolled();

                }
            });
        }
    }
}
