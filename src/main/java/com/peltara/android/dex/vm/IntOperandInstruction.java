/*
 * Six-byte instruction whose text form appends the 32-bit value stored two bytes after the opcode.
 */
package com.peltara.android.dex.vm;

public final class IntOperandInstruction extends Instruction {

    @Override
    public int getLength() {
        return 3*2;
    }

    @Override
    public String toString() {
        return String.format("%s %d", super.toString(), file.data.getInt(offset + 2));
    }
}
