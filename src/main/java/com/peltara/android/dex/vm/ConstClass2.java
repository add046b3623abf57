package com.peltara.android.dex.vm;

/**
 * Sets the interpreter result from register vAA.
 */
public final class ConstClass2 extends SmallInstruction {
    @Override
    public final void execute(Interpreter vm) {
        Frame2 f = vm.currentFrame();

        // The register number is vAA, the high byte of the first code unit.
        vm.setResult(f.peekRegister(getHighByte(this.offset)));
    }
}
