package com.peltara.newsroom.telemetry;

import com.peltara.newsroom.telemetry.TelemetryService.TelemetryRegistration;
import com.peltara.newsroom.telemetry.reporter.ReportExecutor;
import com.peltara.newsroom.telemetry.reporter.TelemetryReporter;

/**
 * A task to run a particular report, passing it the callback that tracks its completion.
 */
public final class ReportTask<P> implements Runnable {

    public final ReportExecutor<P> reporter;
    public final TelemetryReporter<P> callback;

    /**
     * The cast only changes the generic type. TelemetryCompletion is a TelemetryReporter<Object>,
     * so P is not checked at runtime.
     */
    @SuppressWarnings("unchecked")
    public ReportTask(ReportExecutor<P> reporter, TelemetryCompletion callback) {
        this.reporter = reporter;
        this.callback = (TelemetryReporter<P>) callback;
    }

    @Override
    public void run() {
        // Runs on whatever thread calls run(), which for TelemetryService is one of its executors.
        reporter.execute(callback);
    }

    public static final class ReporterRegistration<P> {

        public final TelemetryRegistration<P> registration;

        public ReporterRegistration(TelemetryRegistration<P> registration) {
            this.registration = registration;
        }

    }

}
