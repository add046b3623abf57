/*
 * Copies the interpreter's result into a register. A BIT64 result fills both that register and the
 * next one.
 */
package com.peltara.android.dex.vm;

public final class MoveResultWideInstruction extends SmallInstruction {
  @Override
  public final void execute(Interpreter interpreter) {
    interpreter.currentFrame().writeRegister(getHighByte(offset), interpreter.result);
  }
}
