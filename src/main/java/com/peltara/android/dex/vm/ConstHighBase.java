/*
 * Concrete base for four-byte instructions; execute keeps Instruction's empty default.
 */
package com.peltara.android.dex.vm;

public class ConstHighBase extends Instruction {

	@Override
	public final int getLength() {
		return 4;
	}
}
