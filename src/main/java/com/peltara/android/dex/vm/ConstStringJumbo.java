package com.peltara.android.dex.vm;

/**
 * Insn field: "vA" : register to hold reference to new string object struct:
 * registers Insn field: "string@BBBBBBBB" : 32-bit string id struct:
 * string_id(index into the string table). Same as const-string, but with a
 * 32-bit string index.
 */
public final class ConstStringJumbo extends Instruction {

	@Override
	public final int getLength() {
		return 6;
	};

	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		int destRegister = getHighByte(offset);
		// This local shadows the field and points at the 32-bit index two bytes past the opcode.
		// The index is a signed int, so values above 0x7FFFFFFF read as negative.
		int offset = this.offset + 2;
		int index = (int) file.data.getInt(offset);
		RegisterValue stringValue = new RegisterValue();
		stringValue.buffer.putInt(index);
		stringValue.type = RegisterKind.STRING;
		curFrame.writeRegister(destRegister, stringValue);
	}
}
