/*
 * Copies the interpreter's shared result into the register given by getHighByte at offset.
 */
package com.peltara.android.dex.vm;

public final class MoveExceptionInstruction extends SmallInstruction {
  @Override
  public final void execute(Interpreter vm) {
    vm.currentFrame().writeRegister(getHighByte(offset), vm.result);
  }
}
