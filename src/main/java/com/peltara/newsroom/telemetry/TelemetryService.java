package com.peltara.newsroom.telemetry;

import com.peltara.androidcommons.util.FileUtils;
import com.peltara.androidcommons.util.NamedThreadFactory;
import com.peltara.newsroom.telemetry.publisher.TelemetryPublisher;
import com.peltara.newsroom.telemetry.reporter.Reporter;
import com.peltara.newsroom.util.RejectionLoggingSubmitter;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.Closeable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Manages the publication of profiles from {@link Reporter} to {@link TelemetryPublisher}.
 */
public final class TelemetryService implements Closeable {
    public static final Logger LOG = LoggerFactory.getLogger(TelemetryService.class);

    public static final String CLASS_NAME = TelemetryService.class.getName();
    public static final String SCHEDULER_THREAD_NAME = "Scheduled" + CLASS_NAME;

    /**
     * Keyed by Telemetry. It is a concurrent map, so submit can read it while other threads
     * register or close.
     */
    public final ConcurrentHashMap<Telemetry, ReporterTask.ReporterRegistration<?>> registrations =
            new ConcurrentHashMap<>();

    public final RejectionLoggingSubmitter submitter;

    /**
     * Constructor.
     */
    public TelemetryService() {
        // One publisher thread and one scheduler thread, so tasks on each executor run one at a
        // time in submission order.
        this(Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASS_NAME)),
                Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(SCHEDULER_THREAD_NAME)));
    }

    public TelemetryService(ExecutorService publisher, ScheduledExecutorService scheduler) {
        this.submitter = new RejectionLoggingSubmitter(LOG, publisher, scheduler);
    }

    /*
     * Submits a task. It returns a {@link CompletionState} for the caller to block and wait for the
     * task being completed.
     */
    public CompletionState submit(Telemetry telemetry) {
        // A telemetry must be registered before it is submitted. Otherwise this throws
        // IllegalArgumentException.
        final ReporterTask.ReporterRegistration<?> registration = registrations.get(telemetry);

        // Registration not found.
        if (registration == null) {
            throw new IllegalArgumentException("Telemetry " + telemetry.event() + " not registered");
        }

        // Each submit gets its own CompletionState, so every call can be waited on separately.
        final CompletionState completion = new CompletionState();
        final CompletionReporter completionReporter = new CompletionReporter(registration, completion, submitter);

        final ReporterTask<?> reporterTask = new ReporterTask(registration.registration.reporter, completionReporter);
        // The wrapper skips the reporter task if its CompletionState is already marked completed
        // when the task starts.
        final Runnable task = new CancellableTask(reporterTask, completion);
        // A null result is taken to mean the task was not queued. The caller gets an exception
        // rather than a state that nothing would ever complete.
        if (submitter.submit(task) == null) {
            throw new IllegalStateException("TelemetryService is closed: failed to queue " + telemetry.event());
        }
        return completion;
    }


    @Override
    public void close() {
        // Registrations are cleared first, so a later submit fails with IllegalArgumentException
        // before it reaches the closed submitter.
        registrations.clear();
        FileUtils.closeQuietly(submitter);
    }

    /**
     * Helper class to encapsulate typing.
     */
    public static final class TelemetryRegistration<P> {
        public final Telemetry telemetry;
        public final Reporter<P> reporter;
        public final TelemetryPublisher<P> publisher;

        public TelemetryRegistration(Telemetry telemetry, Reporter<P> reporter, TelemetryPublisher<P> publisher) {
            this.telemetry = telemetry;
            this.reporter = reporter;
            this.publisher = publisher;
        }

        public TelemetryPublisher<P> getPublisher() {
            return publisher;
        }

        public Telemetry getTelemetry() {
            return telemetry;
        }
    }

    /**
     * Wrapper for a {@code Runnable} to allow checking for interrupt.
     */
    public static final class CancellableTask implements Runnable {
        public final Runnable task;
        public final CompletionState completion;

        public CancellableTask(Runnable task, CompletionState completion) {
            this.task = task;
            this.completion = completion;
        }

        @Override
        public void run() {
            // Only running unfinished tasks.
            synchronized (completion) {
                // Only the check holds the lock. The task runs outside it, because PublishTask and
                // CompletionReporter synchronize on the same completion object.
                if (completion.completed) {
                    return;
                }
            }
            task.run();
        }
    }
}
