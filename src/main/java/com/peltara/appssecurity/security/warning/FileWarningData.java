/*
 * Warning data for a scanned file, identified by the file's URI, which isSecurityThreat always
 * reports as a security threat.
 */
package com.peltara.appssecurity.security.warning;

import com.peltara.appssecurity.util.PackageUtils;
import com.peltara.scan.file.BasicScannableFile;

/**
 * A WarningData implementation for a File
 *
 */
public final class FileWarningData extends WarningData {
    public FileWarningData(BasicScannableFile scannableFile) {
        super(scannableFile.getUri());

        PackageUtils.getInstance().getPackageName(scannableFile);
    }

    @Override
    public final boolean isSecurityThreat() {
        return true;
    }
}
