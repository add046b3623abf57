/*
 * Builds one shared table that maps each Dalvik opcode byte to a display name and an Instruction
 * class, both keyed by Integer. The constructor calls initTable, which fills both maps through
 * register, so register puts the same key into each map. A later register call for a key replaces
 * the earlier one, so the order of calls in initTable decides what each key ends up holding.
 * Classes are stored, not instances, and one class may serve many opcodes.
 */
package com.peltara.android.dex.vm;

import java.util.HashMap;

/**
 * This class encapsulates the Dalvik instruction set, and allows mapping from
 * the instruction bytes to the handler classes responsible for their dispatch.
 */
public final class Opcodes {
	/**
	 * Built eagerly when the class is initialized, so the table is ready before any
	 * Instruction.toString looks up a name.
	 */
	public final static Opcodes INSTANCE = new Opcodes();
	/**
	 * Raw Class values. The key is the opcode as an Integer, so lookups must box an int, because a
	 * Short key never equals an Integer one.
	 */
	public final HashMap<Integer, Class> handlers = new HashMap<Integer, Class>();
	/**
	 * Has the same keys as handlers. Instruction.toString reads this map and would get null for a
	 * key that was never registered.
	 */
	public final HashMap<Integer, String> names = new HashMap<Integer, String>();

	/**
	 * Writes both maps in one step. An opcode already present is overwritten in both without
	 * warning, as happens for 0xf8 to 0xfb below.
	 */
	public final void register(int opcode, String name, Class handler) {
		handlers.put(opcode, handler);
		names.put(opcode, name);
	}

	/**
	 * Public, so extra tables can be built, but each fills its own maps, and Instruction.toString
	 * reads only INSTANCE.
	 */
	public Opcodes() {
		initTable();
	}

