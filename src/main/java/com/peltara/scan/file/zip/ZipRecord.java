package com.peltara.scan.file.zip;

import java.util.Date;

/**
 * A record of a zip file's structure, found at {@link #offset} in the file.
 */
public abstract class ZipRecord {
    public long offset;

    /** A zip time field given as seconds since 1970 (UTC), as the extended timestamp field holds. */
    public static Date toDate(int seconds) {
        return new Date(seconds * 1000L);
    }
}
