/*
 * Executes an instruction that writes a reference value of zero into register vAA of the current
 * frame, replacing whatever that register held.
 */
package com.peltara.android.dex.vm;

/**
 * Writes a zero reference into register vAA.
 */
public final class ConstZero extends SmallInstruction {
    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();
        
        RegisterValue value = RegisterValue.ofReference(0);
        frame.writeRegister(this.getHighByte(this.offset), value);
    }
}
