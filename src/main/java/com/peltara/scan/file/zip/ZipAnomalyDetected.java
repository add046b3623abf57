package com.peltara.scan.file.zip;

import java.io.IOException;

/**
 * An anomaly found while reading a zip file: its code, the signature of the record it was found
 * in and that record's offset. Recorded on the archive, and thrown where reading can't go on.
 */
public class ZipAnomalyDetected extends IOException {
    public final int code;
    public final int signature;
    public final long offset;

    public ZipAnomalyDetected(int code, String message, int signature, long offset) {
        super(message);
        this.code = code;
        this.signature = signature;
        this.offset = offset;
    }
}
