/*
 * Handles a disconnect in two steps. It stops captive portal detection for Wi-Fi networks. It then
 * queues a publish_disconnect request carrying the lost NetworkIdentity to NetworkSecurityService,
 * using the probing scheduler's intent factory and job enqueuer.
 */
package com.peltara.networksecurity.internal;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.peltara.networksecurity.network.NetworkIdentity;
import com.peltara.networksecurity.network.NetworkStateListener;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Schedules required tasks based on network state changes
 */
public final class DisconnectResponder implements NetworkStateResponder {
    public static final Logger logger = LoggerFactory.getLogger(DisconnectResponder.class);

    public final ProbingScheduler probingScheduler;
    public final TaskSchedulerHolder captivePortalScheduler;

    /**
     * Constructor to pass dependencies
     * @param probingScheduler the probing scheduler instance
     * @param captivePortalScheduler the scheduler holder instance
     */
    public DisconnectResponder(ProbingScheduler probingScheduler,
                        TaskSchedulerHolder captivePortalScheduler) {
        this.probingScheduler = probingScheduler;
        this.captivePortalScheduler = captivePortalScheduler;
    }

    @Override
    public void onNetworkChange(NetworkIdentity id, NetworkStateListener.NetworkStateChangeReason reason) {
        // With no identity there is nothing to publish, so neither the cancellation nor the
        // service request happens.
        if (id == null) {
            logger.error("Network Security Responding to DISCONNECTED state with null "
                    + "NetworkIdentity");
            return;
        }

        // Only Wi-Fi disconnects cancel captive portal detection; other network types go straight
        // to publishing.
        if (id.getNetworkType() == ConnectivityManager.TYPE_WIFI) {
            captivePortalScheduler.cancelCaptivePortalDetection();
        }
        // Publish the disconnect through the network security service
        Intent intent = probingScheduler.intentFactory.createServiceIntent(NetworkSecurityService.class,
                "com.peltara.networksecurity.publish_disconnect");
        intent.putExtra("NETWORK_IDENTITY", id);
        // This enqueues directly instead of calling requestProbing, so ProbingScheduler's
        // module-enabled check and pending-trigger tracking do not apply here.
        probingScheduler.jobEnqueuer.enqueueWork(NetworkSecurityService.class, intent);
    }
}
