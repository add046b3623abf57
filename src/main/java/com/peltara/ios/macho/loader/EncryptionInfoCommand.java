/*
 * Records the encryption id word at byte 0x10 in image.encrypted, using the same offsets for both
 * the 32-bit and 64-bit type codes. The offset and size words at 0x08 and 0x0c are shown only by
 * toString.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.MachOImage;

public final class EncryptionInfoCommand extends LoadCommand {

    @Override
    public final void load(MachOImage image) {
        image.encrypted = (int) readUnsignedInt(0x10);
        readUnsignedInt(0x08);
        readUnsignedInt(0x0c);
    }

    @Override
    public final String getCommandName() {
        switch (readInt(0)) {
        case 0x21: return "LC_ENCRYPTION_INFO";
        case 0x2c: return "LC_ENCRYPTION_INFO_64";
        // Any other type word throws here, so toString also throws for such a command.
        default: throw new IllegalStateException("Invalid load command");
        }
    }

    @Override
    public final String toString() {
        return String.format("%s cryptoffset=0x%08x cryptsize=%d cryptId=%d", 
                getCommandName(), 
                readUnsignedInt(0x08),
                readUnsignedInt(0x0c),
                (int) readUnsignedInt(0x10));
    }

    
    public EncryptionInfoCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }
}
