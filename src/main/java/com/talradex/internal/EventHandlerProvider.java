package com.talradex.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The main-thread handler that delivers dispatched events to the listener that
 * {@code APIGuard.initialize} sets (the host's log callback).
 */
public final class EventHandlerProvider {
    public interface Listener {
        void onEvent(String text);
    }

    private static volatile Listener listener;
    private static Handler handler;

    private EventHandlerProvider() {}

    public static void setListener(Listener l) {
        listener = l;
    }

    static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Listener l = listener;
                    if (l != null && msg.obj instanceof DispatchEvent) {
                        l.onEvent(msg.obj.toString());
                    }
                }
            };
        }
        return handler;
    }
}
