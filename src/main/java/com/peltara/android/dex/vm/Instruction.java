/*
 * Base for instructions decoded in place from file.data at offset. The low byte of the first
 * 16-bit unit is the opcode and its high byte holds operands, while each subclass sets the length
 * in bytes.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexItem;
import com.peltara.utils.Hex;

public abstract class Instruction extends DexItem {

	public final int getUnsignedShort(int pos) {
		// Masking with 0xFFFF drops sign extension, so 0xFFFF reads as 65535, not -1.
		return ((int) (file.data.getShort((int) (pos))) & 0xFFFF);
	}

	public final int getHighByte(int pos) {
		final short s = file.data.getShort((int) (pos));
		return (int) ((s >> 8) & 0xFF);
	}

	public final short getOpcode() {
		return (short) (file.data.getShort((int) (this.offset)) & 0xFF);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		int len = getLength();
		byte[] copy = new byte[len];
		for (int i = 0; i < len; i++) {
			copy[i] = file.data.get((int) (offset + i));
		}

		int index = 0;

		while (index < len) {
			int chunk = (len - index >= 2 ? 2 : len - index);
			char[] print = Hex.encode(copy, index, chunk);
			buff.append(new String(print)).append(" ");
			index += 2;
		}

		// Integer.valueOf is needed here: the map keys are Integer, and a Short key would never
		// match one.
		buff.append(Opcodes.INSTANCE.names.get(Integer.valueOf(getOpcode())))
				.append(" ");

		return buff.toString();
	}

	public abstract int getLength();

	public void execute(Interpreter interpreter) {
		// Some do nothing
	}
}