	/**
	 * Fills keys 0x00 through 0xff in ascending order, apart from the repeats at 0xf8 to 0xfb.
	 * Calling it again puts the same pairs back and leaves the end state unchanged.
	 */
	public final void initTable() {

		// Keys are the byte that getOpcode returns, which is the first code unit masked with 0xFF.
		// The name is only the text that Instruction.toString prints after the hex bytes.
		register(0x00, "nop", PackedSwitchPayloadInstruction.class);
		// Opcodes 0x01 through 0x0d each map to a different class, so editing one of these lines
		// affects only that opcode.
		register(0x01, "move", Move.class);
		register(0x02, "move/from16", MoveObject.class);
		register(0x03, "move16", MoveFrom16.class);
		register(0x04, "move-wide", MoveInstruction.class);
		register(0x05, "move-wide/from16", IndexedMoveInstruction.class);
		register(0x06, "move-wide16", MoveWideInstruction.class);
		register(0x07, "move-object", MoveResultInstruction2.class);
		register(0x08, "move-object/from16", MoveObjectInstruction.class);
		register(0x09, "move-object/16", ObjectPutInstruction.class);
		register(0x0a, "move-result", MoveResultInstruction.class);
		register(0x0b, "move-result-wide", MoveResultWideInstruction.class);
		register(0x0c, "move-result-object", MoveExceptionInstruction.class);
		register(0x0d, "move-exception", ConstZero.class);
		// return-void runs ReturnVoid, whose execute is empty. return (0x0f) runs ReturnObject,
		// which passes the register from readRegister to setResult, while return-object (0x11)
		// runs ReturnObjectValue, which uses getReference instead.
		register(0x0e, "return-void", ReturnVoid.class);
		register(0x0f, "return", ReturnObject.class);
		register(0x10, "return-wide", ReturnWide.class);
		register(0x11, "return-object", ReturnObjectValue.class);
		// const/4 maps to Const4, whose two-byte getLength matches a literal packed into one code
		// unit. const (0x14) maps to Const, which reads its literal at offset + 2.
		register(0x12, "const/4", Const4.class);
		register(0x13, "const/16", ConstIntInstruction.class);
		register(0x14, "const", Const.class);
		// const/high16 and const-wide/16 use subclasses of ConstHighBase and ConstWideBase, both
		// fixed at four bytes: one unit for opcode and register, and one for the 16-bit literal.
		register(0x15, "const/high16", ConstHigh16.class);
		register(0x16, "const-wide/16", ConstWide16.class);
		register(0x17, "const-wide/32", ConstWide32.class);
		register(0x18, "const-wide", ConstWide64.class);
		register(0x19, "const-wide/high16", ConstWideHigh16.class);
		// const-string reads a 16-bit index from the second unit, and const-string/jumbo reads a
		// 32-bit one at offset + 2, which is why ConstStringJumbo is six bytes long. Both store
		// the index tagged RegisterKind.STRING.
		register(0x1a, "const-string", ConstString.class);
		register(0x1b, "const-string/jumbo", ConstStringJumbo.class);
		// const-class keeps only the type index, tagged RegisterKind.CLASS.
		register(0x1c, "const-class", ConstClass.class);
		// monitor-enter, monitor-exit and throw (0x27) share SmallInstruction, the same base that
		// ReturnObject and ReturnObjectValue extend.
		register(0x1d, "monitor-enter", SmallInstruction.class);
		register(0x1e, "monitor-exit", SmallInstruction.class);
		register(0x1f, "check-cast", EmptyMarkerInstruction.class);
		// instance-of maps to InstanceOf, which inherits the four-byte decoding of a register pair
		// plus index and an empty execute.
		register(0x20, "instance-of", InstanceOf.class);
		register(0x21, "array-length", TwoRegisterInstruction.class);
		register(0x22, "new-instance", NewInstanceInstruction.class);
		register(0x23, "new-array", NewArrayInstruction.class);
		register(0x24, "filled-new-array", FilledNewArrayInstruction2.class);
		register(0x25, "filled-new-array/range",
				FilledNewArrayInstruction.class);
		register(0x26, "filled-array-data", FillArrayDataInstruction.class);
		register(0x27, "throw", SmallInstruction.class);
		register(0x28, "goto", ByteOperandInstruction.class);
		register(0x29, "goto/16", FourUnitInstruction.class);
		register(0x2a, "goto/32", IntOperandInstruction.class);
		// packed-switch maps to PackedSwitch, whose toString prints the register from the high
		// byte and the 32-bit table value at offset + 2.
		register(0x2b, "packed-switch", PackedSwitch.class);
		register(0x2c, "sparse-switch", Const32.class);
		// From here on several opcodes share one class, for example cmpl-float through cmp-long on
		// Format22Offset. Because only the class is stored, such a class can tell its opcodes
		// apart only by calling getOpcode.
		register(0x2d, "cmpl-float", Format22Offset.class);
		register(0x2e, "cmpg-float", Format22Offset.class);
		register(0x2f, "cmpl-double", Format22Offset.class);
		register(0x30, "cmpg-double", Format22Offset.class);
		register(0x31, "cmp-long", Format22Offset.class);
		// The six two-register if tests, 0x32 to 0x37, share RegisterTripleInstruction.
		register(0x32, "if-eq", RegisterTripleInstruction.class);
		register(0x33, "if-ne", RegisterTripleInstruction.class);
		register(0x34, "if-lt", RegisterTripleInstruction.class);
		register(0x35, "if-ge", RegisterTripleInstruction.class);
		register(0x36, "if-gt", RegisterTripleInstruction.class);
		register(0x37, "if-le", RegisterTripleInstruction.class);
		// The six zero tests, 0x38 to 0x3d, share RegisterLiteralInstruction.
		register(0x38, "if-eqz", RegisterLiteralInstruction.class);
		register(0x39, "if-nez", RegisterLiteralInstruction.class);
		register(0x3a, "if-ltz", RegisterLiteralInstruction.class);
		register(0x3b, "if-gez", RegisterLiteralInstruction.class);
		register(0x3c, "if-gtz", RegisterLiteralInstruction.class);
		register(0x3d, "if-lez", RegisterLiteralInstruction.class);
		// Unused keys still get a name and a class, so toString prints their bracketed name.
		// SwitchPayloadInstruction also serves 0x73, 0x79, 0x7a and 0xf1, and after the last block
		// it serves 0xf8 and 0xf9 as well.
		register(0x3e, "(unused_3e)", SwitchPayloadInstruction.class);
		register(0x3f, "(unused_3f)", SwitchPayloadInstruction.class);
		register(0x40, "(unused_40)", SwitchPayloadInstruction.class);
		register(0x41, "(unused_41)", SwitchPayloadInstruction.class);
		register(0x42, "(unused_42)", SwitchPayloadInstruction.class);
		register(0x43, "(unused_43)", SwitchPayloadInstruction.class);
		// Each array and instance-field block spans seven keys on one class: aget 0x44 to 0x4a,
		// aput 0x4b to 0x51, iget 0x52 to 0x58 and iput 0x59 to 0x5f.
		register(0x44, "aget", ArrayGetInstruction.class);
		register(0x45, "aget-wide", ArrayGetInstruction.class);
		register(0x46, "aget-object", ArrayGetInstruction.class);
		register(0x47, "aget-boolean", ArrayGetInstruction.class);
		register(0x48, "aget-byte", ArrayGetInstruction.class);
		register(0x49, "aget-char", ArrayGetInstruction.class);
		register(0x4a, "aget-short", ArrayGetInstruction.class);
		register(0x4b, "aput", ArrayPutInstruction.class);
		register(0x4c, "aput-wide", ArrayPutInstruction.class);
		register(0x4d, "aput-object", ArrayPutInstruction.class);
		register(0x4e, "aput-boolean", ArrayPutInstruction.class);
		register(0x4f, "aput-byte", ArrayPutInstruction.class);
		register(0x50, "aput-char", ArrayPutInstruction.class);
		register(0x51, "aput-short", ArrayPutInstruction.class);
		register(0x52, "iget", FieldGetInstruction.class);
		register(0x53, "iget-wide", FieldGetInstruction.class);
		register(0x54, "iget-object", FieldGetInstruction.class);
		register(0x55, "iget-boolean", FieldGetInstruction.class);
		register(0x56, "iget-byte", FieldGetInstruction.class);
		register(0x57, "iget-char", FieldGetInstruction.class);
		register(0x58, "iget-short", FieldGetInstruction.class);
		register(0x59, "iput", FieldPutInstruction.class);
		register(0x5a, "iput-wide", FieldPutInstruction.class);
		register(0x5b, "iput-object", FieldPutInstruction.class);
		register(0x5c, "iput-boolean", FieldPutInstruction.class);
		register(0x5d, "iput-byte", FieldPutInstruction.class);
		register(0x5e, "iput-char", FieldPutInstruction.class);
		register(0x5f, "iput-short", FieldPutInstruction.class);
		// StaticPut serves all seven sget keys plus sget-volatile (0xe5) and sget-wide-volatile
		// (0xea), nine keys in all. The sput block, 0x67 to 0x6d, shares Nop.
		register(0x60, "sget", StaticPut.class);
		register(0x61, "sget-wide", StaticPut.class);
		register(0x62, "sget-object", StaticPut.class);
		register(0x63, "sget-boolean", StaticPut.class);
		register(0x64, "sget-byte", StaticPut.class);
		register(0x65, "sget-char", StaticPut.class);
		register(0x66, "sget-short", StaticPut.class);
		register(0x67, "sput", Nop.class);
		register(0x68, "sput-wide", Nop.class);
		register(0x69, "sput-object", Nop.class);
		register(0x6a, "sput-boolean", Nop.class);
		register(0x6b, "sput-byte", Nop.class);
		register(0x6c, "sput-char", Nop.class);
		register(0x6d, "sput-short", Nop.class);
		// The five invoke kinds use Invoke35c, and their /range forms use InvokeRange, in the same
		// order as the InvokeType codes. The key minus 0x6e (or minus 0x74 for range) equals the
		// code, so 0x71 - 0x6e = 3 = STATIC.code.
		register(0x6e, "invoke-virtual", Invoke35c.class);
		register(0x6f, "invoke-super", Invoke35c.class);
		register(0x70, "invoke-direct", Invoke35c.class);
		register(0x71, "invoke-static", Invoke35c.class);
		register(0x72, "invoke-interface", Invoke35c.class);
		register(0x73, "(unused_73)", SwitchPayloadInstruction.class);
		register(0x74, "invoke-virtual/range", InvokeRange.class);
		register(0x75, "invoke-super/range", InvokeRange.class);
		register(0x76, "invoke-direct/range", InvokeRange.class);
		register(0x77, "invoke-static/range", InvokeRange.class);
		register(0x78, "invoke-interface/range", InvokeRange.class);
		register(0x79, "(unused_79)", SwitchPayloadInstruction.class);
		register(0x7a, "(unused_7a)", SwitchPayloadInstruction.class);
		// UnaryOperationInstruction covers 21 keys, 0x7b to 0x8f: negations, nots and conversions.
		register(0x7b, "neg-int", UnaryOperationInstruction.class);
		register(0x7c, "not-int", UnaryOperationInstruction.class);
		register(0x7d, "neg-long", UnaryOperationInstruction.class);
		register(0x7e, "not-long", UnaryOperationInstruction.class);
		register(0x7f, "neg-float", UnaryOperationInstruction.class);
		register(0x80, "neg-double", UnaryOperationInstruction.class);
		register(0x81, "int-to-long", UnaryOperationInstruction.class);
		register(0x82, "int-to-float", UnaryOperationInstruction.class);
		register(0x83, "int-to-double", UnaryOperationInstruction.class);
		register(0x84, "long-to-int", UnaryOperationInstruction.class);
		register(0x85, "long-to-float", UnaryOperationInstruction.class);
		register(0x86, "long-to-double", UnaryOperationInstruction.class);
		register(0x87, "float-to-int", UnaryOperationInstruction.class);
		register(0x88, "float-to-long", UnaryOperationInstruction.class);
		register(0x89, "float-to-double", UnaryOperationInstruction.class);
		register(0x8a, "double-to-int", UnaryOperationInstruction.class);
		register(0x8b, "double-to-long", UnaryOperationInstruction.class);
		register(0x8c, "double-to-float", UnaryOperationInstruction.class);
		register(0x8d, "int-to-byte", UnaryOperationInstruction.class);
		register(0x8e, "int-to-char", UnaryOperationInstruction.class);
		register(0x8f, "int-to-short", UnaryOperationInstruction.class);
		// The 32 three-register arithmetic keys, 0x90 to 0xaf, share NoOpStepHandler. The int,
		// long, float and double forms differ only by opcode.
		register(0x90, "add-int", NoOpStepHandler.class);
		register(0x91, "sub-int", NoOpStepHandler.class);
		register(0x92, "mul-int", NoOpStepHandler.class);
		register(0x93, "div-int", NoOpStepHandler.class);
		register(0x94, "rem-int", NoOpStepHandler.class);
		register(0x95, "and-int", NoOpStepHandler.class);
		register(0x96, "or-int", NoOpStepHandler.class);
		register(0x97, "xor-int", NoOpStepHandler.class);
		register(0x98, "shl-int", NoOpStepHandler.class);
		register(0x99, "shr-int", NoOpStepHandler.class);
		register(0x9a, "ushr-int", NoOpStepHandler.class);
		register(0x9b, "add-long", NoOpStepHandler.class);
		register(0x9c, "sub-long", NoOpStepHandler.class);
		register(0x9d, "mul-long", NoOpStepHandler.class);
		register(0x9e, "div-long", NoOpStepHandler.class);
		register(0x9f, "rem-long", NoOpStepHandler.class);
		register(0xa0, "and-long", NoOpStepHandler.class);
		register(0xa1, "or-long", NoOpStepHandler.class);
		register(0xa2, "xor-long", NoOpStepHandler.class);
		register(0xa3, "shl-long", NoOpStepHandler.class);
		register(0xa4, "shr-long", NoOpStepHandler.class);
		register(0xa5, "ushr-long", NoOpStepHandler.class);
		register(0xa6, "add-float", NoOpStepHandler.class);
		register(0xa7, "sub-float", NoOpStepHandler.class);
		register(0xa8, "mul-float", NoOpStepHandler.class);
		register(0xa9, "div-float", NoOpStepHandler.class);
		register(0xaa, "rem-float", NoOpStepHandler.class);
		register(0xab, "add-double", NoOpStepHandler.class);
		register(0xac, "sub-double", NoOpStepHandler.class);
		register(0xad, "mul-double", NoOpStepHandler.class);
		register(0xae, "div-double", NoOpStepHandler.class);
		register(0xaf, "rem-double", NoOpStepHandler.class);
		// The 32 /2addr forms, 0xb0 to 0xcf, mirror 0x90 to 0xaf at key plus 0x20, so add-int at
		// 0x90 becomes 0xb0. They share NopInstruction.
		register(0xb0, "add-int/2addr", NopInstruction.class);
		register(0xb1, "sub-int/2addr", NopInstruction.class);
		register(0xb2, "mul-int/2addr", NopInstruction.class);
		register(0xb3, "div-int/2addr", NopInstruction.class);
		register(0xb4, "rem-int/2addr", NopInstruction.class);
		register(0xb5, "and-int/2addr", NopInstruction.class);
		register(0xb6, "or-int/2addr", NopInstruction.class);
		register(0xb7, "xor-int/2addr", NopInstruction.class);
		register(0xb8, "shl-int/2addr", NopInstruction.class);
		register(0xb9, "shr-int/2addr", NopInstruction.class);
		register(0xba, "ushr-int/2addr", NopInstruction.class);
		register(0xbb, "add-long/2addr", NopInstruction.class);
		register(0xbc, "sub-long/2addr", NopInstruction.class);
		register(0xbd, "mul-long/2addr", NopInstruction.class);
		register(0xbe, "div-long/2addr", NopInstruction.class);
		register(0xbf, "rem-long/2addr", NopInstruction.class);
		register(0xc0, "and-long/2addr", NopInstruction.class);
		register(0xc1, "or-long/2addr", NopInstruction.class);
		register(0xc2, "xor-long/2addr", NopInstruction.class);
		register(0xc3, "shl-long/2addr", NopInstruction.class);
		register(0xc4, "shr-long/2addr", NopInstruction.class);
		register(0xc5, "ushr-long/2addr", NopInstruction.class);
		register(0xc6, "add-float/2addr", NopInstruction.class);
		register(0xc7, "sub-float/2addr", NopInstruction.class);
		register(0xc8, "mul-float/2addr", NopInstruction.class);
		register(0xc9, "div-float/2addr", NopInstruction.class);
		register(0xca, "rem-float/2addr", NopInstruction.class);
		register(0xcb, "add-double/2addr", NopInstruction.class);
		register(0xcc, "sub-double/2addr", NopInstruction.class);
		register(0xcd, "mul-double/2addr", NopInstruction.class);
		register(0xce, "div-double/2addr", NopInstruction.class);
		register(0xcf, "rem-double/2addr", NopInstruction.class);
		// The eight lit16 forms, 0xd0 to 0xd7, share RegisterShortInstruction. The eleven lit8
		// forms, 0xd8 to 0xe2, share RegisterByteInstruction and add the three shifts that lit16
		// lacks.
		register(0xd0, "add-int/lit16", RegisterShortInstruction.class);
		register(0xd1, "rsub-int/lit16", RegisterShortInstruction.class);
		register(0xd2, "mul-int/lit16", RegisterShortInstruction.class);
		register(0xd3, "div-int/lit16", RegisterShortInstruction.class);
		register(0xd4, "rem-int/lit16", RegisterShortInstruction.class);
		register(0xd5, "and-int/lit16", RegisterShortInstruction.class);
		register(0xd6, "or-int/lit16", RegisterShortInstruction.class);
		register(0xd7, "xor-int/lit16", RegisterShortInstruction.class);
		register(0xd8, "add-int/lit8", RegisterByteInstruction.class);
		register(0xd9, "rsub-int/lit8", RegisterByteInstruction.class);
		register(0xda, "mul-int/lit8", RegisterByteInstruction.class);
		register(0xdb, "div-int/lit8", RegisterByteInstruction.class);
		register(0xdc, "rem-int/lit8", RegisterByteInstruction.class);
		register(0xdd, "and-int/lit8", RegisterByteInstruction.class);
		register(0xde, "or-int/lit8", RegisterByteInstruction.class);
		register(0xdf, "xor-int/lit8", RegisterByteInstruction.class);
		register(0xe0, "shl-int/lit8", RegisterByteInstruction.class);
		register(0xe1, "shr-int/lit8", RegisterByteInstruction.class);
		register(0xe2, "ushr-int/lit8", RegisterByteInstruction.class);
		// The volatile field keys use base classes directly: RegIndexInstruction for the iget/iput
		// volatile keys and IndexInstruction for the sput ones. Both are four bytes long, and both
		// have an empty execute.
		register(0xe3, "iget-volatile", RegIndexInstruction.class);
		register(0xe4, "iput-volatile", RegIndexInstruction.class);
		register(0xe5, "sget-volatile", StaticPut.class);
		register(0xe6, "sput-volatile", IndexInstruction.class);
		register(0xe7, "iget-object-volatile", RegIndexInstruction.class);
		register(0xe8, "iget-wide-volatile", RegIndexInstruction.class);
		register(0xe9, "iput-wide-volatile", RegIndexInstruction.class);
		register(0xea, "sget-wide-volatile", StaticPut.class);
		register(0xeb, "sput-wide-volatile", IndexInstruction.class);
		// breakpoint, throw-verification-error and execute-inline each get their own class.
		// VerificationError has a four-byte length and the default empty execute.
		register(0xec, "breakpoint", Size2Instruction.class);
		register(0xed, "throw-verification-error", VerificationError.class);
		register(0xee, "execute-inline", NoOpInstruction.class);
		register(0xef, "execute-inline/range", ExecuteInlineRangeInstruction.class);
		register(0xf0, "invoke-object-init/range", DualRegisterInstruction.class);
		register(0xf1, "return-void-barrier", SwitchPayloadInstruction.class);
		// QuickFieldInstruction serves all six field-quick keys, 0xf2 to 0xf7, with a fixed
		// four-byte length and no execute of its own.
		register(0xf2, "iget-quick", QuickFieldInstruction.class);
		register(0xf3, "iget-wide-quick", QuickFieldInstruction.class);
		register(0xf4, "iget-object-quick", QuickFieldInstruction.class);
		register(0xf5, "iput-quick", QuickFieldInstruction.class);
		register(0xf6, "iput-wide-quick", QuickFieldInstruction.class);
		register(0xf7, "iput-object-quick", QuickFieldInstruction.class);
		// These four keys are registered again below. Since register overwrites both maps, those
		// later calls decide what 0xf8 to 0xfb finally hold.
		register(0xf8, "invoke-virtual-quick", InvokeQuickInstruction.class);
		register(0xf9, "invoke-virtual-quick/range", InvokeQuickRangeInstruction.class);
		register(0xfa, "invoke-super-quick", InvokeQuickInstruction.class);
		register(0xfb, "invoke-super-quick/range", InvokeQuickRangeInstruction.class);
		// After these lines, 0xf8 and 0xf9 carry the unused names on SwitchPayloadInstruction, and
		// 0xfa and 0xfb carry the invoke-polymorphic names. Swapping this block with the one above
		// would reverse that.
		register(0xf8, "(unused-f8)", SwitchPayloadInstruction.class);
		register(0xf9, "(unused-f9)", SwitchPayloadInstruction.class);
		register(0xfa, "invoke-polymorphic", Size8Instruction.class);
		register(0xfb, "invoke-polymorphic/range", Size8PaddedInstruction.class);
		// invoke-custom shares DualRegisterInstruction with invoke-object-init/range (0xf0).
		register(0xfc, "invoke-custom", DualRegisterInstruction.class);
		register(0xfd, "invoke-custom/range", InvokeCustomRangeInstruction.class);
		// The last two keys use plain IndexInstruction: four bytes, a 16-bit index at offset + 2,
		// and an empty execute.
		register(0xfe, "const-method-handle", IndexInstruction.class);
		register(0xff, "const-method-type", IndexInstruction.class);
	}

}
