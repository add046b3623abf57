/*
 * Executes const-wide/high16: the unsigned 16-bit literal after the first code unit is shifted
 * into bits 48–63 of a long and written to register vAA. For example, 0x4024 becomes
 * 0x4024000000000000.
 */
package com.peltara.android.dex.vm;

/**
 * const-wide/high16 vAA, #+BBBB000000000000
 */
public final class ConstWideHigh16 extends FourByteInsnA {
    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();

        int destReg = getHighByte(this.offset);
        long b16 = (long) getUnsignedShort(this.offset+2) << 48;
        // keep only the top 16 bits
        b16 &= 0xffff000000000000l;
        RegisterValue rv = new RegisterValue();
        rv.setLong(b16);
        frame.writeRegister(destReg,rv);
    }
}
