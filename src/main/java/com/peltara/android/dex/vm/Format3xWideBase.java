/*
 * Base for instructions with a fixed length of 6 bytes (three 16-bit code units).
 */
package com.peltara.android.dex.vm;

public class Format3xWideBase extends Instruction {
    @Override
    public final int getLength() {
        return 6;
    }
}
