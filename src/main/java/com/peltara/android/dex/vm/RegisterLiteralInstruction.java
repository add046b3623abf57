/*
 * Four-byte instruction printed as its name, the register in the first unit's high byte, and the
 * signed 16-bit literal that follows.
 */
package com.peltara.android.dex.vm;

public final class RegisterLiteralInstruction extends Instruction {

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public String toString() {
        return String.format("%s v%d, %d",
                super.toString(),
                super.getHighByte(offset),
                reader.offset.getShort(offset + 2));
    }
}
