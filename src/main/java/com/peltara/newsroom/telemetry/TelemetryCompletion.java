package com.peltara.newsroom.telemetry;

import com.peltara.newsroom.telemetry.ReportTask.ReporterRegistration;
import com.peltara.newsroom.telemetry.reporter.TelemetryReporter;
import com.peltara.newsroom.util.RejectionLoggingSubmitter;
import com.peltara.newsroom.util.RejectionSafeSubmitter;

/**
 * A {@link TelemetryReporter} handed to a running report. It holds the registration of the
 * report, the latch that tracks its completion and the submitter for follow-up work.
 */

public final class TelemetryCompletion implements TelemetryReporter<Object> {

    public final ReporterRegistration registration;
    public final RejectionSafeSubmitter submitter;
    public final CompletionLatch latch;

    public TelemetryCompletion(ReporterRegistration registration, CompletionLatch latch,
            RejectionLoggingSubmitter submitter) {
        this.registration = registration;
        this.latch = latch;
        this.submitter = submitter;
    }

    /**
     * Release this report and wake any waiters, unless it was already released
     */
    public void release() {
        // Locking on the latch matches PublishTask and await(), and notifyAll() needs that monitor
        // held.
        synchronized (latch) {
            // Only the first call notifies. Later calls do nothing.
            if (!latch.isReleased()) {
                latch.released = true;
                latch.notifyAll();
            }
        }
    }
}
