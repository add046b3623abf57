package com.peltara.android.dex.vm;

/**
 * packed-switch: a register and a 32-bit table offset.
 */
public final class PackedSwitch extends Format3xWideBase {

	/**
	 * Prints the signed 32-bit table offset read two bytes after the opcode unit, without
	 * resolving it.
	 */
	@Override
	public final String toString() {
		int registerA = getHighByte(offset);
		int tableOffset = offset + 2;
		int tableStart = file.data.getInt(tableOffset);
		return String.format("%s v%d, %d", super.toString(), registerA,
				(int) tableStart);
	}

}
