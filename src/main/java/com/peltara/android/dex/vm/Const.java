/*
 * Executes and prints an instruction that loads a 32-bit literal, read from the four bytes after
 * the first code unit, into the register named by its high byte; toString decodes the same two
 * fields again.
 */
package com.peltara.android.dex.vm;

public final class Const extends Format3xBase {

	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		int regnum = getHighByte(offset);
		int valueOffset = offset + 2;
		int valueData = file.data.getInt(valueOffset);
		RegisterValue value = new RegisterValue();
		value.setInt((int) valueData);
		assert value.isNarrow();
		// Each register takes four bytes in the frame buffer, so v3 is written at byte 12.
		curFrame.registers.putInt(regnum * 4, value.getInt());
	}

	@Override
	public final String toString() {
		int registerA = getHighByte(offset);
		int valueOffset = offset + 2;
		int valueData = file.data.getInt(valueOffset);
		return String.format("%s v%d, 0x%08x", super.toString(), registerA,
				(int) valueData);
	}

}
