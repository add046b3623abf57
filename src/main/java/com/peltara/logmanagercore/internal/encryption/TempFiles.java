/*
 * Derives a sibling path by adding .tmp to a file's name, so /logs/a.log gives /logs/a.log.tmp.
 */
package com.peltara.logmanagercore.internal.encryption;

import java.io.File;

public final class TempFiles {
    public static File getTempFile(File inFile) {
        return new File(getTempFileName(inFile));
    }

    private static String getTempFileName(File inFile) {
        return inFile.getParent() + File.separator + inFile.getName() + ".tmp";
    }
}
