/*
 * Makes one HTTP request to the first HTTP endpoint in the current MITM config, after initialising
 * the module so its config provider can be read. The response body is discarded, later endpoints
 * are ignored, and outcomes are reported only through logging.
 */
package com.peltara.networksecurity.internal;

import android.net.TrafficStats;

import com.peltara.networksecurity.deviceconfig.HttpEndpoint;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Performs a simple check of the first configured HTTP endpoint to clear the route
 */
public final class EndpointChecker {
    public static final Logger logger = LoggerFactory.getLogger(EndpointChecker.class);

    // Read timeout, in milliseconds, used when connecting to the endpoint.
    public static final int readTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(1);

    public final ProbeHelper helper;

    public EndpointChecker() {
        this(new ProbeHelper());
    }

    public EndpointChecker(ProbeHelper helper) {
        this.helper = helper;
    }

    /**
     * Checks the HTTP endpoint by opening a connection to it
     * @param module the network-security module
     */
    public void checkEndpoint(NetworkSecurityModule module) {
        module.ensureInitialized();
        List<HttpEndpoint> endpoints = module.configProvider.readMitmConfig().getHttpEndpoints();
        // An empty endpoint list or an empty first URL ends the check with an error log and no
        // connection.
        if (endpoints.isEmpty()) {
            logger.error(
                    "Network Security Http endpoints is empty, cancelling " + "route clear");
            return;
        } else {
            String endPoint = endpoints.get(0).getUrl();
            if (!StringUtils.isEmpty(endPoint)) {
                HttpURLConnection connection = null;
                try {
                    // Tags the traffic of this thread for network stats
                    TrafficStats.setThreadStatsTag(183412301);
                    // The read timeout is one second; no connect timeout is set here.
                    connection = (HttpURLConnection) new URL(endPoint).openConnection();
                    connection.setReadTimeout(readTimeoutMillis);
                    // Reading the status and closing the input stream completes the request; a
                    // status below 400, 200 included, goes on to the warning below.
                    int responseCode = connection.getResponseCode();
                    connection.getInputStream().close();
                    logger.warn("Network Security Unexpectedly status code [" +
                            responseCode + "] for url " + endPoint);
                    return;
                } catch (Exception e) {
                    logger.trace("Exception while checking the endpoint: ", e);
                } finally {
                    // Releases the connection on every path, including the early return after the
                    // warning.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } else {
                logger.error("Network Security Http endpoint URL is empty, cancelling route clear");
            }
        }
    }

    public static final class ProbeHelper {
    }

}
