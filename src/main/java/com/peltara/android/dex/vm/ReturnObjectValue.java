/*
 * Fetches the register named by the high byte through getReference and passes it to
 * interpreter.setResult.
 */
package com.peltara.android.dex.vm;

public final class ReturnObjectValue extends SmallInstruction {
	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		RegisterValue result = curFrame
				.getReference(getHighByte(this.offset));
		interpreter.setResult(result);
	}
}
