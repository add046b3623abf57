package com.peltara.networksecurity.probing;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A delegating {@link X509TrustManager} used to implement simulated validation.
 * 
 */
public final class ProbeTrustManager implements X509TrustManager {

    public static final Logger LOGGER = LoggerFactory.getLogger(ProbeTrustManager.class);
    public static final X509Certificate[] NO_CERTIFICATES = new X509Certificate[0];
    /**
     * Null when loading failed; every server chain is then recorded as 3.
     */
    public final X509TrustManager systemTrustManager;
    // 1: chain valid, 2: chain invalid, 3: no system trust manager, 4: not checked
    public volatile int trustResult = 4;

    /**
     * Create a new {@link ProbeTrustManager}.
     */
    public ProbeTrustManager() {
        X509TrustManager systemManager;
        // A load failure is logged rather than thrown, so probes can still run and report that no
        // system validation was possible.
        try {
            systemManager = new SystemTrustManagerLoader().loadSystemTrustManager();
        } catch (SystemTrustManagerLoader.TrustManagerUnavailableException | NoSuchAlgorithmException | KeyStoreException e) {
            LOGGER.error("Unable to find system trust manager", e);
            systemManager = null;
        }
        this.systemTrustManager = systemManager;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate
     * [],java.lang.String)
     */
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {

        // client certificates are not validated

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.
     * X509Certificate [],java.lang.String)
     */
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, final String authType) {

        // use the system trust manager to validate the chain
        if (systemTrustManager == null) {
            // This method never throws a CertificateException, so the handshake goes on whatever
            // the verdict. The outcome is only recorded in trustResult for the probe to read
            // afterwards.
            trustResult = 3;
        } else {
            try {
                // Only a CertificateException marks the chain invalid; any runtime exception from
                // the system manager propagates.
                systemTrustManager.checkServerTrusted(chain, authType);
                trustResult = 1;
            } catch (CertificateException e) {
                trustResult = 2;
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        //if are trust manager is null then lets return a 0 lenght array rather than null
        return (systemTrustManager == null) ? NO_CERTIFICATES : systemTrustManager.getAcceptedIssuers();
    }

}
