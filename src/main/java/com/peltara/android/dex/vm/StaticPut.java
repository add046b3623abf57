package com.peltara.android.dex.vm;

import com.peltara.android.dex.model.FieldRef;

/**
 * sput-kind vAA, field@BBBB
 * kind : Object, wide, boolean, byte, char, short
 */
public final class StaticPut extends IndexInstruction {

    @Override
    public final void execute(Interpreter vm) {
        // Only looks up the field's declaring class by its descriptor. The value in vAA is not
        // written anywhere here.
        FieldRef ref = file.fieldIds.get(getIndex());

        // Look up the declaring class of the field
        vm.getClassRegistry().findClass2(ref.declaringClass.getDescriptor());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        // Prints the field index and register vAA.
        sb.append(" [").append(this.getIndex()).append("] -> r").append(getHighByte(offset));
        return sb.toString();
    }
}
