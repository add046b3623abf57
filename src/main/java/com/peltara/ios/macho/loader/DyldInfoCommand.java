/*
 * Copies the ten offset and size words of a dyld-info load command into the image's DyldInfo
 * record, creating that record if no earlier command has. The words sit in pairs from byte 8 to
 * byte 44, each offset followed by its size: rebase, bind, weak bind, lazy bind and export.
 * toString prints the same fields along with the command size word at byte 4.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.peltara.ios.macho.DyldInfo;
import com.peltara.ios.macho.MachOImage;

public final class DyldInfoCommand extends LoadCommand {
    @SuppressWarnings("unused")
    private final static Logger logger = LoggerFactory.getLogger(DyldInfoCommand.class);

    @Override
    public final void load(MachOImage image) {
        // FunctionStartsCommand also creates this record on demand, so whichever of the two runs
        // first allocates it and later commands reuse the same object.
        if (image.linkeditData == null) {
            image.linkeditData = new DyldInfo();
        }

        final DyldInfo i = image.linkeditData;
        
        // Each word is read unsigned into a long, so 0xFFFFFFFF stays 4294967295 instead of
        // turning negative.
        i.rebaseOffset      = readUnsignedInt(8);
        i.rebaseSize        = readUnsignedInt(12);
        i.bindOffset        = readUnsignedInt(16);
        i.bindSize          = readUnsignedInt(20);
        i.weakBindOffset    = readUnsignedInt(24);
        i.weakBindSize      = readUnsignedInt(28);
        i.lazyBindOffset    = readUnsignedInt(32);
        i.lazyBindSize      = readUnsignedInt(36);
        i.exportOffset      = readUnsignedInt(40);
        i.exportSize        = readUnsignedInt(44);
    }
    
    @Override
    public final String toString() {
        return String.format(
                "[%s]: sz=%d " +            
                        "offsrebase=0x%08x szrebase=%d " +
                        "offsbind=0x%08x szbind=%d " +
                        "offsweakbind=0x%08x szweakbind=%d " +
                        "offslazybind=0x%08x szlazybind=%d " +
                        "offsexport=0x%08x szexport=%d", 
                super.toString(),
                readInt(4),
                readUnsignedInt(8),
                readUnsignedInt(12),
                readUnsignedInt(16),
                readUnsignedInt(20),
                readUnsignedInt(24),
                readUnsignedInt(28),
                readUnsignedInt(32),
                readUnsignedInt(36),
                readUnsignedInt(40),
                readUnsignedInt(44));

    }

    public DyldInfoCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }

    @Override
    public final String getCommandName() {
        return "LC_DYLD_INFO";
    }
}
