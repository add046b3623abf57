/*
 * Asserts an assessment on an app, APK or split APK when every one of its signature hashes is in a
 * fixed list of four known hashes. evaluate and matchesKnownSignatures pick the hashes by the
 * resource's type, and other resource types, or resources without hashes, never match. On a match,
 * evaluate builds a HasAssessment, attaches a context holding the UTF-8 bytes of the signature-set
 * hash, and asserts it through the scan context. checkSystemSignature applies the same test to the
 * framework resource APK on the device.
 */
package com.peltara.appssecurity.security;

import com.peltara.android.apk.file.ApkFile;
import com.peltara.android.dex.scan.SignatureContext;
import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.appssecurity.android.scan.ScannableApplication;
import com.peltara.appssecurity.android.scan.ScannableSplitApkFile;
import com.peltara.appssecurity.android.scan.file.AndroidApkFile;
import com.peltara.appssecurity.util.LogUtils;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.scan.HasAssessment;
import com.peltara.scan.IHeuristic;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.PrioritizedHeuristic;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import net.jcip.annotations.GuardedBy;

/**
 * Heuristic for verifying whether or not an application is signed by a
 * trusted signature.
 */
public final class TrustedSignatureHeuristic extends PrioritizedHeuristic implements IHeuristic {

    /**
     * Each resource signature hash is compared byte for byte with these, and their order does not
     * matter.
     */
    public static final byte[][] KNOWN_SIGNATURE_HASHES = new byte[][] {
            HashUtils.asByteArray("94182fd6f676d17b661bbafc3415d27952d00f4d"),
            HashUtils.asByteArray("7f61b8bf21fdf9943ae50cb21cadaefa4e6fbb3a"),
            HashUtils.asByteArray("12710a47847b4b3641469f9704f2a8f3c0ce3fcc"),
            HashUtils.asByteArray("44c5e69d1723f6ea11e444ee6b0e31608a2b9f29")
    };

    public static final Logger LOGGER = LoggerFactory.getLogger(TrustedSignatureHeuristic.class);

    @GuardedBy("AndroidTestSignatureHeuristic.class")
    public static Boolean cachedResult = null;

    public TrustedSignatureHeuristic() {
        super(1);
    }


    @Override
    public final boolean isOverridable() {
        return true;
    }

    @Override
    public final void evaluate(IScannableResource resource, IScanContext scanContext)
            throws CloneNotSupportedException, CertificateException {
        // Nothing is asserted unless matchesKnownSignatures holds, so the hash array fetched again
        // below is non-null and non-empty.
        if (matchesKnownSignatures(resource)) {
            LogUtils.getSanitizedIScannableResource(resource);
            HasAssessment assertion = new HasAssessment(1710L, this);

            byte[][] signatureHashes;
            if (resource instanceof ScannableApplication) {
                signatureHashes = ((ScannableApplication) resource).getSignatureHashes();
            } else if (resource instanceof AndroidApkFile) {
                signatureHashes = ((AndroidApkFile) resource).getSignatures();
            } else if (resource instanceof ScannableSplitApkFile) {
                signatureHashes = ((ScannableSplitApkFile) resource).getSignatureHashes();
            } else {
                signatureHashes = null;
            }

            // The set hash is computed over all of the resource's signature hashes and stored as
            // UTF-8 bytes in the SignatureContext attached to the assessment.
            String signatureSetHash = HashUtils.getSignatureSetHash(signatureHashes);
            SignatureContext assertionContext = new SignatureContext(
                    signatureSetHash.getBytes(LookoutCharsets.UTF_8));
            assertion.setAssertionContext(assertionContext);

            scanContext.assertThat(resource, assertion);
        }
    }

    /**
     * Check whether the given resource is signed by one of the known,
     * trusted signatures.
     *
     * @param resource the resource to check
     * @return true if the resource contains one or more signatures and all of those signatures match
     *      the trusted signatures, false otherwise.
     */
    public static boolean matchesKnownSignatures(IScannableResource resource)
            throws CloneNotSupportedException, CertificateException {
        byte[][] signatureHashes;
        if (resource instanceof ScannableApplication) {
            signatureHashes = ((ScannableApplication) resource).getSignatureHashes();
        } else if (resource instanceof AndroidApkFile) {
            signatureHashes = ((AndroidApkFile) resource).getSignatures();
        } else if (resource instanceof ScannableSplitApkFile) {
            signatureHashes = ((ScannableSplitApkFile) resource).getSignatureHashes();
        } else {
            signatureHashes = null;
        }

        // A null and an empty hash array both give false, so a resource with no signatures never
        // matches.
        if (signatureHashes == null) {
            return false;
        }

        return signatureHashes.length != 0 && matchesKnownSignatures(signatureHashes);
    }

    private static boolean matchesKnownSignatures(byte[][] apkSigs) {
        // The labelled continue moves on to the next resource signature once a known hash equals
        // it, and a signature equal to none returns false. For example, two signatures equal to
        // the first and third known hashes give true, and adding one unknown signature gives
        // false.
        loop:
        for (byte[] apkSig : apkSigs) {
            // every signature must be one of the known hashes
            for (byte[] knownHash : KNOWN_SIGNATURE_HASHES) {
                if (Arrays.equals(knownHash, apkSig)) {
                    continue loop;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Check system sig.
     *
     * @return true if the system signature is in the trusted list.
     */
    public static boolean checkSystemSignature() throws CloneNotSupportedException, CertificateException {
        boolean result = false;
        ApkFile systemFile = null;
        try {
            // Opens the framework resource APK from its fixed system path; an IOException is
            // logged and leaves the result false.
            systemFile = new AndroidApkFile("/system/framework/framework-res.apk");

            result = matchesKnownSignatures(systemFile);

            HashUtils.getSignatureSetHash(systemFile.getSignatures(), "");
        } catch (IOException e) {
            LOGGER.error("Could not check system signature", e);
        } finally {
            // Closed in finally, so the APK file is released whether the check returned or threw.
            if (systemFile != null) {
                systemFile.close();
            }
        }

        return result;
    }

}
