/*
 * Checked exception that carries only a message string.
 */
package com.peltara.android.dex.file;

public final class DexException extends Exception {
    public DexException(String msg) {
        super(msg);
    }
}
