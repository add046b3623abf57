package com.peltara.networksecurity.probing;

import android.net.TrafficStats;

import com.peltara.bluffdale.messages.security.NetworkContext;
import com.peltara.bluffdale.messages.security.ProxyConfiguration;
import com.peltara.networksecurity.deviceconfig.MitmConfig;
import com.peltara.networksecurity.internal.ProbeRunner;
import com.peltara.networksecurity.network.NetworkConstants;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import net.jcip.annotations.ThreadSafe;

/**
 * A {@link Probe} implementation used to probe HTTP-over-TLS endpoints.
 * 
 */
@ThreadSafe
public final class HttpsProbe extends Probe {

    /**
     * A class used to record the result of a TLS handshake for later retrieval.
     * 
     */
    public static final class HandshakeRecorder implements HandshakeCompletedListener {
        /**
         * Set only when the completed handshake reports a socket; otherwise the address from an
         * earlier handshake, or null, is left in place.
         */
        public InetAddress localAddress;
        /**
         * Starts empty so a probe that never finished a handshake reads "" rather than null.
         */
        public String protocol = "";

        /*
         * (non-Javadoc)
         * 
         * @see
         * javax.net.ssl.HandshakeCompletedListener#handshakeCompleted(javax
         * .net.ssl.HandshakeCompletedEvent)
         */
        @Override
        public final void handshakeCompleted(HandshakeCompletedEvent event) {

            SSLSession session = event.getSession();
            // Overwritten on every completed handshake, so after a probe it holds the values of
            // the latest connection made through this recorder.
            protocol = session.getProtocol();
            
            // get the local address from the socket
            Socket socket = event.getSocket();
            if (socket != null) {
                localAddress = socket.getLocalAddress();
            }

        }
    }

    public static final Logger LOGGER = LoggerFactory.getLogger(HttpsProbe.class);

    public final ProbeSocketFactory socketFactory;
    public final ProbeTrustManager trustManager;
    public final HandshakeRecorder handshakeRecorder;
    public final ProbeTimer timer;
    public final URL url;
    public final NetworkConstants networkState;
    public final NetworkContext networkContext;

    /**
     * @param url
     *            {@link URL} to be probed.
     * @param socketFactory
     *            {@link ProbeSocketFactory} used to create sockets each time
     *            the {@link Probe} is invoked.
     * @param handshakeRecorder
     *            {@link HandshakeRecorder} used to record the TLS protocol
     *            version.
     * @param timer
     *            {@link ProbeTimer} used to convert the server certificates
     *            into entries.
     * @param trustManager
     *            {@link ProbeTrustManager} whose trust result is read after
     *            the connection.
     */
    public HttpsProbe(URL url, ProbeSocketFactory socketFactory, HandshakeRecorder handshakeRecorder,
               ProbeTimer timer, ProbeTrustManager trustManager, NetworkContext networkContext, NetworkConstants networkState) {
        this.url = url;
        this.socketFactory = socketFactory;
        this.handshakeRecorder = handshakeRecorder;
        this.timer = timer;
        this.trustManager = trustManager;
        this.networkContext = networkContext;
        this.networkState = networkState;
    }

    /**
     * @param url {@link URL} to be probed
     * @param factory {@link SSLSocketFactory} used by {@link ProbeSocketFactory} to create the {@link Socket}
     * @param ancProtocols protocols being probed
     * @param ancCipherSuites cipher suites being probed
     * @param context network context, used to find a configured proxy
     * @param networkState network state at the time of probe
     */
    public HttpsProbe(URL url, SSLSocketFactory factory, HandshakeRecorder handshakeRecorder,
                      List<String> ancProtocols, List<String> ancCipherSuites, NetworkContext context,
                      NetworkConstants networkState) {

        // Every socket from the wrapping factory reports handshakes to the recorder and enables
        // only the probed protocols and suites that the socket supports. The trust manager is
        // whatever the shared provider holds at this moment.
        this(url, new ProbeSocketFactory(factory, handshakeRecorder, ancProtocols,
                ancCipherSuites), handshakeRecorder, new ProbeTimer(), TrustManagerProvider.getTrustManager(), context, networkState);
    }

