/*
 * Probes one HTTP URL by resolving its host, opening a connection directly or through an HTTP
 * proxy taken from the network context, and reading the status and body through the response
 * reader. Everything gathered is packed into a ConnectionResult. A caught failure keeps the
 * defaults and records only the exception's simple class name. The connection is released in every
 * case, together with a flag saying whether a status was received.
 */
package com.peltara.networksecurity.probing;

import android.net.TrafficStats;

import com.peltara.bluffdale.messages.security.NetworkContext;
import com.peltara.bluffdale.messages.security.ProxyConfiguration;
import com.peltara.networksecurity.network.NetworkConstants;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of the probe to any given http endpoint.
 */
public final class HttpEndpointProbe extends Probe {
    public static final Logger log = LoggerFactory.getLogger(HttpEndpointProbe.class);

    public final URL url;
    public final ResponseReader reader;
    public final NetworkContext context;
    public final NetworkConstants networkConstants;

    /**
     * The context may be null, in which case getProxy yields no proxy and the probe connects
     * directly.
     */
    public HttpEndpointProbe(URL url,
                             ResponseReader reader,
                             NetworkContext context,
                             NetworkConstants networkConstants) {
        this.url = url;
        this.reader = reader;
        this.context = context;
        this.networkConstants = networkConstants;
    }

    /**
     * Probe a HTTP endpoint.
     *
     * @param timeout the timeout for the connection
     * @return  the connection result
     */
    @Override
    public final ConnectionResult probe(int timeout) {
        boolean connectionEstablished = false;
        HttpURLConnection conn = null;
        // Each value set here survives into the result when an exception skips the step that would
        // fill it; for example, an unresolvable host leaves the status at -1 and the destination
        // IP empty.
        int responseStatusCode = -1;
        String destination_ip = "";
        String proxyServer = "";
        String localIP = "";
        String proxyType = "";
        String destinationLinkHash = "";
        String destinationBlob = "";
        String errorName = "";
        int destinationLinkCount = -1;
        String destinationBody = "";
        List additionalTrustedCas = Collections.emptyList();
        List certTrustWarnings = Collections.emptyList();
        List certValidityWarnings = Collections.emptyList();
        int responseType = 4;
        try {
            // Resolution happens here, before any connection opens and even when a proxy will be
            // used, so a bad host surfaces as UnknownHostException.
            destination_ip = InetAddress.getByName(url.getHost()).getHostAddress();
            conn = makeHttpUrlConnection(getProxy());
            // The timeout is in milliseconds and applies separately to connecting and to reads.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // With caching off, each probe goes to the network instead of reusing a cached
            // response.
            conn.setUseCaches(false);

            // tag the probe traffic for the network usage statistics
            TrafficStats.setThreadStatsTag(1553412301);
            // This call sends the request and returns -1 when the reply is not valid HTTP, so the
            // flag is set only for a parsed status.
            responseStatusCode = conn.getResponseCode();
            connectionEstablished = responseStatusCode != -1;
            // Reading must happen before the finally block releases the connection; the reader may
            // throw NoSuchAlgorithmException while hashing the content.
            ResponseReader.ResponseSnapshot response = reader.readResponse(conn);
            destinationBody = response.body;
            destinationBlob = response.base64Body;
            destinationLinkCount = response.httpsLinkCount;
            destinationLinkHash = response.contentHash;
        } catch (UnknownHostException e) {
            // UnknownHostException is a subclass of IOException, so this catch must stay above the
            // IOException one to be reached.
            log.warn("Can not resolve probing endpoint hostname for url: " + url, e);
            errorName = e.getClass().getSimpleName();
        } catch (IOException e) {
            log.warn("Failed to connect to the http endpoint IOException for url: " + url, e);
            errorName = e.getClass().getSimpleName();
        } catch (NoSuchAlgorithmException e) {
            log.error("Unable to compute content hash for url: " + url, e);
            errorName = e.getClass().getSimpleName();
        } catch (SecurityException e) {
            log.warn("Permission denied for url: " + url, e);
            errorName = e.getClass().getSimpleName();
        } finally {
            // conn is still null if resolution or opening failed.
            Probe.releaseConnection(conn, connectionEstablished);
        }

        // A result is built even after a failure, carrying errorName and the defaults.
        return new ConnectionResult(
                responseStatusCode,
                url.toString(),
                destination_ip,
                proxyType,
                proxyServer,
                additionalTrustedCas,
                certTrustWarnings,
                certValidityWarnings,
                responseType,
                destinationLinkHash,
                destinationBody,
                destinationLinkCount,
                destinationBlob,
                null,
                errorName);
    }

    /**
     * The cast assumes the URL uses http or https.
     */
    private HttpURLConnection makeHttpUrlConnection(Proxy proxy) throws IOException {
        if (proxy != null) {
            return (HttpURLConnection) url.openConnection(proxy);
        } else {
            return (HttpURLConnection) url.openConnection();
        }
    }

    /**
     * Null means connect directly. A proxy is built when the address is non-empty or the port is
     * non-zero. A null address or a port outside 0 to 65535 makes InetSocketAddress throw
     * IllegalArgumentException, which also falls back to null.
     */
    private Proxy getProxy() {
        if (context == null) {
            return null;
        }
        final ProxyConfiguration proxyConfiguration;

        proxyConfiguration = context.proxy_config;
        if (proxyConfiguration != null &&
                (!"".equals(proxyConfiguration.address) || proxyConfiguration.port != 0)) {
            try {
                return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyConfiguration.address,
                        proxyConfiguration.port));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}
