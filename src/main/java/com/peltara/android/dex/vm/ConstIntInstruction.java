package com.peltara.android.dex.vm;

public final class ConstIntInstruction extends FourByteInsnB {
    
    @Override
    public void execute(Interpreter i) {
        Frame2 frame = i.currentFrame();
        final int reg = getHighByte(offset);
        final int signed = getUnsignedShort(offset + 2);
        
        // Treat as signed
        final int i16 = (signed & 0x8000) == 0x8000 ? signed | 0xFFFF0000 : signed;
        
        RegisterValue v = new RegisterValue();
        v.setInt(i16);
        // store the 32-bit value directly into the register slot
        assert v.isNarrow();
        frame.registers.putInt(reg * 4, v.getInt());
    }
}
