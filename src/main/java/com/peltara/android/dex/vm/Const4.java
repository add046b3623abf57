/*
 * Decodes a one-code-unit literal load: one high byte gives both the register, via
 * ByteUtils.lowNibble, and a 4-bit literal, via ByteUtils.highNibble, which is sign-extended to an
 * int before it is stored or printed.
 */
package com.peltara.android.dex.vm;

import com.peltara.utils.ByteUtils;
import com.peltara.utils.SignExtend;

public final class Const4 extends Instruction {

	@Override
	public final int getLength() {
		return 2;
	};

	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		byte regNum = ByteUtils.lowNibble((byte) getHighByte(offset));
		int value = (int) SignExtend.signExtend(4,
				ByteUtils.highNibble((byte) getHighByte(offset)));
		// The byte index is regNum * 4, so v5 lands at byte 20.
		curFrame.registers.putInt(regNum * 4, value);
	}

	@Override
	public final String toString() {
		return String.format("%s v%d, 0x%08x", super.toString(),
				(int) ByteUtils.lowNibble((byte) getHighByte(offset)),
				(int) SignExtend.signExtend(4, ByteUtils.highNibble((byte) getHighByte(offset))));
	}
}
