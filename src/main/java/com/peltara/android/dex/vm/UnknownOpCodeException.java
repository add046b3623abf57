/*
 * Checked exception whose message shows the unmapped opcode as a decimal number.
 */
package com.peltara.android.dex.vm;

public final class UnknownOpCodeException extends Exception {
    public UnknownOpCodeException(final short code) {
        super("OpCode " + (int) code + " unknown");
    }
}
