/*
 * Makes the SDK's account-unenroll callbacks run on the Android main thread. getListener returns a
 * ListenerMainThreadWrapper that forwards each callback to
 * SdkIdProSecurity.sSdkIdProSecurityAccountUnEnrollListener by posting it to a main-looper
 * Handler. The wrapper sits in a static field, so it is built on the first call and then shared by
 * every instance of this class.
 */
package com.peltara.sdkidprosecurity.internal.wrappers;

import android.os.Handler;
import android.os.Looper;

import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.SdkIdProSecurityAccountException;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;

public class SdkIdProSecurityAccountUnEnrollListenerWrapper {

  /**
   * Set once by getMainThreadWrapper and then reused, so it keeps the delegate that the SDK's
   * static listener field held at that first call.
   */
  public static ListenerMainThreadWrapper mainThreadWrapper;

  public final synchronized ListenerMainThreadWrapper getMainThreadWrapper() {
    if (mainThreadWrapper == null) {
      mainThreadWrapper = new ListenerMainThreadWrapper(SdkIdProSecurity.sSdkIdProSecurityAccountUnEnrollListener);
    }
    return  mainThreadWrapper;
  }

  public final synchronized SdkIdProSecurityAccountUnenrollListener getListener() {
    return getMainThreadWrapper();
  }

  public static class ListenerMainThreadWrapper implements SdkIdProSecurityAccountUnenrollListener {

    public final SdkIdProSecurityAccountUnenrollListener delegate;
    public final Handler handler;

    public ListenerMainThreadWrapper(SdkIdProSecurityAccountUnenrollListener delegate) {
      this.delegate = delegate;
      handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onAccountUnenrolled() {
      // The delegate is queued on the main thread, not called on the caller's thread, so it runs
      // later; the failure callback's exception is captured by its lambda in the same way.
      handler.post(() ->  delegate.onAccountUnenrolled());
    }

    @Override
    public final void onAccountUnenrollFailure(final SdkIdProSecurityAccountException e) {
      handler.post(() ->  delegate.onAccountUnenrollFailure(e));
    }
  }
}
