/*
 * Represents one split APK as a scannable file that takes its name and signatures from the base
 * ScannableApplication. Its AndroidApkFile is created on first use with the base application as
 * parent, and it is closed together with the split.
 */
package com.peltara.appssecurity.android.scan

import com.peltara.appssecurity.android.scan.file.AndroidApkFile
import com.peltara.scan.file.BasicScannableFile

import java.io.File

class ScannableSplitApkFile internal constructor(private val path: String,
                                                 val baseApk: ScannableApplication,
                                                 private val scannableApkFileManager: ScannableApkFileManager) :
        BasicScannableFile(path), ApkSource {

    private val apkFileLazy by lazy  {
        AndroidApkFile(path).apply { setParent(baseApk) }
    }

    /**
     * Uses a fresh ScannableApkFileManager, so signature hashes are computed again rather than
     * shared with the base application's cache.
     */
    constructor(path: String,
                parent: ScannableApplication) : this(path, parent, ScannableApkFileManager())

    override fun close() {
        // Reading the lazy value here creates the AndroidApkFile if openApkFile was never called,
        // then closes it.
        apkFileLazy.close()
        super.close()
    }

    override fun hasAccessibleFile(): Boolean {
        return File(path).canRead();
    }


    override fun openApkFile(): AndroidApkFile {
        return apkFileLazy
    }

    override fun getName(): String {
        return baseApk.getPackageName()
    }

    /**
     * Signatures come from the base application's PackageInfo, not from this split file.
     */
    override fun getSignatureHashes(): Array<ByteArray> {
        return scannableApkFileManager.getSignatureHashes(baseApk.getPackageName(), baseApk.getPackageInfo().signatures)
    }
}
