/*
 * Copies the interpreter's result into the register given by getHighByte at offset. The value's
 * kind decides how many bytes are written and whether the value is tracked as a reference.
 */
package com.peltara.android.dex.vm;

public final class MoveResultInstruction extends SmallInstruction {
  @Override
  public final void execute(Interpreter interpreter) {
    interpreter.currentFrame().writeRegister(getHighByte(offset), interpreter.result);
  }
  
  @Override
  public final String toString() {
    return String.format("%s v%d", super.toString(), getHighByte(offset));
  }
}
