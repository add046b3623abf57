/*
 * Replaces execute with an empty body, so no result is set.
 */
package com.peltara.android.dex.vm;

public final class ReturnVoid extends SwitchPayloadInstruction {
	@Override
	public final void execute(Interpreter interpreter) {
		// do nothing
	}
}
