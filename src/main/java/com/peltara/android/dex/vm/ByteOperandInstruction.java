/*
 * Two-byte instruction whose text form appends its first 16-bit unit shifted right by eight bits.
 */
package com.peltara.android.dex.vm;

public final class ByteOperandInstruction extends Instruction {

    @Override
    public int getLength() {
        return 2;
    }

    @Override
    public String toString() {
        return String.format("%s %d", super.toString(), file.data.getShort(offset) >> 8);
    }
    
}
