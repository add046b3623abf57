/*
 * Builds a DysymtabInfo from the dynamic symbol table command's words and sets it as
 * image.dysymtab, replacing any earlier one. Index and count words are narrowed to int, and table
 * offsets stay unsigned longs. ImageLoader later reads the indirect symbol table using
 * indirectSymbolOffset and indirectSymbolCount from this record.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.DysymtabInfo;
import com.peltara.ios.macho.MachOImage;

public final class DysymtabCommand extends LoadCommand {

    @Override
    public final void load(MachOImage image) {
        final DysymtabInfo i = new DysymtabInfo(image);
        // A word of 0x80000000 or more becomes negative when cast. ImageLoader rejects a negative
        // indirectSymbolCount, but the other counts are kept as cast.
        i.localIndex = (int) readUnsignedInt(8);
        i.localCount = (int) readUnsignedInt(12);
        i.externalIndex = (int) readUnsignedInt(16);
        i.externalCount = (int) readUnsignedInt(20);
        i.undefinedIndex = (int) readUnsignedInt(24);
        i.undefinedCount = (int) readUnsignedInt(28);        
        i.tocOffset = readUnsignedInt(32);
        i.tocCount = (int) readUnsignedInt(36);
        i.moduleTableOffset = readUnsignedInt(40);
        i.moduleTableCount = (int) readUnsignedInt(44);
        i.referenceTableOffset = readUnsignedInt(48);
        i.referenceTableCount = (int) readUnsignedInt(52);
        i.indirectSymbolOffset = readUnsignedInt(56);
        i.indirectSymbolCount = (int) readUnsignedInt(60);        
        i.externalRelocOffset = readUnsignedInt(64);
        i.localRelocOffset = readUnsignedInt(72);
        i.localRelocCount = (int) readUnsignedInt(76);        
        i.externalRelocOffset = readUnsignedInt(64);
        i.externalRelocCount = (int) readUnsignedInt(68);
        
        image.dysymtab = i;
    }

    public DysymtabCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }

    @Override
    public final String getCommandName() { return "LC_DYSYMTAB"; }
}
