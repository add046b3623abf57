package com.peltara.android.dex.vm;

/**
 * const/high16: the 16-bit literal is moved into the high 16 bits of the
 * destination register, the low 16 bits are cleared.
 */
public final class ConstHigh16 extends ConstHighBase {
	/**
	 * The mask is 0x0000FFFF, so the low half is cleared after the shift. For example, literal
	 * 0x4120 gives 0x41200000.
	 */
	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		final int regnum = getHighByte(this.offset);
		final int shift = 16;
		final int mask = 0xFFFFFFFF >>> shift;
		final int value = getUnsignedShort(this.offset + 2);
		final int lshift = (value << shift);
		final RegisterValue rhs = new RegisterValue();
		rhs.setInt(lshift & ~mask);
		curFrame.writeRegister(regnum, rhs);
	}
}
