package com.peltara.android.dex.vm;

import com.peltara.utils.ByteUtils;

/**
 * 4-bytes : | op | B|A | index |
 * 
 * Two 4-bit registers packed in the high byte and a 16-bit index to another
 * entity (typically a field).
 * 
 */
public class RegIndexInstruction extends Instruction {

	@Override
	public final int getLength() {
		return 4;
	}

	/**
	 * A is the low nibble and B the high nibble. For example, high byte 0x21 gives A = 1 and B =
	 * 2.
	 */
	public final int getRegA() {
		return ByteUtils.lowNibble((byte) getHighByte(offset));
	}

	public final int getRegB() {
		return ByteUtils.highNibble((byte) getHighByte(offset));
	}

	public final int getIndex() {
		return this.getUnsignedShort(offset + 2);
	}
}
