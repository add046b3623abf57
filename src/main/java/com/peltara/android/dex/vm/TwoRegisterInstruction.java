/*
 * Two-byte instruction base whose first-unit high byte packs two 4-bit registers: A in the low
 * nibble and B in the high nibble.
 */
package com.peltara.android.dex.vm;

import com.peltara.utils.ByteUtils;

public class TwoRegisterInstruction extends Instruction {

    @Override
    public int getLength() {
        return 2;
    }
    
    public final int getRegisterB() {
        return ByteUtils.highNibble((byte) getHighByte(offset));
    }

    public final int getRegisterA() {
        return ByteUtils.lowNibble((byte) getHighByte(offset));
    }
}