    /*
     * (non-Javadoc)
     * 
     * @see Probe#probe(int)
     */
    @Override
    public final synchronized ConnectionResult probe(int timeoutMillis) {

        // the connection is released in the finally block
        HttpsURLConnection connection = null;

        // Tells release whether a response code was read; it stays false if anything before
        // getResponseCode throws.
        boolean isConnectionOpen = false;
        String errorClass = "";
        String probedIP = "";
        String protocol = "";
        String cipherSuite = "";
        List<String> supportedCipherSuites = Collections.emptyList();
        List<String> supportedProtocols = Collections.emptyList();
        List<CertificateEntry> probedEntries = Collections.emptyList();
        // -1 means no HTTP response was read, and it stays so whenever an exception is caught
        // below.
        int responseCode = -1;
        // 4 is the trust result the trust manager holds before any chain was checked
        int validationResult = 4;
        // Stays null unless the response is 200.
        InetAddress localAddress = null;

        // String form kept for the result, separate from the URL field of the same name.
        String url = this.url.toString();

        // The host is resolved first, so an unresolvable name ends the probe before any
        // connection. The trust result is reset before connecting, so a verdict left by an earlier
        // handshake is not reported. Permission and IO failures are caught and recorded by simple
        // class name, so a result is still returned.
        try {
            
            // get the probed ip
            InetAddress probedIPAddress = InetAddress.getByName(this.url.getHost());
            //only if we didn't get an exception
            probedIP = probedIPAddress.getHostAddress();

            // reset the trust result
            trustManager.trustResult = 4;

            //if the networkContext is not null, figure out if the probe will be using the proxy
            Proxy proxy = null;
            // Without a network context the connection is opened with no explicit proxy.
            if (networkContext != null) {
                ProxyConfiguration proxyConfig = networkContext.proxy_config;
                // an empty address together with port 0 means that no proxy is configured
                if (proxyConfig != null && !("".equals(proxyConfig.address) && proxyConfig.port == 0)) {
                    // InetSocketAddress throws IllegalArgumentException for a null host or a port
                    // outside 0 to 65535; the probe then connects directly.
                    try {
                        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyConfig.address, proxyConfig.port));
                    } catch (IllegalArgumentException e) {
                        // invalid proxy settings, connect directly
                        proxy = null;
                    }
                }
            }
            // openConnection casts to HttpsURLConnection, so the URL must use the https scheme.
            connection = openConnection(proxy);

            // The same budget applies separately to connecting and to each read, so a probe can
            // take longer than timeoutMillis in total; 0 means no timeout.
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);

            // don't let the probe be cached
            connection.setUseCaches(false);

            // set the socket factory
            connection.setSSLSocketFactory(socketFactory);

            // set the thread-specific stats tag
            TrafficStats.setThreadStatsTag(1234123036);

            // make the connection
            responseCode = connection.getResponseCode();

            //keep track of whether the connection is open
            isConnectionOpen=(responseCode != -1);

            // only extract the information if the response is 200
            if (responseCode == HttpURLConnection.HTTP_OK) {
                
                // get the results
                protocol = handshakeRecorder.protocol;
                // The cipher suite is read from the live connection, while protocol and local
                // address come from the recorder's last handshake callback.
                cipherSuite = connection.getCipherSuite();
                localAddress = handshakeRecorder.localAddress;
                probedEntries = timer.toCertificateEntries(connection.getServerCertificates());

                // get the result of probing
                validationResult = trustManager.trustResult;

                // get the information about the socket factory
                String[] factoryProtocols = socketFactory.getSupportedProtocols2();
                // These describe what the factory can do, not what this connection negotiated.
                String[] factoryCipherSuites = socketFactory.getSupportedCipherSuites();
                supportedProtocols = Arrays.asList(factoryProtocols);
                supportedCipherSuites = Arrays.asList(factoryCipherSuites);
                
            }

        } catch (SecurityException e) {

            LOGGER.warn("Permission denied", e);
            // Only the simple class name goes into the result; the full exception goes to the log.
            errorClass = e.getClass().getSimpleName();

        } catch (SocketTimeoutException e) {

            LOGGER.warn("Connection timed out", e);
            errorClass = e.getClass().getSimpleName();

        } catch (UnknownHostException e) {

            LOGGER.warn("Can not resolve probing endpoint hostname");
            errorClass = e.getClass().getSimpleName();

        } catch (IOException e) {

            LOGGER.error("Failed to connect", e);
            errorClass = e.getClass().getSimpleName();

        } finally {

            // Runs on every path, with isConnectionOpen false unless a response code was read.
            release(connection, isConnectionOpen);

        }

        // convert the results into a connection result
        ConnectionResult result = new ConnectionResult(responseCode, url, probedIP, protocol,
                cipherSuite, supportedProtocols, supportedCipherSuites, probedEntries,
                validationResult, "", "", -1, "", localAddress,
                errorClass);

        return result;
    }

    /**
     * Uses the given proxy when there is one, otherwise lets URL.openConnection decide. The cast
     * requires an https URL.
     */
    public final HttpsURLConnection openConnection(Proxy proxy) throws IOException {
        return (HttpsURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
    }

    /*
     * (non-Javadoc)
     * 
     * @see Probe#accept(ProbeRunner, MitmConfig)
     */
    @Override
    public final boolean accept(ProbeRunner prober, MitmConfig config) {

        // The runner decides how an HTTPS probe is run; the MitmConfig is not used here.
        return prober.probe(this);

    }

}
