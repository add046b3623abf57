package com.peltara.android.dex.vm;

/**
 * const-wide vAA, #+BBBBBBBBBBBBBBBB
 */
public final class ConstWide64 extends Instruction {

    /**
     * One opcode unit plus a 64-bit literal: five code units, ten bytes.
     */
    @Override
    public final int getLength() {
        return 10;
    }

    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();

        int reg = getHighByte(this.offset);
        long wide = this.file.buffer.getLong(this.offset+2);
        RegisterValue rv = new RegisterValue();
        rv.setLong(wide);

        // Wide values are stored directly into the frame's register buffer
        assert rv.width == ValueWidth.BIT64;
        // The eight bytes at reg*4 fill vAA and vAA+1, with no widening needed.
        frame.registers.putLong(reg * 4, rv.getLong());

    }
}
