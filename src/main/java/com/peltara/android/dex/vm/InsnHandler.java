/*
 * Handler contract: two tests on an instruction, and a run step that gets only the interpreter.
 */
package com.peltara.android.dex.vm;

public interface InsnHandler {

	public abstract boolean check(Interpreter interpreter, Instruction insn);

	public abstract boolean accepts(Instruction insn);

	public abstract void run(Interpreter interpreter);

}
