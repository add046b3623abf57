/*
 * Reads the register named by the high byte through readRegister and passes it to
 * interpreter.setResult.
 */
package com.peltara.android.dex.vm;

public final class ReturnObject extends SmallInstruction {
	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		RegisterValue result = curFrame
				.readRegister(getHighByte(this.offset));
		interpreter.setResult(result);
	}
}
