package com.peltara.acquisition;

import com.peltara.acquisition.gate.ConditionGate;
import com.peltara.acquisition.gate.TimerGate;
import com.peltara.acquisition.publish.ProfileSink;
import com.peltara.androidcommons.util.NamedThreadFactory;
import com.peltara.newsroom.util.RejectionLoggingSubmitter;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Intelligently-timed two-stage Publisher.  Rather than relying on constants for publication timing,
 * SmoothPublisher uses a wrapped ProfileSink, along with two delays, to determine if items should actually be published,
 * or if a better one may come along.  It does this by setting a standard smoothing time that elapses before
 * publication.  If a new item that does not match the pending one is pushed during this time, that new item will
 * replace the one currently in smoothing.  This both gives a best effort at eliminating most updates and prevents
 * more than one publication call from occurring in a short period.
 *
 * Finally, the SmoothPublisher offers a second, initial smoothing timeout that applies to each instance
 * immediately upon construction.  This allows the system to publish sooner than the standard timeout would wait.
 * This delay will only occur once, at the start of the SmoothPublisher's life, unless the publisher stays idle
 * (see below).
 *
 * If the SmoothPublisher receives no publication requests for the standard delay time, and then receives additional
 * data, then it resets itself to the initial state and will again wait for the initial smoothing time, rather
 * than the standard time, before publishing future data.
 *
 * @param <T> contents of SmoothPublisher, seen by both publication and comparison stages
 */
