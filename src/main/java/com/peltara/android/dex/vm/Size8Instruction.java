/*
 * Instruction with a fixed length of 8 bytes and no other behaviour of its own.
 */
package com.peltara.android.dex.vm;

public final class Size8Instruction extends Instruction {

    @Override
    public int getLength() {
        return 8;
    }

}
