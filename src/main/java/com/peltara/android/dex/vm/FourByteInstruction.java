package com.peltara.android.dex.vm;

/**
 * Generic four-byte instruction with the inherited no-op execute.
 */
public class FourByteInstruction extends Instruction {

	@Override
	public final int getLength() {
		return 4;
	}
}
