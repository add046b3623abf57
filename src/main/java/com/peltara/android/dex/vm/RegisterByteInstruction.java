/*
 * Four-byte instruction that does nothing when executed. Its text form shows the first unit's high
 * byte, the low byte of the second unit, and the byte at offset + 3 as a byte RegisterValue.
 */
package com.peltara.android.dex.vm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RegisterByteInstruction extends FourByteInsnC {
    private static final Logger LOG = LoggerFactory.getLogger(UnaryOperationInstruction.class);

    @Override
    public void execute(Interpreter i) {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("\tr").append((super.getHighByte(offset)))
                .append(", r").append((reader.offset.getShort(offset + 2) & 0xff))
                .append(", ");
        // The byte is signed, so 0xFF reaches setByte as -1.
        byte origVal = reader.offset.get(offset + 3);
        RegisterValue val = new RegisterValue();
        val.setByte(origVal); 
        sb.append(val);
        return sb.toString();
    }
}
