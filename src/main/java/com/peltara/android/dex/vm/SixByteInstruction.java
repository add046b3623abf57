/*
 * Base for instructions whose decoded length is always six bytes.
 */
package com.peltara.android.dex.vm;

public class SixByteInstruction extends Instruction {
	@Override
	public final int getLength() {
		return 6;
	}
}
