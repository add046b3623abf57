package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.DysymtabInfo;
import com.peltara.ios.macho.MachOImage;

public final class DysymtabCommand extends LoadCommand {

    @Override
    public final void load(MachOImage image) {
        final DysymtabInfo i = new DysymtabInfo(image);
        i.localSymbolIndex = (int) readUnsignedInt(8);
        i.localSymbolCount = (int) readUnsignedInt(12);
        i.externalDefIndex = (int) readUnsignedInt(16);
        i.externalDefCount = (int) readUnsignedInt(20);
        i.undefIndex = (int) readUnsignedInt(24);
        i.undefCount = (int) readUnsignedInt(28);        
        i.tocOffset = readUnsignedInt(32);
        i.tocCount = (int) readUnsignedInt(36);
        i.moduleTabOffset = readUnsignedInt(40);
        i.moduleTabCount = (int) readUnsignedInt(44);
        i.externalRefOffset = readUnsignedInt(48);
        i.externalRefCount = (int) readUnsignedInt(52);
        i.indirectSymOffset = readUnsignedInt(56);
        i.indirectSymCount = (int) readUnsignedInt(60);        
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