public final class SmoothPublisher<T> {
    /**
     * Minimum delay of 3 minutes, which is 180,000 ms.
     */
    public static final Logger logger = LoggerFactory.getLogger(SmoothPublisher.class);
    public static final long minDelay = TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES);
    /**
     * Maximum delay of 30 minutes, which is 1,800,000 ms.
     */
    public static final long maxDelay = TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);

    public static long getMaxDelay() {
        return maxDelay;
    }

    /**
     * Object waiting to be published, or null when nothing is pending. It is written under lock.
     */
    public T pending;
    public final ProfileSink<T> publisher;
    public final long standardDelay;
    public final long smoothingTime;
    /**
     * Note the constructor's argument order. The Builder passes its smoothingTime as
     * initialSmoothingTime and its maxDelay as smoothingTime. With Builder defaults this gives
     * initialDelay 3 min, standardDelay 3 min and a 30 min publishTimer.
     */
    public SmoothPublisher<T>.PublishJob publishJob;
    public final RejectionLoggingSubmitter submitter;
    public final ConditionGate smoothGate;
    public final TimerGate smoothTimer;
    public final TimerGate publishTimer;
    public final ConditionGate timeoutGate;
    public final long initialDelay;
    public boolean firstRun;
    public final TimerGate timeoutTimer;
    public SmoothPublisher<T>.TimeoutCalculator timeoutCalculator;
    public final RejectionLoggingSubmitter timeoutSubmitter;
    public final Object lock;

    public final class PublishJob implements Runnable {

        public boolean cancelled;

        /**
         * Waits until smoothGate opens and then takes the pending object under lock, unless this
         * job was cancelled. A null pending object is still pushed. The push happens outside the
         * lock, so it does not block publish().
         */
        @Override
        public final void run() {
            try {
                smoothGate.awaitOpen();
                T oldObj = null;
                synchronized(lock) {
                    if (this.cancelled) {
                        logger.trace("[SmoothPublisher] publish job cancelled before completion");
                        return;
                    }
                    if (pending == null) {
                        logger.trace("[SmoothPublisher] cancellation requested, but pending object is null");
                    }
                    oldObj = SmoothPublisher.this.pending;
                    SmoothPublisher.this.pending = null;
                    SmoothPublisher.this.publishTimer.cancelAll();
                    SmoothPublisher.this.smoothTimer.cancelAll();
                }
                logger.trace("[SmoothPublisher] publishing requested by publish job");
                SmoothPublisher.this.publisher.push(oldObj);
                synchronized(lock) {
                    if (SmoothPublisher.this.publishJob == this) {
                        SmoothPublisher.this.publishJob = null;
                    }
                }
            } catch (InterruptedException e) {
                logger.warn("PublishJob interrupted before publication occurred");
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Opens standardDelay after the latest publish() call, unless a newer call superseded it. It
     * then sets firstRun, so the next publish uses initialDelay again, which implements the idle
     * reset.
     */
    public final class TimeoutCalculator implements Runnable {

        public boolean cancelled;

        @Override
        public final void run() {
            try {
                timeoutGate.awaitOpen();
                synchronized(lock) {
                    if (!this.cancelled) {
                        SmoothPublisher.this.firstRun = true;
                    }
                }
            } catch (InterruptedException e) {
                logger.warn("TimeoutCalculator interrupted before standard smoothing time");
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * obj must not be null, because every path ends by logging obj.getClass().
     */
    public final void publish(T obj) {
        synchronized(lock) {
            long nextPublish;
            // With nothing pending, the sink is flushed and a new publish job is started with its
            // own smoothingTime timer.
            if (pending == null) {
                publisher.flush();
                logger.trace("[SmoothPublisher] received object of type {}, scheduling future publication", obj.getClass());
                publishTimer.scheduleReopen(smoothingTime);
                publishJob = new PublishJob();
                submitter.submit(publishJob);
                nextPublish = System.currentTimeMillis() + smoothingTime;
                logger.trace("[SmoothPublisher] next publication expected at {}", DateFormat.getTimeInstance(1)
                                                                                             .format(new Date(nextPublish)));
                publishTimer.scheduleReopen(smoothingTime);
            } else if (!publisher.matches(pending, obj)) {
                logger.trace("[SmoothPublisher] object compares as unequal to existing pending publication, setting this object as newly pending");
                cancelPending();
                logger.trace("[SmoothPublisher] newly pending object of type {}", obj.getClass());
                publishTimer.scheduleReopen(smoothingTime);
                publishJob = new PublishJob();
                submitter.submit(publishJob);
                nextPublish = System.currentTimeMillis() + smoothingTime;
                logger.trace("[SmoothPublisher] next publication expected at {}", DateFormat.getTimeInstance(1)
                                                                                             .format(new Date(nextPublish)));
            }
            pending = obj;
            long uiSmoothingTime = computeDelay();
            // Whichever of smoothTimer or publishTimer opens smoothGate first releases the publish
            // job.
            smoothTimer.scheduleReopen(uiSmoothingTime);
            nextPublish = System.currentTimeMillis() + uiSmoothingTime;
            logger.trace("[SmoothPublisher] received publication request for object of type {}.  Smoothing publication for {}", obj.getClass(), DateFormat.getTimeInstance(1)
                                                                                                                                .format(new Date(nextPublish)));
        }
    }

    /**
     * Called under lock from publish(). It consumes firstRun, cancels the previous timeout
     * calculator and starts a new standardDelay countdown. It returns initialDelay on the first
     * call or after an idle period, and standardDelay otherwise.
     */
    public final long computeDelay() {
        long nextSmoothingTime;
        boolean uiThreadRequest = firstRun;
        firstRun = false;
        TimeoutCalculator oldCalc = timeoutCalculator;
        if (oldCalc != null) {
            logger.trace("[SmoothPublisher] cancelling overdue timeout calculator");
            oldCalc.cancelled = true;
        }
        timeoutTimer.scheduleReopen(standardDelay);
        timeoutCalculator = new TimeoutCalculator();
        timeoutSubmitter.submit(timeoutCalculator);
        logger.trace("[SmoothPublisher] starting new timeout calculator");
        if (uiThreadRequest) {
            nextSmoothingTime = initialDelay;
        } else {
            nextSmoothingTime = standardDelay;
        }
        return nextSmoothingTime;
    }

    /**
     * Marks the old job cancelled, so it returns without pushing once smoothGate opens. Then it
     * publishes the replaced object immediately so it is not lost.
     */
    public final void cancelPending() {
        logger.trace("[SmoothPublisher] pending object replaceable, trying to cancel publish job");
        SmoothPublisher<T>.PublishJob job = publishJob;
        if (job != null) {
            synchronized(lock) {
                logger.trace("[SmoothPublisher] pending object cancelled");
                job.cancelled = true;
            }
        }
        publisher.push(pending);
    }

    public SmoothPublisher(ProfileSink<T> publisher, ExecutorService executor, ScheduledExecutorService scheduledExecutor, long initialSmoothingTime, long standardSmoothingTime, long smoothingTime) {
        super();
        this.publisher = publisher;
        this.standardDelay = standardSmoothingTime;
        this.smoothingTime = smoothingTime;
        this.submitter = new RejectionLoggingSubmitter(logger, executor, scheduledExecutor);
        this.smoothGate = new ConditionGate();
        // One scheduler thread drives all three timers. smoothTimer and publishTimer share
        // smoothGate.
        ScheduledExecutorService publisherExecutor = Executors.newSingleThreadScheduledExecutor();
        this.smoothTimer = new TimerGate(this.smoothGate, publisherExecutor);
        this.publishTimer = new TimerGate(this.smoothGate, publisherExecutor);
        this.timeoutGate = new ConditionGate();
        this.initialDelay = initialSmoothingTime;
        this.firstRun = true;
        this.timeoutTimer = new TimerGate(this.timeoutGate, publisherExecutor);
        this.timeoutSubmitter = new RejectionLoggingSubmitter(
                logger,
                Executors.newSingleThreadExecutor(new NamedThreadFactory("TimeoutCalculatorThread")),
                Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("ScheduledTimeoutCalculatorThread"))
        );
        this.lock = new Object();
    }

    /**
     * Defaults: smoothingTime and standardDelay start at minDelay, and maxDelay starts at
     * getMaxDelay().
     */
    public static final class Builder<T> {

        public final ProfileSink<T> publisher;
        public ExecutorService executor;
        public ScheduledExecutorService scheduledExecutor;
        public long smoothingTime;
        public long maxDelay;
        public long standardDelay;

        public Builder(ProfileSink<T> publisher) {
            super();
            this.publisher = publisher;
            this.smoothingTime = SmoothPublisher.minDelay;
            this.standardDelay = SmoothPublisher.minDelay;
            this.maxDelay = SmoothPublisher.getMaxDelay();
        }

        public final Builder<T> setSmoothingTime(long smoothTime) {
            this.smoothingTime = smoothTime;
            return this;
        }

        public final Builder<T> setMaxDelay(long maxTime) {
            this.maxDelay = maxTime;
            return this;
        }

        public final Builder<T> setStandardDelay(long standardTime) {
            this.standardDelay = standardTime;
            return this;
        }

        /**
         * Missing executors are replaced by new single-thread executors.
         */
        public final SmoothPublisher<T> build() {
            if (this.executor == null) {
                this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("SmoothPublisherThread"));
            }
            if (this.scheduledExecutor == null) {
                this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("ScheduledSmoothPublisherThread"));
            }
            return new SmoothPublisher<>(this.publisher, this.executor, this.scheduledExecutor, this.smoothingTime, this.standardDelay, this.maxDelay);
        }
    }
}
