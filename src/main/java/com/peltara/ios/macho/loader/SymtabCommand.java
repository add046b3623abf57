/*
 * Records where the symbol and string tables lie as the image's SymbolTable, replacing any earlier
 * one. The symbol offset, symbol count and string size are narrowed to int, and the string offset
 * stays a long. ImageLoader later reads both tables from these values and rejects a negative count
 * or string size.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.MachOImage;
import com.peltara.ios.macho.SymbolTable;

public final class SymtabCommand extends LoadCommand {

    @Override
    public final void load(MachOImage image) {
       image.symtab = new SymbolTable(
               image,
               (int) readUnsignedInt(0x08), /* symboloffset */
               (int) readUnsignedInt(0x0c), /* number of symbols      */
               readUnsignedInt(0x10),       /* stroffset*/
               (int) readUnsignedInt(0x14));  /* string size */
    }

    @Override
    public final String toString() {
        return String.format(
                "%s: symoff=0x%016x numsyms=%d stroff=0x%016x strsz=%d",
                super.toString(),
                readUnsignedInt(0x08), /* symboloffset */
                readUnsignedInt(0x0c), /* number of symbols      */
                readUnsignedInt(0x10), /* stroffset*/
                readUnsignedInt(0x14)  /* string size */);

    }

    public SymtabCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }

    @Override
    public final String getCommandName() { return "LC_SYMTAB"; }
}
