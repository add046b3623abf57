package com.peltara.networksecurity.probing;

import java.net.InetAddress;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Aggregates the results of a single connection to a server.
 */
@Immutable
public final class ConnectionResult {

    /** The HTTP(S) Response Code from the probed server. */
    public final int responseCode;

    /** The transport layer protocol used. */
    public final String tlsProtocol;

    /** The CipherSuite of this response */
    public final String cipherSuite;

    /** Validity warnings related to the peer certificate */
    public final List<String> trustWarnings;

    /** The certificate path of this connection */
    public final List<String> trustPaths;

    /** The certificate chain of this connection */
    public final List<CertificateEntry> certChain;

    /** The URL requested. */
    public final String probedUrl;

    /** The IP address of the remote server. */
    public final String probedIp;

    /**
     * Rendered in toString through Formatting.trustResultToString rather than as a raw number.
     */
    public final int trustManagerResult;

    /** Hash of the HTTP response body. */
    public final String contentHash;

    /** The HTTP response body. */
    public final String body;

    /** Number of "https://" links in the response body. */
    public final int httpsLinkCount;

    /**
     * Set from the host argument, separate from probedUrl and probedIp.
     */
    public final String probedHost;

    public final InetAddress localAddress;

    /**
     * Set from the constructor's name argument.
     */
    public final String exceptionName;

    /**
     * Parameter order differs from field order: requestedUrl comes second, protocol fourth, and
     * trustPaths before warnings; bodyTruncated becomes body and name becomes exceptionName. Lists
     * are stored as given, not copied.
     */
    public ConnectionResult(final int responseCode,
                     final String requestedUrl,
                     final String ip,
                     final String protocol,
                     final String cipherSuite,
                     final List<String> trustPaths,
                     final List<String> warnings,
                     final List<CertificateEntry> certChain,
                     final int trustManagerResult,
                     final String contentHash,
                     final String bodyTruncated,
                     final int numHttpsLinks,
                     final String host,
                     final InetAddress local,
                     final String name) {
        this.responseCode = responseCode;
        this.tlsProtocol = protocol;
        this.cipherSuite = cipherSuite;
        this.trustPaths = trustPaths;
        this.trustWarnings = warnings;
        this.certChain = certChain;
        this.probedUrl = requestedUrl;
        this.probedIp = ip;
        this.trustManagerResult = trustManagerResult;
        this.contentHash = contentHash;
        this.body = bodyTruncated;
        this.httpsLinkCount = numHttpsLinks;
        this.probedHost = host;
        this.localAddress = local;
        this.exceptionName = name;
    }

    /**
     * Omits body, trustWarnings, trustPaths and probedHost. certChain must be non-null, since its
     * size is read unconditionally.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder()
                .append("\nConnectionResult{" +
                        "mResponseCode='").append(responseCode)
                .append(", mProbedURL='").append(probedUrl)
                .append("', mProbedIP='").append(probedIp)
                .append("', mLocalAddress='").append(localAddress)
                .append(", mTlsProtocol='").append(this.tlsProtocol)
                .append("', mCipherSuite='").append(cipherSuite)
                .append("', mTrustManagerResult=").append(Formatting.trustResultToString(trustManagerResult))
                .append(", mContentHash='").append(contentHash)
                .append("', mNumHttpsLinks=").append(httpsLinkCount)
                .append(", ");
        // Certificate text is built separately and appended after the main fields; it begins with
        // the entry count.
        StringBuilder certChainText = new StringBuilder(128);
        certChainText.append(" mCertChain # = ").append(certChain.size()).append(" \n");
        for (CertificateEntry entry : certChain) {
            certChainText.append(entry.toString());
        }
        return sb.append(certChainText.toString())
                .append(", mExceptionName=").append(exceptionName)
                .append("\n")
                .toString();
    }

}
