package com.peltara.newsroom.telemetry;

import com.peltara.newsroom.telemetry.reporter.Subscriber;
import com.peltara.newsroom.util.RejectionLoggingSubmitter;
import com.peltara.newsroom.util.RejectionSafeSubmitter;

/**
 * {@link Subscriber} that marks the {@link CompletionState} as completed once the reporter is
 * done, and wakes up anyone waiting on it.
 */
public final class CompletionReporter implements Subscriber<Object> {
    public final ReporterTask.ReporterRegistration registration;
    public final CompletionState completion;
    public final RejectionSafeSubmitter submitter;

    public CompletionReporter(
            ReporterTask.ReporterRegistration registration,
            CompletionState completion,
            RejectionLoggingSubmitter submitter
    ) {
        this.registration = registration;
        this.completion = completion;
        this.submitter = submitter;
    }
    @Override
    public void complete() {
        // Sets completed at most once and wakes every thread waiting on completion. Repeat calls
        // do nothing.
        synchronized (completion) {
            if (!completion.isCompleted()) {
                completion.completed = true;
                completion.notifyAll();
            }
        }
    }

}
