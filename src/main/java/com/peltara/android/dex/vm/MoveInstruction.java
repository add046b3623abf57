/*
 * Reads register B as a wide value and writes it to register A; both register numbers are nibbles.
 */
package com.peltara.android.dex.vm;

public final class MoveInstruction extends TwoRegisterInstruction {

    @Override
    public void execute(Interpreter i) {
        Frame2 frame = i.currentFrame();
        frame.writeRegister(getRegisterA(), frame.readWideRegister(getRegisterB()));
    }
}
