/*
 * Computes the byte length of a data payload from the identifier in its first 16-bit unit.
 */
package com.peltara.android.dex.vm;

public class SwitchPayloadInstruction extends Instruction {

    @Override
    public int getLength() {
        // Packed tables take 4 header units plus 2 per entry, so size 3 gives (4 + 6) * 2 = 20
        // bytes. Array data rounds its data bytes up to even and adds 8 header bytes, so width 1
        // and size 5 give 6 + 8 = 14.
        switch (reader.offset.getShort(offset)) {
        case 0x0100: // packed-switch
            int size = getUnsignedShort(offset + 2);
            return (4 + size * 2) * 2;
        case 0x0200: // sparse-switch
            size = getUnsignedShort(offset + 2);
            return (2 + size * 4) * 2;
        case 0x0300: // array data
            int element_width = getUnsignedShort(offset + 2);
            size = getUnsignedShort(offset + 4);
            return (size * element_width + 1) / 2 * 2 + 4*2;
        }
        // Any other identifier is treated as a plain two-byte unit.
        return 2;
    }
}
