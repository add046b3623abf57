package com.peltara.android.dex.vm;

/**
 * struct: type_id/string_id/method_id etc Inst field: index is an index into
 * the string or type tables interpreted according to the op.
 * 
 */
public class IndexInstruction extends Instruction {

	@Override
	public final int getLength() {
		return 4;
	}

	/**
	 * Unsigned read, so the range is 0 to 65535; 0x8000 and above stay positive.
	 */
	public final int getIndex() {
		return this.getUnsignedShort(offset + 2);
	}
}
