package com.peltara.networksecurity.probing;

import javax.net.ssl.SSLContext;

import net.jcip.annotations.GuardedBy;

/**
 * Holder class for {@link ProbeTrustManager} guarded by the
 * {@link TrustManagerProvider#LOCK}
 */
public final class TrustManagerProvider {

    public static final Object LOCK = new Object();

    @GuardedBy("INTERNAL_LOCK")
    public static ProbeTrustManager trustManager;

    @GuardedBy("INTERNAL_LOCK")
    public static SSLContext sslContext;

    /**
     * Returns the {@link ProbeTrustManager} held by this class
     * @return trust manager
     */
    public static ProbeTrustManager getTrustManager() {
        // Null until something assigns the field. Every HttpsProbe built through the delegating
        // constructor then shares this one instance and its trustResult.
        synchronized (LOCK) {
            return trustManager;
        }
    }

}
