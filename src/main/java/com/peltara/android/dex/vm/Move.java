/*
 * Executes a register-to-register move in the current frame: the value read from vB is written
 * into vA.
 */
package com.peltara.android.dex.vm;

public final class Move extends TwoRegisterInstruction {
    @Override
    public final void execute(Interpreter vm) {
        Frame2 frame = vm.currentFrame();
     
        int regA = getRegisterA();
        int regB = getRegisterB();
        frame.writeRegister(regA,frame.readRegister(regB));

    }
}
