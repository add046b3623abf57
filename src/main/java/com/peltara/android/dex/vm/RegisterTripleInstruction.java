/*
 * Four-byte instruction printed as two register nibbles from the first unit's high byte, low
 * nibble first, followed by the signed 16-bit value in the second unit.
 */
package com.peltara.android.dex.vm;

import com.peltara.utils.ByteUtils;

public final class RegisterTripleInstruction extends Instruction {

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public String toString() {
        return String.format("%s v%d, v%d, %d",
                super.toString(),
                ByteUtils.lowNibble((byte) getHighByte(offset)),
                ByteUtils.highNibble((byte) getHighByte(offset)),
                reader.offset.getShort(offset + 2));
    }
}
