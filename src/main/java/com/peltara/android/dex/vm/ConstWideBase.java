/*
 * Shared base fixing a four-byte length; subclasses cannot change it, because getLength is final.
 */
package com.peltara.android.dex.vm;

public class ConstWideBase extends Instruction {
	@Override
	public final int getLength() {
		return 4;
	}
}
