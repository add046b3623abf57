package com.peltara.newsroom.telemetry;

import com.peltara.newsroom.telemetry.reporter.Reporter;
import com.peltara.newsroom.telemetry.reporter.Subscriber;

/**
 * {@code Runnable} that subscribes the given subscriber to the given reporter.
 */
public final class ReporterTask<P> implements Runnable {
    public final Reporter<P> reporter;
    public final Subscriber<P> report;

    public ReporterTask(
            Reporter reporter,
            CompletionReporter report
    ) {
        this.reporter = reporter;
        // This unchecked cast holds because CompletionReporter is a Subscriber<Object> and accepts
        // any P.
        this.report = (Subscriber<P>) report;
    }
    /**
     * Only subscribes here. The subscriber's complete() is what later marks the CompletionState
     * done.
     */
    @Override
    public void run() {
        // Request profiles
        reporter.subscribe(report);
    }

    public static final class ReporterRegistration<P> {
        public final TelemetryService.TelemetryRegistration<P> registration;

        public ReporterRegistration(TelemetryService.TelemetryRegistration<P> registration) {
            this.registration = registration;
        }
    }
}
