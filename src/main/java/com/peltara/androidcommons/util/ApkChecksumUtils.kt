/*
 * Reads the checksums of an installed package's APKs through the androidx appdigest Checksums API
 * and splits them into the base APK value and the per-split values. Both public methods call
 * fetchChecksums, which blocks until the result is ready and returns null on the two handled
 * failures. They then keep only entries of checksum type 4.
 */
package com.peltara.androidcommons.util

import android.content.pm.PackageManager
import android.util.Pair
import androidx.core.appdigest.Checksum
import androidx.core.appdigest.Checksums
import com.peltara.commonplatform.AndroidComponent
import com.peltara.commonplatform.Components
import com.peltara.shaded.slf4j.LoggerFactory
import java.util.concurrent.Executors

class ApkChecksumUtils {
    companion object {

        val logger = LoggerFactory.getLogger(ApkChecksumUtils::class.java)

        /**
         * Blocks the calling thread on get() until the checksums are computed. The single-thread
         * executor is shut down in finally on every exit, including the successful return.
         * Exceptions other than the two caught here propagate to the caller.
         */
        private fun fetchChecksums(packageName: String, includeSplits: Boolean): Array<Checksum>? {

            var errorMsg = ""
            val executor = Executors.newSingleThreadExecutor()

            try {
                return Checksums.getChecksums(
                    Components.from(AndroidComponent::class.java).application(),
                    packageName,
                    includeSplits,
                    4,
                    Checksums.TRUST_ALL ?: emptyList(),
                    executor
                ).get()
            } catch (e:IllegalArgumentException){
                errorMsg = "IllegalArgumentException while calculating checksum for package: $packageName"
            } catch (e: PackageManager.NameNotFoundException) {
                errorMsg = "$packageName NameNotFoundException "
            } finally {
                executor.shutdown()
            }

            // On either handled failure the message is logged and null is returned, so callers get
            // the same result as for a package with no checksums.
            logger.error(errorMsg)
            return null
        }

        /**
         * Get the base APK checksum
         * @param packageName the base String
         * @return byte array containing the checksum
         */
        fun getBaseApkChecksum(packageName: String?): ByteArray?{
            // Stays null when packageName is null, when the fetch fails, or when no type 4 entry
            // without a split name is found. If several entries match, the last one in the array
            // wins.
            var baseApkChecksum: ByteArray? = null
            if (packageName != null) {
                fetchChecksums(packageName, false)?.let {
                    for (checksum in it) {
                        if (checksum.type == 4 && checksum.splitName == null) {
                            baseApkChecksum = checksum.value
                        }
                    }
                }
            }
            return baseApkChecksum
        }

        /**
         * Get the Split APK checksums if they exist
         * @param packageName the base String
         * @return List of pairs of split name and checksum
         */
        fun getSplitChecksums(packageName: String?): List<Pair<String, ByteArray>> {
            // Returns an empty list, never null, when packageName is null, when the fetch fails or
            // when the package has no splits. Entries without a split name are skipped.
            val splitApkChecksums: MutableList<Pair<String, ByteArray>> = mutableListOf()
            if (packageName != null) {
                fetchChecksums(packageName, true)?.let {
                    for (checksum in it) {
                        val splitName = checksum.splitName
                        if (checksum.type == 4 && splitName != null) {
                            splitApkChecksums.add(Pair(splitName, checksum.value))
                        }
                    }
                }
            }
            return splitApkChecksums
        }
    }
}
