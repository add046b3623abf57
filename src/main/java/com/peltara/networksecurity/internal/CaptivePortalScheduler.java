package com.peltara.networksecurity.internal;

import com.peltara.networksecurity.network.NetworkIdentity;
import com.peltara.networksecurity.network.NetworkStateListener;

/**
 * Schedules required tasks based on network state changes
 */
public final class CaptivePortalScheduler implements NetworkStateResponder {

    public final TaskSchedulerHolder scheduler;

    /**
     * Constructor to pass dependencies
     * @param scheduler the scheduler holder instance
     */
    public CaptivePortalScheduler(TaskSchedulerHolder scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onNetworkChange(NetworkIdentity id, NetworkStateListener.NetworkStateChangeReason reason) {
        // Every change routed here schedules detection. The identity and reason are ignored.
        scheduler.scheduleCaptivePortalDetection();
    }
}
