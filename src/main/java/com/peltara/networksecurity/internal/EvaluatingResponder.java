package com.peltara.networksecurity.internal;

import android.content.Intent;

import com.peltara.networksecurity.network.NetworkIdentity;
import com.peltara.networksecurity.network.NetworkStateListener;
import com.peltara.networksecurity.network.captiveportal.CaptivePortalCheckTrigger;

/**
 * Schedules required tasks based on network state changes
 */
public final class EvaluatingResponder implements NetworkStateResponder {

    public final ProbingScheduler probingScheduler;
    public final ProbingStats statsStore;

    /**
     * Constructor to pass dependencies
     * @param probingScheduler the probing scheduler instance
     * @param statsStore the probing stats store
     */
    public EvaluatingResponder(ProbingScheduler probingScheduler, ProbingStats statsStore) {
        this.probingScheduler = probingScheduler;
        this.statsStore = statsStore;
    }

    @Override
    public void onNetworkChange(NetworkIdentity id, NetworkStateListener.NetworkStateChangeReason reason) {
        // Any reason other than NETWORK_PROPERTY_CHANGED, including null, is counted as
        // NETWORK_CHANGED.
        CaptivePortalCheckTrigger checkTrigger = CaptivePortalCheckTrigger.NETWORK_CHANGED;
        if (NetworkStateListener.NetworkStateChangeReason.NETWORK_PROPERTY_CHANGED.equals(reason)) {
            checkTrigger = CaptivePortalCheckTrigger.NETWORK_PROPERTY_CHANGED;
        }

        // The count is recorded before detection is queued, so it counts requests rather than
        // completed checks.
        statsStore.recordCaptivePortalProbe(checkTrigger);
        // Request captive portal detection from the network security service
        Intent intent = probingScheduler.intentFactory.createServiceIntent(NetworkSecurityService.class,
                "com.peltara.networksecurity.captive_portal_detection");
        // No extras are attached. The service tells this request apart from others only by the
        // intent action.
        probingScheduler.jobEnqueuer.enqueueWork(NetworkSecurityService.class, intent);
    }
}
