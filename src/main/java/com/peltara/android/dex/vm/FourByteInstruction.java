/*
 * Concrete Instruction with a final four-byte length and the default empty execute.
 */
package com.peltara.android.dex.vm;

public class FourByteInstruction extends Instruction {

    @Override public final int getLength() {
        return 4;
    }
}
