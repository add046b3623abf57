/*
 * Base for instructions with a fixed length of 4 bytes (two 16-bit code units).
 */
package com.peltara.android.dex.vm;

public class Format21Base extends Instruction {
    @Override
    public final int getLength() {
        return 4;
    }
}
