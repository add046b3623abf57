package com.peltara.android.dex.vm;

import com.peltara.android.dex.file.DexType;
import com.peltara.android.dex.model.ProtoModel;

/**
 * Insn field: "vA" : register to hold reference to new string object struct:
 * registers Insn field: "string@BBBB" : string id struct: string_id (index into
 * the string table) Example: const-string v3, "my_string" Construct a reference
 * to a java-string "my_string" and refer to it with register v3
 */
public final class ConstString extends IndexInstruction {

	static {
		final DexType byteArrayType = new DexType("[B");
		final DexType byteType = new DexType("B");
		final ProtoModel constStringModel = new ProtoModel();
		constStringModel.types.add(byteArrayType);
	}

	@Override
	public final void execute(Interpreter interpreter) {
		final Frame curFrame = interpreter.currentFrame();
		int destRegister = getHighByte(offset);
		// index is the index into the file's strings list.
		int indexId = getIndex() & 0xFFFF;
		// we put value in the value buffer we return
		RegisterValue stringValue = new RegisterValue();
		// Stores the raw string index rather than a string object. The STRING kind marks it for
		// later lookup in the file's string table.
		stringValue.buffer.putInt(indexId);
		// the value has a STRING type
		stringValue.type = RegisterKind.STRING;
		curFrame.writeRegister(destRegister, stringValue);
	}

	/**
	 * Resolves the index through file.strings only for display; execute never touches the table.
	 */
	@Override
	public final String toString() {
		return String.format("%s \"%s\"", super.toString(),
				file.strings.getString(this.getIndex() & 0xFFFF));
	}
}
