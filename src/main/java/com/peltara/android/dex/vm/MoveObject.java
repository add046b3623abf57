/*
 * Formats and executes a move from the 16-bit source register at byte offset 2 into the 8-bit
 * destination register vAA, copying the value within the current frame.
 */
package com.peltara.android.dex.vm;

public final class MoveObject extends Format21Base {
    @Override
    public final String toString() {
        return String.format("%s v%d, v%d",
                super.toString(),
                getHighByte(this.offset),
                (int)getUnsignedShort(this.offset+2));
    }

    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();
        int toReg = getHighByte(this.offset);
        int fromReg = getUnsignedShort(this.offset+2);

        frame.writeRegister(toReg,frame.readRegister(fromReg));
    }
}
