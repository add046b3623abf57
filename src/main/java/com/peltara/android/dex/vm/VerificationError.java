/*
 * Four-byte instruction that keeps the empty default execute, so running it does nothing.
 */
package com.peltara.android.dex.vm;

public final class VerificationError extends Instruction {

	@Override
	public final int getLength() {
		return 4;
	};
}
