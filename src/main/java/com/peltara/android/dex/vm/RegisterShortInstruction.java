/*
 * Format22 instruction whose execute does nothing. Its text form splits the first unit's high byte
 * into two register nibbles, low nibble first, then shows the 16-bit value at offset + 2 as a
 * short RegisterValue.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.utils.ByteUtils;

public final class RegisterShortInstruction extends Format22Base {

    private static final Logger LOG = LoggerFactory.getLogger(UnaryOperationInstruction.class);

    @Override
    public void execute(Interpreter i) {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\tr").append(ByteUtils.lowNibble((byte) super.getHighByte(offset)))
                .append(", r").append(ByteUtils.highNibble((byte) super.getHighByte(offset)))
                .append(", ");

        // getShort is signed, so a stored 0xFFFF is passed as -1.
        short origVal = reader.offset.getShort(offset + 2);
        RegisterValue val = new RegisterValue();
        val.setShort(origVal); 
        sb.append(val);
        return sb.toString();
    }
}
