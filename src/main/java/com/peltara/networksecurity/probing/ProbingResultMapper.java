/*
 * Converts a ConnectionResult into a ProbingResult message. The endpoint and resolved IP go on the
 * result, and the cipher suite and TLS version go on a nested TLS parameters message. Each
 * certificate entry becomes a HostCertificate, added in the order the chain is iterated. The
 * mapping is static and keeps no state, and it carries on when a certificate's bytes cannot be
 * read.
 */
package com.peltara.networksecurity.probing;

import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.bluffdale.messages.security.HostCertificate;
import com.peltara.bluffdale.messages.security.ProbingResult;
import com.peltara.bluffdale.messages.security.TLSProtocolParameters;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public final class ProbingResultMapper {

    public final static Logger LOGGER = LoggerFactory.getLogger(ProbingResultMapper.class);

    /**
     * Shared value used as the SPKI hash of entries that have no computed hash.
     */
    public final static ByteString EMPTY_HASH = ByteString.EMPTY;

    /**
     * Maps a {@link ConnectionResult} to {@link ProbingResult}
     * @return a {@link ProbingResult} with all the information needed
     */
    public static ProbingResult toProbingResult(ConnectionResult connectionResult) {

        ProbingResult.Builder probingResultBuilder = new ProbingResult.Builder().endpoint(connectionResult.probedUrl)
                                                                                .resolved_ip_address(connectionResult.probedIp);

        TLSProtocolParameters.Builder protocolParameterBuilder = new TLSProtocolParameters.Builder().cipher_suite(connectionResult.cipherSuite)
                                                                                                    .version(connectionResult.tlsProtocol);

        List<HostCertificate> certificates = new ArrayList<HostCertificate>();

        // convert the CertificateEntryies to HostCertificates
        for (CertificateEntry entry : connectionResult.certChain) {

            HostCertificate.Builder certificateBuilder = new HostCertificate.Builder();

            try {
                // If encoding fails, the error is logged and the certificate is still added with
                // its hash and trust flag but no encoded bytes.
                certificateBuilder.encoded_certificate(ByteString.of(entry.certificate.getEncoded()));
            } catch (CertificateEncodingException e) {
                LOGGER.error("Unable to get certificate bytes when creating probing result", e);
            }

            // if the computed hash is null, set the SPKI hash to empty and trust to false
            if (entry.spkiHash == null) {

                // An entry without a hash is reported as untrusted, whatever its own trusted flag
                // holds.
                certificateBuilder.spki_hash(EMPTY_HASH).trusted(false);

            } else {

                // get computed hash bytes
                final byte[] hashBytes = entry.spkiHash.getBytes(LookoutCharsets.UTF_8);

                // The hash string is sent as its UTF-8 bytes, not decoded, so a hash of n ASCII
                // characters gives n bytes.
                certificateBuilder.spki_hash(ByteString.of(hashBytes))
                                  .trusted(entry.trusted);

            }

            certificates.add(certificateBuilder.build());

        }

        // The chain is attached after the loop, so an empty certChain yields an empty certificate
        // list.
        probingResultBuilder.negotiated_tls_parameters(protocolParameterBuilder.build()).certificate_chain(certificates);

        return probingResultBuilder.build();

    }

}
