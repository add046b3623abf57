package com.peltara.networksecurity.internal;

import android.content.Intent;

import androidx.core.app.LookoutJobIntentServiceEnqueuer;

import com.peltara.androidcommons.intent.IntentFactory;
import com.peltara.bluffdale.enums.ProbingTrigger;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Schedules probing service to run according to a schedule
 */
public final class ProbingScheduler {

    public static final Logger logger = LoggerFactory.getLogger(ProbingScheduler.class);

    public final IntentFactory intentFactory;
    public final LookoutJobIntentServiceEnqueuer jobEnqueuer;
    public final NetworkSecurityModule moduleState;

    /**
     * A non-null value means a probing job is queued and not yet consumed. Both methods that touch
     * it are synchronized.
     */
    public volatile ProbingTrigger pendingTrigger;


    public ProbingScheduler(IntentFactory intentFactory,
                            LookoutJobIntentServiceEnqueuer jobEnqueuer,
                            NetworkSecurityModule moduleState) {
        this.intentFactory = intentFactory;
        this.jobEnqueuer = jobEnqueuer;
        this.moduleState = moduleState;
    }

    /**
     * The client wants to activate probing, and it should do it as soon as it can
     *
     * @param trigger the {@code ProbingTrigger} for the request
     */
    public synchronized void requestProbing(ProbingTrigger trigger) {

        // When the module is disabled, the request is dropped without recording its trigger.
        if (!moduleState.isEnabled()) {
            logger.warn("Network Security network-security module has not been enabled");
            return;
        }


        // Only the first request since the last consume enqueues work, so repeated requests
        // collapse into one run. The intent extra keeps the first trigger, while this field ends
        // up holding the latest.
        if (pendingTrigger == null) {
            pendingTrigger = trigger;
            Intent intent = intentFactory.createServiceIntent(NetworkSecurityService.class,
                    "com.peltara.networksecurity.probing");
            intent.putExtra("PROBING_TRIGGER", trigger);
            jobEnqueuer.enqueueWork(NetworkSecurityService.class, intent);
        } else {
            // A probe is already pending, so only its trigger is replaced; the
            // consuming side reads it when the probe runs.
            pendingTrigger = trigger;
        }

        logger.debug("{}", trigger);
    }

    /**
     * Returns the pending trigger and resets it to {@code null}
     *
     * @return the current pending probe trigger
     * @see #requestProbing(ProbingTrigger)
     */
    public synchronized ProbingTrigger consumePendingTrigger() {
        ProbingTrigger trigger = pendingTrigger;
        // Resetting to null lets the next requestProbing enqueue a fresh job.
        pendingTrigger = null;
        return trigger;
    }
}
