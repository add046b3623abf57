/*
 * Computes and caches, per manager instance, the SHA-1 hashes of an app's signing certificates and
 * the base APK checksum, so repeated scans do not redo the work. Each getter fills its field on
 * the first call and from then on ignores its arguments, returning a copy of the cached value. A
 * failure while parsing signatures caches an empty array, so that work is never retried; a null
 * checksum is not cached.
 */
package com.peltara.appssecurity.android.scan

import android.content.pm.Signature

import com.peltara.androidcommons.util.ApkChecksumUtils
import com.peltara.appssecurity.util.LogUtils
import com.peltara.javacommons.util.HashUtils
import com.peltara.shaded.slf4j.Logger
import com.peltara.shaded.slf4j.LoggerFactory

import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertPathBuilderException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * [ScannableApkFileManager] provides scannable APKs the mechanism for retrieving or calculating derivatives of an Apk (Eg. Signatures).
 *
 * Note: The purpose of having this class is to not have to repetitively
 * compute the same derivatives constantly.
 */
class ScannableApkFileManager {
    private val logger: Logger = LoggerFactory.getLogger(ScannableApkFileManager::class.java)

    /**
     * Null until the first getSignatureHashes call; after that it holds the result for the life of
     * the manager, even when the result is empty.
     */
    private var signatureHashes: Array<ByteArray>? = null

    private var baseApkChecksum: ByteArray? = null

    fun getSignatureHashes(packageName : String, signatures: Array<Signature>?): Array<ByteArray> {
        if (signatureHashes == null) {
            signatureHashes = if (signatures != null) {
                try {
                    // One X.509 factory is reused for every signature. Each Signature's raw bytes
                    // are parsed as a certificate, and the certificate's own signature field, not
                    // its full encoding, is hashed, so two signatures give two hashes in input
                    // order.
                    val x509 = CertificateFactory.getInstance("X.509")
                    Array(signatures.size) {
                        val sigCert = x509.generateCertificate(ByteArrayInputStream(signatures[it].toByteArray()))
                        HashUtils.SHA1((sigCert as X509Certificate).signature)
                    }
                } catch (e: CertPathBuilderException) {
                    logger.error("Could not process signatures on {} because the certificate could not be accessed",
                                 LogUtils.getSanitizedPackageName(packageName), e)
                    emptyArray()
                } catch (e: SecurityException) {
                    logger.error("Could not process signatures on {} because the signature could not be accessed",
                                 LogUtils.getSanitizedPackageName(packageName), e)
                    emptyArray()
                } catch (e: FileNotFoundException) {
                    logger.error("Could not process signatures on {} because the signature could not be found",
                                 LogUtils.getSanitizedPackageName(packageName), e)
                    emptyArray()
                } catch (e: NoSuchAlgorithmException) {
                    logger.error("Could not process signatures on {} because no such hash algorithm",
                                 LogUtils.getSanitizedPackageName(packageName), e)
                    emptyArray()
                } catch (e: IOException) {
                    logger.error("Could not process signatures on {} because there was a problem with io",
                                 LogUtils.getSanitizedPackageName(packageName), e)
                    emptyArray()
                }
            } else {
                emptyArray()
            }
        }
        // Array.clone copies only the outer array, so a caller can replace entries in its copy
        // without changing the cache.
        return signatureHashes!!.clone()
    }

    fun getFileHash(packageName: String, apkPath: String): ByteArray? {
        // If the checksum utility returns null, the field stays null and the lookup is repeated on
        // each call until it yields a value.
        if (baseApkChecksum == null) {
            baseApkChecksum = ApkChecksumUtils.getBaseApkChecksum(packageName)
        }
        return baseApkChecksum?.clone()
    }
}
