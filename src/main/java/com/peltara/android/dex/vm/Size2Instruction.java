/*
 * Instruction with a fixed length of 2 bytes and no other behaviour of its own.
 */
package com.peltara.android.dex.vm;

public final class Size2Instruction extends Instruction {

    @Override
    public int getLength() {
        return 2;
    }

}
