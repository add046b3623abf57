/*
 * Checked exception that CodeItem and DexHeader throw for malformed dex bytes.
 */
package com.peltara.android.dex.file;

public final class DexFormatException extends Exception {
    public DexFormatException(final String msg) {
        super(msg);
    }
}
