package com.peltara.networksecurity.internal;

import com.peltara.networksecurity.deviceconfig.Endpoint;
import com.peltara.networksecurity.deviceconfig.MitmConfig;

/**
 * Resets the runner state and assigns the endpoint config for a probing pass
 */
public final class ConfigStep implements ProbeStep {

    public final Endpoint config;

    public ConfigStep(Endpoint config) {
        this.config = config;
    }

    @Override
    public boolean evaluate(ProbeRunner runner, MitmConfig currentConfig) {
        // Clearing the previous pass before assigning the config keeps earlier results and visited
        // URLs out of this pass.
        runner.lastResult = null;
        // Clear the visited URLs
        runner.visitedUrls.clear();
        // assign the config
        runner.config = config;
        // This step always returns true, so the pipeline always continues to the probe.
        return true;
    }
}
