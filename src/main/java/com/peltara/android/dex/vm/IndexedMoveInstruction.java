/*
 * Reads a wide value from the register whose index is the 16-bit unit after the opcode, and writes
 * it to the register named by the first unit's high byte.
 */
package com.peltara.android.dex.vm;

public final class IndexedMoveInstruction extends Format21Base {

    @Override
    public void execute(Interpreter i) {
        Frame2 frame = i.currentFrame();
        int src_reg = getUnsignedShort(offset + 2);
        frame.writeRegister(super.getHighByte(offset),frame.readWideRegister(src_reg));
    }

}
