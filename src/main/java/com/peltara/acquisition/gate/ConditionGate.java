package com.peltara.acquisition.gate;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConditionGate {

    public interface Listener {
        public void onStateChanged(boolean open);
    }

    public final Logger logger;

    public final String name;
    /**
     * Null means neither open() nor close() has run yet, so the first call to either always
     * notifies, even for a closed gate.
     */
    public volatile Boolean state = null;

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    public final Object lock = new Object();

    public ConditionGate() {
        this(null);
    }

    public ConditionGate(String name) {
        this(name, LoggerFactory.getLogger(ConditionGate.class));
    }

    public ConditionGate(String name, Logger logger) {
        this.logger = logger;
        this.name = name;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners run on the caller's thread, and from open() and close() they run while the lock is
     * held.
     */
    public void notifyListeners() {
        for (Listener listener : listeners) {
            // state is unboxed here, so calling this before any open() or close() throws
            // NullPointerException.
            listener.onStateChanged(state);
        }
    }

    public void close() {
        synchronized (lock) {
            if (state == null || state) {
                state = false;
                notifyListeners();
            }
        }
    }

    public void open() {
        synchronized (lock) {
            if (state == null || !state) {
                state = true;
                notifyListeners();
                // Only opening needs to wake awaitOpen() waiters.
                lock.notifyAll();
            }
        }
    }

    // blocks until the gate opens
    public void awaitOpen() throws InterruptedException {
        synchronized (lock) {
            // Loop rechecks after each wakeup, because a close() may run before the waiter gets
            // the lock back.
            while (state == null || !state) {
                lock.wait();
            }
        }
    }
}
