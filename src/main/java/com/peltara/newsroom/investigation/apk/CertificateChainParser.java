package com.peltara.newsroom.investigation.apk;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.peltara.javacommons.util.HashUtils;
import com.peltara.newsroom.crypto.BrokenChainException;
import com.peltara.newsroom.crypto.CertificateIndexer;
import com.peltara.newsroom.crypto.UnverifiedChainException;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses and produces certificate chains for an APK file.
 *
 */
@SuppressWarnings({"PMD.CallSuperInConstructor", "PMD.LawOfDemeter", "PMD.AvoidDeeplyNestedIfStmts"})
public final class CertificateChainParser {
    public static final Logger LOG = LoggerFactory.getLogger(CertificateChainParser.class);

    /**
     * Builds the certificate chains from the signatures of a package.
     *
     * @param info The package info containing the signatures
     * @return a list of certificate chains
     * @throws BrokenChainException if a chain loops or a certificate is left out of every chain
     */
    public static ArrayList<ApkCertificateChain> buildChains(final PackageInfo info)
            throws BrokenChainException, UnverifiedChainException,
            NoSuchAlgorithmException, CertificateException {

        final ArrayList<ApkCertificateChain> chains = new ArrayList<ApkCertificateChain>();

        // Null signatures give an empty result, not an exception. An empty array also ends with no
        // chains.
        if (info.signatures == null) {
            LOG.error("No signatures for " + info.packageName);
            return chains;
        }

        final CertificateFactory factory = CertificateFactory.getInstance("X.509");
        final ArrayList<X509Certificate> certs = new ArrayList<X509Certificate>();
        // Parse each signature into a certificate
        for (Signature sig : info.signatures) {
            ByteArrayInputStream is = null;
            try {
                is = new ByteArrayInputStream(sig.toByteArray());
                // An unparseable signature throws CertificateException out of the method; no
                // partial result is returned.
                certs.add((X509Certificate) factory.generateCertificate(is));
            } finally {
                IOUtils.closeQuietly(is);
            }
        }

        Collection<List<X509Certificate>> uniqueChains;
        // One certificate becomes a chain without the leaf, parent and orphan checks, even if it
        // is not self-signed.
        if (certs.size() == 1) {
            // A single certificate is a chain of its own; no chain building needed
            uniqueChains = Collections.singletonList(Collections.singletonList(certs.iterator().next()));
        } else {
            final Set<X509Certificate> buildedx509s = new HashSet<X509Certificate>();
            // Index the certificates by subject name
            final Map<String, X509Certificate> x500Dn2Cert = CertificateIndexer.indexBySubjectName(certs);

            final ArrayList<List<X509Certificate>> certChains = new ArrayList<List<X509Certificate>>();
            final ArrayList<X509Certificate> rawCertChains = new ArrayList<X509Certificate>();

            // Build a set of the issuer names. When subject and issuer aren't equal they indicate that
            // there is a parent cert somewhere, and its subject name is in this set.
            final Set<String> hasParent = new HashSet<String>();
            // Only non-self-signed certificates add their issuer. Example: A issued by B, B
            // self-signed gives hasParent = {B}.
            for (X509Certificate leaf : certs) {
                if (!leaf.getSubjectX500Principal().getName().equals(leaf.getIssuerX500Principal().getName())) {
                    hasParent.add(leaf.getIssuerX500Principal().getName());
                }
            }

            // Isolate the unique leaves (if we do not appear in the hasParent set)
            for (X509Certificate leaf : certs) {
                // A leaf is a certificate that no other certificate names as its issuer; in the
                // example only A qualifies.
                if (!hasParent.contains(leaf.getSubjectX500Principal().getName())) {
                    rawCertChains.add(leaf);
                }
            }

            // build the chain
            for (X509Certificate leaf : rawCertChains) {
                X509Certificate cert = leaf;
                LinkedList<X509Certificate> certChain = new LinkedList<X509Certificate>();
                certChain.add(0, cert);
                buildedx509s.add(cert);
                // if the cert is not self-signed (not a root cert) then proceed, otherwise the cert is already in the chain
                if (!cert.getSubjectX500Principal().getName().equals(cert.getIssuerX500Principal().getName())) {
                    // Walks up by issuer name, prepending each parent, so chains run root first.
                    // The example yields [B, A].
                    do {
                        // Grab the parent from the store
                        cert = x500Dn2Cert.get(cert.getIssuerX500Principal().getName());
                        // A missing parent ends the chain without error, so a chain need not reach
                        // a root.
                        if (cert != null) {
                            // if this is already in the chain, then we have a loop. Abort.
                            if (certChain.contains(cert)) {
                                throw new BrokenChainException();
                            }
                            // safe to add cert
                            certChain.add(0, cert);
                            buildedx509s.add(cert);
                            // continue while the cert is not self-signed (not a root cert)
                        } else {
                            break;
                        }
                    } while (!cert.getSubjectX500Principal().getName().equals(cert.getIssuerX500Principal().getName()));
                }

                certChains.add(certChain);
            }

            // Catches certificates reachable from no leaf. Example: A and B issue each other, so
            // neither is a leaf and both are left unbuilt. Duplicate signatures also throw,
            // because equal certificates count once in the set.
            if (certs.size() - buildedx509s.size() > 0) {
                // A cert is orphaned: it is not part of any chain.
                throw new BrokenChainException();
            }

            uniqueChains = certChains;
        }

        for (final List<X509Certificate> chain : uniqueChains) {
            final ArrayList<ApkCertificateChain.CertificateDigests> certChain =
                    new ArrayList<ApkCertificateChain.CertificateDigests>();

            for (final X509Certificate x509cert : chain) {
                // Hashes the encoded public key and the signature bytes, not the whole
                // certificate.
                final byte[] sha1 = HashUtils.SHA1(x509cert.getPublicKey().getEncoded());
                final byte[] sha1sig = HashUtils.SHA1(x509cert.getSignature());
                certChain.add(new ApkCertificateChain.CertificateDigests(
                        sha1 == null ? null : sha1.clone(),
                        sha1sig == null ? null : sha1sig.clone()));
            }

            chains.add(new ApkCertificateChain(Collections.unmodifiableList(certChain)));
        }

        return chains;
    }

}
