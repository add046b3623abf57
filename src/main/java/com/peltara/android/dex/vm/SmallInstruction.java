/*
 * Non-final instruction with a fixed length of two bytes, which subclasses may override.
 */
package com.peltara.android.dex.vm;

public class SmallInstruction extends Instruction {

    @Override
    public int getLength() {
        return 2;
    }

}
