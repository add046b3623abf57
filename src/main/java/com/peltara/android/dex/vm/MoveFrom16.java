/*
 * Executes a 16-bit register move. It reads unsigned destination and source register numbers at
 * byte offsets 2 and 4, then copies the source's value into the destination.
 */
package com.peltara.android.dex.vm;

/**
 * move/16 vAAAA, vBBBB
 */
public final class MoveFrom16 extends SixByteInstruction {
    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();
        
        int destReg = getUnsignedShort(this.offset+2);
        int sourceReg = getUnsignedShort(this.offset+4);
        
        frame.writeRegister(destReg, frame.readRegister(sourceReg));

    }
}
