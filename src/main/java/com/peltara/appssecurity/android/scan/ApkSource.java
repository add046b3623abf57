package com.peltara.appssecurity.android.scan;

import com.peltara.appssecurity.android.scan.file.AndroidApkFile;

import java.security.cert.CertificateException;

/**
 * Where an APK being scanned comes from. Check hasAccessibleFile before openApkFile, and call
 * close to release what openApkFile opened.
 */
public interface ApkSource {
    byte[][] getSignatureHashes() throws CloneNotSupportedException, CertificateException;

    /**
     * Get the name of the APK source.
     */
    String getName();

    /**
     * Does the APK have an accessible file?
     */
    boolean hasAccessibleFile();

    /**
     * Open the apk.
     */
    AndroidApkFile openApkFile();

    /**
     * Close the file.
     */
    void close();
}
