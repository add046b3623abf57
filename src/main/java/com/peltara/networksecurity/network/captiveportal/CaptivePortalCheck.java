/*
 * Base for checks that fetch a fixed URL to judge whether the network reaches the internet.
 * hasInternetAccess builds a probe for the URL from the shared runtime's context and runs it with
 * the ten-second timeout. It then passes the ConnectionResult to the subclass's
 * isCaptivePortalResponse and inverts that answer. A URL that cannot be parsed or a probe that
 * cannot be created is logged and reported as no access.
 */
package com.peltara.networksecurity.network.captiveportal;

import android.content.Context;

import com.peltara.networksecurity.internal.SecurityRuntime;
import com.peltara.networksecurity.network.NetworkConstants;
import com.peltara.networksecurity.network.NetworkProbeSettings;
import com.peltara.networksecurity.probing.ConnectionResult;
import com.peltara.networksecurity.probing.Probe;
import com.peltara.networksecurity.probing.ProbeFactory;
import com.peltara.networksecurity.ProbeCreationException;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public abstract class CaptivePortalCheck implements CaptivePortalCheckable {
    public static final Logger LOG = LoggerFactory.getLogger(CaptivePortalCheck.class.getName());

    public final String url;
    public final ProbeFactory prober;

    /** The timeout used by the WiFi portal checker, in milliseconds */
    public static final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * Implementations return true whenever the response differs from their endpoint's expected
     * reply, so any mismatch counts as a portal.
     */
    public abstract boolean isCaptivePortalResponse(ConnectionResult responseStats);

    public CaptivePortalCheck(final String url) {
        this(url, new ProbeFactory());
    }

    public CaptivePortalCheck(final String url, final ProbeFactory prober) {
        this.url = url;
        this.prober = prober;
    }


    /**
     * Probes the configured URL and analyses the response.
     * @return true if the probe response does not look like a captive portal; false if the
     * probe could not be created or a captive portal was detected.
     */
    public final boolean hasInternetAccess() {
        Probe requester = null;
        try {
            URL probeUrl = new URL(url);
            SecurityRuntime runtime;
            // The singleton is read under the class lock, and ensureInitialized must run before
            // its context is used to build the network constants.
            synchronized (SecurityRuntime.class) {
                runtime = SecurityRuntime.instance;
            }
            runtime.ensureInitialized();
            Context context = runtime.context;
            requester = ProbeFactory.getProbeForUrl(probeUrl, null, null,
                    new NetworkConstants(context).create(), new NetworkProbeSettings());
        } catch (MalformedURLException e) {
            LOG.warn("Malformed URL: " + url, e);
        } catch (ProbeCreationException e) {
            LOG.warn("Could not create probing connector for " + url, e);
        }
        // The probe is still null after either caught exception, so a bad URL or a failed probe
        // creation yields false without probing.
        if (null == requester) {
            return false;
        }

        ConnectionResult responseStats = requester.probe(timeoutMillis);

        return !isCaptivePortalResponse(responseStats);
    }
}
