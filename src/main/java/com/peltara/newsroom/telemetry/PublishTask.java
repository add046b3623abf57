package com.peltara.newsroom.telemetry;

import com.peltara.newsroom.telemetry.publisher.TelemetryPublisher;

/**
 * Wrapper for {@code Runnable} publishing the given profile via the given publisher.
 */
public final class PublishTask<P> implements Runnable {
    public final TelemetryPublisher<P> publisher;
    public final Telemetry telemetry;
    public final P payload;
    public final CompletionState completion;

    public PublishTask(
            TelemetryService.TelemetryRegistration<P> registration,
            P payload,
            CompletionState completion
    ) {
        publisher = registration.getPublisher();
        telemetry = registration.getTelemetry();
        this.payload = payload;
        this.completion = completion;
    }

    @Override
    public void run() {
        // Publishing runs outside the lock. Pending is decremented even if it throws.
        try {
            publisher.publish(telemetry, payload);
        } finally {
            // Keep track of completed tasks.
            synchronized (completion) {
                // Decrements only while not idle, and wakes waiters only on the step that makes the
                // state idle.
                if (!completion.isIdle()) {
                    completion.pending--;
                    if (completion.isIdle()) {
                        completion.notifyAll();
                    }
                }
            }
        }
    }
}
