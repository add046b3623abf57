/*
 * Four-byte instruction with no execute override, so running it changes nothing.
 */
package com.peltara.android.dex.vm;

public final class QuickFieldInstruction extends Instruction {
	@Override
	public final int getLength() {
		return 4;
	}
}
