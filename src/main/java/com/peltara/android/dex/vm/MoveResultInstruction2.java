/*
 * Copies the reference in register B into register A of the current frame; B keeps its value.
 */
package com.peltara.android.dex.vm;

public final class MoveResultInstruction2 extends TwoRegisterInstruction {
    @Override
    public final void execute(final Interpreter interpreter) {
        final Frame2 frame = interpreter.currentFrame();
        RegisterValue reference = frame.getReference(getRegisterB());
        frame.writeReference(getRegisterA(), reference);
    }
}
