/*
 * Stores the 16-bit type index from the second code unit, tagged RegisterKind.CLASS, into the
 * register named by the high byte.
 */
package com.peltara.android.dex.vm;

public final class ConstClass extends IndexInstruction {

	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		int destRegister = getHighByte(offset);

		int indexId = getIndex();
		RegisterValue classValue = new RegisterValue();
		classValue.buffer.putInt(indexId);
		classValue.type = RegisterKind.CLASS;
		curFrame.writeRegister(destRegister, classValue);
	}

}
