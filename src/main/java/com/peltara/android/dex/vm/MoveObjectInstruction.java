/*
 * Copies a reference between registers: the source index is the 16-bit word at offset + 2, the
 * destination is getByte(offset).
 */
package com.peltara.android.dex.vm;

public final class MoveObjectInstruction extends Format21Base {
    @Override
    public final void execute(final Interpreter interpreter) {
        final Frame2 frame = interpreter.currentFrame();
        final RegisterValue value = frame.getReference(getWord(this.offset + 2));

        frame.writeReference(getByte(this.offset), value);
    }
}
