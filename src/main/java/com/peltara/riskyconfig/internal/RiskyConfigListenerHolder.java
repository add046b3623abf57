package com.peltara.riskyconfig.internal;

import android.os.Handler;
import android.os.Looper;

import com.peltara.riskyconfig.RiskyConfigListener;
import com.peltara.riskyconfig.RiskyConfigStatus;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.threatcore.IThreatData;

/**
 * Encapsulates listener for various callbacks needed for risky config
 */
class RiskyConfigListenerHolder {
  private static final Logger LOGGER =
      LoggerFactory.getLogger(RiskyConfigListenerHolder.class);

  /**
   * This is static, so a listener set through one holder is seen by every holder.
   */
  private static RiskyConfigListener listener = null;

  final synchronized RiskyConfigListener getListener() {
    // This never returns null. Each call wraps the listener held at that moment, so a later set or
    // clear does not change a wrapper already handed out.
    return listener != null ? new MainThreadListener(listener) : new NoOpListener();
  }

  final synchronized void setListener(RiskyConfigListener listener) {
    RiskyConfigListenerHolder.listener = listener;
  }

  final synchronized void clearListener() {
    listener = null;
  }

  /**
   * No-op {@link RiskyConfigListener} used while no listener is set.
   *
   * @hide
   */

  final class NoOpListener implements RiskyConfigListener {

    private NoOpListener() {

    }

    @Override
    public final void onNotify(RiskyConfigStatus riskyConfigStatus) {
      // No listener is set; the callback is dropped.
    }

    @Override
    public final void onThreatStateChanged(IThreatData threatData) {
      // No listener is set; the callback is dropped.
    }
  }

  /**
   * Helper class to force onNotify and onThreatStateChanged callbacks to be delivered on the main
   * thread.
   *
   * @hide
   */
  final class MainThreadListener implements RiskyConfigListener {

    private final RiskyConfigListener delegate;
    private final Handler handler;

    MainThreadListener(RiskyConfigListener delegate) {
      this(delegate, new Handler(Looper.getMainLooper()));
    }

    private MainThreadListener(RiskyConfigListener delegate, Handler handler) {
      this.delegate = delegate;
      this.handler = handler;
    }

    @Override
    public final void onNotify(final RiskyConfigStatus riskyConfigStatus) {
      // The callback is posted to the main looper, so this returns before the delegate runs.
      // Callbacks reach the delegate in the order they were posted.
      this.handler.post(new Runnable() {
        @Override
        public final void run() {
          delegate.onNotify(riskyConfigStatus);
        }
      });
    }

    @Override
    public final void onThreatStateChanged(final IThreatData threatData) {
      this.handler.post(new Runnable() {
        @Override
        public final void run() {
          delegate.onThreatStateChanged(threatData);
        }
      });
    }

  }
}
