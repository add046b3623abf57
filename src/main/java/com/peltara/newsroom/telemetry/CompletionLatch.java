package com.peltara.newsroom.telemetry;

import java.util.concurrent.TimeUnit;

/**
 * A latch for grouping multiple callbacks and waiting for all their results, synchronously, with
 * timeout behavior.
 */
public final class CompletionLatch {

    /**
     * Publications still outstanding. It starts at 1, and the latch is complete at 0.
     */
    public int count;
    public boolean released;

    public CompletionLatch() {
        count = 1;
    }

    public final synchronized boolean isComplete() {
        return count == 0;
    }

    public final synchronized boolean isReleased() {
        return released;
    }

    /**
     * Waits at most once, and any notify ends the wait. A period of 0, or under 1 ms, becomes
     * wait(0), which waits until notified.
     */
    public final synchronized boolean await(long period, TimeUnit unit)
            throws InterruptedException {
        if (!isComplete() && !isReleased()) {
            wait(TimeUnit.MILLISECONDS.convert(period, unit));
        }
        // True once the count has reached zero or the report was released.
        return isComplete() || isReleased();
    }

}
