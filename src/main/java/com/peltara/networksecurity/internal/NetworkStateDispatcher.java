/*
 * Maps each network state to a newly built responder and passes the identity and change reason on
 * to it. Every state except ACTIVE first initialises the shared module, because those responders
 * are built from the module's probing or captive portal scheduler. ACTIVE instead gets a
 * NetworkSecurityFactory on the stored context.
 */
package com.peltara.networksecurity.internal;

import com.peltara.networksecurity.NetworkSecurityFactory;
import com.peltara.networksecurity.network.NetworkIdentity;
import com.peltara.networksecurity.network.NetworkStateListener;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Receives network state changes and hands them to the responder for the new state
 */
public final class NetworkStateDispatcher implements NetworkStateListener {

    public static final Logger logger = LoggerFactory.getLogger(NetworkStateDispatcher.class);

    public final TaskExecutionCallback dependencies;

    /**
     * Constructor that injects necessary dependencies
     *
     * @param dependencies the shared dependencies
     */
    public NetworkStateDispatcher(TaskExecutionCallback dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void onNetworkStateChanged(int networkType, NetworkState state, NetworkIdentity id,
                                      NetworkStateChangeReason reason) {
        logger.debug("Network State changed {} {} {}", state, id, reason);
        NetworkStateResponder responder;
        NetworkSecurityModule module;
        // A null state makes the switch throw NullPointerException, and a state without a case
        // throws IllegalArgumentException before any responder runs.
        switch (state) {
            case ACTIVE:
                responder = new ActiveResponder(new NetworkSecurityFactory(dependencies.context));
                break;
            case EVALUATING:
                module = dependencies.module;
                module.ensureInitialized();
                responder = new EvaluatingResponder(module.probingScheduler, dependencies.statsStore);
                break;
            case DISCONNECTED:
                module = dependencies.module;
                module.ensureInitialized();
                // The disconnect responder gets a new TaskSchedulerHolder on the shared scheduler
                // accessor, not the module's captive portal scheduler that the CAPTIVE_PORTAL case
                // uses.
                responder = new DisconnectResponder(module.probingScheduler,
                        new TaskSchedulerHolder(dependencies.schedulerAccessor));
                break;
            case CAPTIVE_PORTAL:
                module = dependencies.module;
                module.ensureInitialized();
                responder = new CaptivePortalScheduler(module.captivePortalScheduler);
                break;
            default:
                throw new IllegalArgumentException("Responder not implemented for "
                        + state);
        }
        // A new responder is built for each event and dropped after this call.
        responder.onNetworkChange(id, reason);
    }
}
