/*
 * Base for 4-byte instructions. getUnsignedOperand returns the low 8 bits of the short at offset
 * 2, in the range 0 to 255.
 */
package com.peltara.android.dex.vm;

public class Format22Offset extends Instruction {

    public final int getUnsignedOperand() {
        return 0xFF & file.buffer.getShort(this.offset+2);
    }

    @Override
    public final int getLength() {
        return 4;
    }
}
