package com.peltara.android.dex.vm;

import com.peltara.utils.SignExtend;

/**
 * Insn field: "vA" : dest register struct: registers Insn field: "+BBBB"
 * struct: signed BBBB const value literal A sign-extended int constant to wide
 * registers pair <vA,vA+1>
 */
public final class ConstWide16 extends ConstWideBase {

	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		int regnum = getHighByte(offset);
		// Sign-extends the 16-bit literal to 64 bits. For example, 0xFFFE becomes -2L, while
		// 0x7FFF stays 32767.
		long valueData = SignExtend.signExtend(16, getUnsignedShort(offset + 2));
		RegisterValue rhs = new RegisterValue();
		rhs.setLong(valueData);
		curFrame.writeRegister(regnum, rhs);
	}
}
