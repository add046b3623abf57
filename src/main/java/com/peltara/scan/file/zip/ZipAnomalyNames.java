/*
 * Maps numeric zip anomaly codes 1 to 19 to constant-style names through one chained conditional.
 */
package com.peltara.scan.file.zip;

public final class ZipAnomalyNames {
    public static String getAnomalyName(int anomalyCode) {
        // Any other code, including 0 and negatives, returns the four-character string "null"
        // rather than a null reference, so callers can print the result directly.
        return 1 == anomalyCode ? "MASTERKEY_B" : 2 == anomalyCode ? "INVALID_CENTRAL_DIRECTORY_TERMINATOR" : 3 == anomalyCode ? "INVALID_CENTRAL_DIRECTORY_FILE_HEADER" : 4 == anomalyCode ? "INVALID_CENTRAL_DIRECTORY_FILE_SIGNATURE" : 5 == anomalyCode ? "INVALID_END_OF_CENTRAL_DIRECTORY_SIGNATURE" : 6 == anomalyCode ? "INVALID_LOCAL_FILE_HEADER" : 7 == anomalyCode ? "HAS_ENCRYPTED_ENTRY" : 8 == anomalyCode ? "MISMATCHED_COMPRESSION_FLAG" : 9 == anomalyCode ? "MISMATCHED_ENCRYPTION_FLAG" : 10 == anomalyCode ? "MISMATCHED_SIZES" : 11 == anomalyCode ? "INVALID_COMPRESSION_METHOD" : 12 == anomalyCode ? "MISMATCHED_ENTRY_COUNTS" : 13 == anomalyCode ? "DUPLICATE_ENTRY_FOR_FILENAME" : 14 == anomalyCode ? "UNEXPECTED_ZIP_RECORD" : 15 == anomalyCode ? "TRUNCATED_ZIP_FILE" : 16 == anomalyCode ? "TRUNCATED_ZIP_ENTRY" : 17 == anomalyCode ? "UNEXPECTED_BYTES_BETWEEN_ZIP_RECORDS" : 18 == anomalyCode ? "UNEXPECTED_BYTES_AFTER_EOCD_RECORD" : 19 == anomalyCode ? "UNEXPECTED_BYTES_BEFORE_ZIP_FILE" : "null";
    }
}
