/*
 * Wraps an installed package's PackageInfo as a scannable resource identified by a URI built from
 * its package name. Label, description and icon are loaded from the PackageManager on first
 * request and kept. Signature hashes and the file checksum come from a ScannableApkFileManager
 * that caches them. The object owns at most one AndroidApkFile at a time, opened on demand and
 * released by close. A counter tracks how many of the base APK and its splits still have to report
 * through updateScanProgress before the whole app counts as scanned.
 */
package com.peltara.appssecurity.android.scan

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import com.peltara.androidcommons.util.AndroidVersionUtils
import com.peltara.androidcommons.util.URIUtils
import com.peltara.appssecurity.android.scan.file.AndroidApkFile
import com.peltara.appssecurity.util.PackageUtils
import com.peltara.javacommons.util.HashUtils
import com.peltara.scan.BasicScannableResource
import com.peltara.scan.IAssertion
import com.peltara.shaded.slf4j.Logger
import com.peltara.shaded.slf4j.LoggerFactory

import java.io.File

/**
 * A ScannableApplication is a ScannableResource based on an Android
 * [PackageInfo].
 */
open class ScannableApplication internal constructor(private val packageInfo: PackageInfo,
                                                     private val packageManager: PackageManager,
                                                     private val logger : Logger,
                                                     private val packageUtils: PackageUtils,
                                                     private val androidVersionUtils: AndroidVersionUtils,
                                                     private val scannableApkFileManager: ScannableApkFileManager,
                                                     private val assertions: MutableList<IAssertion>) :
        BasicScannableResource(URIUtils.getAppUriFromPackageName(packageInfo.packageName)), ApkSource {

    /**
     * Supplies default collaborators, so each application gets its own ScannableApkFileManager and
     * an empty assertion list, and cached hashes are not shared between applications.
     */
    constructor(packageInfo: PackageInfo, packageManager: PackageManager) : this(packageInfo,
                                                                                 packageManager,
                                                                                 LoggerFactory.getLogger(ScannableApplication::class.java),
                                                                                 PackageUtils.getInstance(),
                                                                                 AndroidVersionUtils(),
                                                                                 ScannableApkFileManager(),
                                                                                 ArrayList<IAssertion>())

    private var label: CharSequence? = null
    private var description: CharSequence? = null
    private var icon: Drawable? = null
    private var apkFile: AndroidApkFile? = null
    /**
     * Counts the base APK plus each split; for example, two splits give 3. This initializer runs
     * after the primary constructor has stored androidVersionUtils, which getSplitSourceDirs
     * needs.
     */
    private var pendingScanCount = getSplitSourceDirs().size + 1

    override fun hasAccessibleFile(): Boolean {
        // Only the base APK's public source dir is checked here, not the split files.
        val publicSourceDir = packageInfo.applicationInfo.publicSourceDir
        return File(publicSourceDir).canRead()
    }

    override fun close() {
        apkFile?.let {
            apkFile?.close()
            // Clearing the field lets a later openApkFile create a fresh file instead of handing
            // back the closed one.
            apkFile = null
        }
        super.close()
    }

    /**
     * Since the [PackageManager] can only install an app with a unique packagename and because
     * ScannableApplication is only created on PackageManager installed package conditions, Packagename is used
     * for hashcode.
     */
    override fun hashCode(): Int {
        return getPackageName().hashCode()
    }

    /**
     * The [equals] function has been overridden so that equality becomes a function of the packagename!
     */
    override fun equals(other: Any?): Boolean {
        // Base case #1: Same object
        if (other === this) {
            return true
        }

        // Base case #2: Not a ScannableApplication
        if (other !is ScannableApplication) {
            return false
        }
        return getPackageName() == other.getPackageName()
    }

    protected open fun finalize(){
        super.finalize()
        // Only an unclosed ApkFile triggers the warning and a close; a closed or never-opened
        // application finalizes quietly.
        if (apkFile != null){
            logger.warn("ScannableApplication.finalize() called with open ApkFile. Please fix.")
            close()
        }
    }

    open fun getPackageInfo(): PackageInfo {
        return packageInfo
    }

    open fun getPackageName(): String {
        return packageInfo.packageName;
    }

    open fun getApkPath(): String? {
        return packageInfo.applicationInfo.publicSourceDir
    }

    open fun getApkSize(): Long {
        val apkPath = packageInfo.applicationInfo.publicSourceDir
        val f = File(apkPath)
        // An unreadable or missing APK reports size 0 rather than throwing.
        if (f.canRead()) {
            return f.length()
        }
        return 0
    }

    open fun getAssertions(): List<IAssertion> {
        return assertions
    }

    open fun getDescription(): String {
        // A null result from loadDescription is not remembered as loaded, so the PackageManager is
        // asked again on the next call, while the caller still gets an empty string.
        if (description == null) {
            description = packageInfo.applicationInfo.loadDescription(packageManager);
        }
        return description?.toString() ?: ""
    }

    open fun getFileHash(): ByteArray? {
        // The manager caches the first non-null checksum, so later calls return copies of the same
        // bytes.
        return scannableApkFileManager.getFileHash(getPackageName(), packageInfo.applicationInfo.publicSourceDir)
    }

    open fun getIcon(): Drawable? {
        if (icon == null) {
            icon = packageInfo.applicationInfo.loadIcon(packageManager)
        }
        return icon
    }

    open fun getInstalledSource(): String {
        // The installer package name is looked up first and then mapped to an install source by
        // PackageUtils.
        val installerPackage = packageUtils.getInstallerPackageName(getPackageName());
        return packageUtils.getInstalledSource(installerPackage)
    }

    override fun getName(): String {
        if (label == null) {
            label = packageInfo.applicationInfo.loadLabel(packageManager)
        }
        return label?.toString() ?: ""
    }


    override fun getSignatureHashes(): Array<ByteArray> {
        return scannableApkFileManager.getSignatureHashes(getPackageName(), packageInfo.signatures);
    }

    /**
     * Generate the digest for the entire signature set.
     */
    open fun getSignatureSetHash(): String {
        return this.getSignatureSetHash("")
    }

    /**
     * Generate the digest for the entire signature set, starting with the
     * specified prefix.
     *
     * @param prefix Prefix of the signature set
     * @return digest of the signature set with the supplied prefix
     */
    open fun getSignatureSetHash(prefix: String): String {
        return HashUtils.getSignatureSetHash(getSignatureHashes(), prefix)
    }

    /**
     * Returns all split APKs that comprise this application. The base APK is not included on this list.
     */
    open fun getSplitSourceDirs(): Array<String> {
        // splitPublicSourceDirs is read only on Lollipop and above. It is null on older versions
        // or when the app has no splits, and both cases become an empty array.
        val splits : Array<String>? =  if (androidVersionUtils.isLollipopAndAbove()) {
            packageInfo.applicationInfo.splitPublicSourceDirs
        } else {
            null
        }
        return splits ?: emptyArray()
    }

    override fun getUri(): String {
        return URIUtils.getAppUriFromPackageName(getPackageName())
    }

    open fun getVersion(): String {
        val versionName = packageInfo.versionName
        return if (versionName == null) {
            ""
        } else versionName
    }

    open fun getVersionCode(): Int {
        return packageInfo.versionCode
    }

    /**
     * Try to open an ApkFile for this Application.
     *
     * @return an ApkFile instance that was created to correspond to this
     * Application.
     *
     */
    override fun openApkFile(): AndroidApkFile? {
        // Reuses the one open AndroidApkFile until close clears it. setParent links a newly
        // created file back to this application before it is stored.
        return if (apkFile == null) {
            val apkFile = AndroidApkFile(getApkPath())
            apkFile.setParent(this)
            this.apkFile = apkFile
            this.apkFile
        } else this.apkFile
    }

    override fun toString(): String {
        return getUri()
    }

    open fun updateScanProgress(fileAssertions: List<IAssertion>) {
        // Called once per scanned APK: the counter drops by one and that file's assertions join
        // the app's list. For example, 3 pending and one report leaves 2.
        pendingScanCount -= 1
        assertions.addAll(fileAssertions)
    }

    /**
     * Stays false once the counter reaches 0 or below, including after ignoreSplitsScan.
     */
    open fun scanningBaseApkAndSplitsInProgress() = pendingScanCount > 0

    open fun ignoreSplitsScan() {
        // Zeroing the counter marks the app as finished even if the base APK or its splits have
        // not reported yet.
        pendingScanCount = 0
    }
}
