/*
 * Copies a reference from the register numbered by the word at offset + 4 into the one numbered at
 * offset + 2.
 */
package com.peltara.android.dex.vm;

public final class ObjectPutInstruction extends SixByteInstruction {
    @Override
    public final void execute(final Interpreter interpreter) {
        final Frame2 frame = interpreter.currentFrame();
        RegisterValue reference = frame.getReference(getWord(offset + 4));

        frame.writeReference(getWord(offset + 2), reference);
    }
}
