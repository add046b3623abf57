package com.peltara.networksecurity.internal;

import com.peltara.analytics.Stats;
import com.peltara.networksecurity.deviceconfig.Endpoint;
import com.peltara.networksecurity.probing.ConnectionResult;
import com.peltara.networksecurity.probing.Probe;
import com.peltara.networksecurity.probing.ProbingResultMapper;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.NotThreadSafe;

/**
 * Maintains the state of the probing variables for a probing pass.
 * <p>
 * This probing abstraction cannot be considered thread-safe and should only ever
 * be accessed by a single thread to avoid data races on shared state.
 */
@NotThreadSafe
public final class ProbeRunner {
    public static final Logger logger = LoggerFactory.getLogger(ProbeRunner.class);

    // Timeout period, in milliseconds, used when executing a probe.
    public static final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(5);

    /**
     * Holds the result of the latest probe. ConfigStep resets it to null at the start of each
     * pass.
     */
    public ConnectionResult lastResult;
    /**
     * ConfigStep clears this set at the start of each pass, so visited URLs never carry over
     * between endpoints.
     */
    public final HashSet visitedUrls = new HashSet();
    public final ProbingResultMapper probeClient;
    public final Stats stats;
    public Endpoint config;

    /**
     * Instantiates a new {@code ProbeRunner}
     *
     * @param probeClient the probing result mapper
     * @param stats the stats to report probing outcomes to
     */
    public ProbeRunner(ProbingResultMapper probeClient, Stats stats) {
        this.probeClient = probeClient;
        this.stats = stats;
    }

    /**
     * Executes the probe and reports the outcome to the stats
     *
     * @param probe the probe to execute
     * @return true if the probe got a 200 response code, false otherwise
     */
    public boolean probe(Probe probe) {
        // Ensure that a config has been assigned before probing
        if (this.config == null) {
            // ConfigStep assigns the config. Probing outside a pipeline without one throws.
            throw new IllegalStateException("Endpoint config must be provided before probing");
        }

        // Execute the probe and update the last result
        lastResult = probe.execute(timeoutMillis);

        // Debugging last probing result ...
        logger.debug("{}", lastResult);

        int responseCode = lastResult.responseCode;
        boolean isSuccessResponse = responseCode == 200;

        // -1 means that no response was received
        if (responseCode != -1) {
            // Codes 201-299 and 500 and above record no stat, e.g. 204 or 503. Codes 100-199 and
            // 300-499 count as permanent failures, e.g. 302 or 404.
            if (!isSuccessResponse && responseCode >= 200
                    && (responseCode < 300 || responseCode >= 500)) {
                // Not reported as a permanent failure
                String probedUrl = lastResult.probedUrl;
            } else if (!isSuccessResponse) {
                // The key suffix depends on the TLS protocol, giving keys such as
                // mitm.endpoint.http.failed or mitm.endpoint.https.failed.
                stats.incr("mitm.endpoint." + (lastResult.tlsProtocol == ""
                        ? "http" : "https") + ".failed");
                logger.error("{} Encountered non-200 permanent probing response code: {} to {}",
                        "Network Security", responseCode, lastResult.probedUrl);
            } else {
                stats.incr("mitm.endpoint." + (lastResult.tlsProtocol == ""
                        ? "http" : "https") + ".success");
            }
        } else {
            stats.incr("mitm.endpoint." + (lastResult.tlsProtocol == ""
                    ? "http" : "https") + ".exception");
        }
        // Only exactly 200 returns true. Other 2xx codes return false even though they are not
        // counted as failures.
        return isSuccessResponse;
    }
}
