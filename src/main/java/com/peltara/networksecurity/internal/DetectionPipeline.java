/*
 * Runs one detection pass for a single endpoint as a fixed chain of four steps (config, probe,
 * analysis, result), all sharing the same ProbeRunner and MitmConfig. The nested Factory builds a
 * ready pipeline from an Endpoint: it creates the probe from the endpoint's URL, TLS versions and
 * cipher suites, creates the analysis step, and wraps the endpoint in a ConfigStep. The caller
 * supplies the ResultStep.
 */
package com.peltara.networksecurity.internal;

import android.content.Context;

import com.peltara.networksecurity.NetworkSecurityException;
import com.peltara.networksecurity.analysis.AnalysisFactory;
import com.peltara.networksecurity.analysis.AnalysisStep;
import com.peltara.networksecurity.deviceconfig.Endpoint;
import com.peltara.networksecurity.deviceconfig.MitmConfig;
import com.peltara.networksecurity.probing.Probe;
import com.peltara.networksecurity.probing.ProbeFactory;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Executes configuration, probing, analysis and results generation for
 * a single configured endpoint
 */
public final class DetectionPipeline implements ProbeStep {

    public static final Logger logger = LoggerFactory.getLogger(DetectionPipeline.class);
    public final List<ProbeStep> pipelineSteps;

    public DetectionPipeline(ConfigStep config, Probe probe, AnalysisStep analysis,
                      ResultStep result) {
        // The order matters: ConfigStep clears the runner's last result and visited URLs and sets
        // its endpoint before the probe runs, and the later steps work on what the probe leaves in
        // the runner.
        List<ProbeStep> steps = new LinkedList<>();

        steps.add(config);
        steps.add(probe);
        steps.add(analysis);
        steps.add(result);

        // Wrapped read-only so the four-step sequence cannot change after construction; the list
        // is never empty.
        this.pipelineSteps = Collections.unmodifiableList(steps);
    }

    @Override
    public boolean evaluate(ProbeRunner runner, MitmConfig currentConfig) {
        // Stops at the first step that returns false, and later steps do not run; for example, if
        // the probe step returns false, analysis and result are skipped and the pass returns
        // false.
        for (ProbeStep step : pipelineSteps) {
            if (!step.evaluate(runner, currentConfig)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates new instances of detection pipeline
     */
    public static final class Factory {

        public final AnalysisFactory analyzer;

        public final ProbeFactory prober;

        public final Context context;

        public Factory(Context context) {
            this(context, new ProbeFactory(), new AnalysisFactory());
        }

        public Factory(Context context, ProbeFactory prober,
                AnalysisFactory analyzer) {
            this.context = context;
            this.prober = prober;
            this.analyzer = analyzer;
        }

        public DetectionPipeline create(Endpoint endpoint, ResultStep result) {
            try {
                URL endpointUrl = new URL(endpoint.getUrl());
                Probe probe = prober.createProbe(endpointUrl,
                        endpoint.getTlsVersions(),
                        endpoint.getAndroidTlsCipherSuites()
                );

                AnalysisStep analysis = analyzer.createAnalysisStep(context);
                ConfigStep config = new ConfigStep(endpoint);

                return new DetectionPipeline(config, probe, analysis, result);
            } catch (MalformedURLException | NetworkSecurityException e) {
                logger.error("Network Security Failed to create detection pipeline", e);
                return null;
            }

        }
    }


}
