package com.peltara.android.dex.vm;

public final class ByteOperandInstruction extends Instruction {

    @Override
    public int getLength() {
        return 2;
    }

    @Override
    public String toString() {
        return String.format("%s %d", super.toString(), reader.offset.getShort(offset) >> 8);
    }
    
}
