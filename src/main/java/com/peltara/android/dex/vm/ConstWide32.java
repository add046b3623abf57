package com.peltara.android.dex.vm;

import com.peltara.utils.SignExtend;

/**
 * const-wide/32 vAA, #+BBBBBBBB
 */
public final class ConstWide32 extends Format3xBase {
    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();
        
        int reg = getHighByte(this.offset);
        int bbbbbbbb = (int)file.buffer.getInt(this.offset+2);
       
        // The 32-bit literal is widened with its sign, e.g. 0xFFFFFFFF becomes -1L.
        long sign = SignExtend.signExtend(32,bbbbbbbb);
        RegisterValue rv = new RegisterValue();
        rv.setLong(sign);

        // Wide values are stored directly into the frame's register buffer
        assert rv.width == ValueWidth.BIT64;
        // Each register takes four bytes, so the eight bytes at reg*4 fill vAA and vAA+1.
        frame.registers.putLong(reg * 4, rv.getLong());
    }
}
