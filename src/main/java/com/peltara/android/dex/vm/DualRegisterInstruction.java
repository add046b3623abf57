/*
 * Six-byte instruction base exposing register A as the high nibble of its first byte and a 16-bit
 * index two bytes in.
 */
package com.peltara.android.dex.vm;

import com.peltara.utils.ByteUtils;

public class DualRegisterInstruction extends Instruction {
	@Override
	public final int getLength() {
		return 6;
	}

    public final int getRegisterA() {
    	return ByteUtils.highNibble((byte) getByte(this.offset));
    }

    public final int getIndex2() {
        return getWord(this.offset + 2);
    }
}
