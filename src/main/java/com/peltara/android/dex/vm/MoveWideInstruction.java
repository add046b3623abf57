/*
 * Copies a 64-bit value from the register numbered at offset+4 into the register numbered at
 * offset+2, both read as unsigned 16-bit numbers.
 */
package com.peltara.android.dex.vm;

public final class MoveWideInstruction extends SixByteInstruction {
  @Override
  public final void execute(Interpreter interpreter) {
    Frame2 frame = interpreter.currentFrame();
    int readIndex = getUnsignedShort(offset + 4);
    frame.writeRegister(getUnsignedShort(offset + 2), frame.readWideRegister(readIndex));
  }
}
