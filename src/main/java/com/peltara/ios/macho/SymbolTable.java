/*
 * Records where an image's symbol entries and string table lie, how many symbols there are, and
 * whether the entries use the 64-bit layout; toString prints these values.
 */
package com.peltara.ios.macho;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final public class SymbolTable {
    private static final Logger logger = LoggerFactory.getLogger(SymbolTable.class);

    public final MachOImage file;
    public final int symbolTableOffset;

    public final boolean is64Bit;
    public final int symbolCount;
    public final long stringOffset;
    public final int stringSize;

    /**
     * The image's width is read from its header at construction, so file and its header must be
     * non-null and the header bytes readable by then.
     */
    public SymbolTable(MachOImage file, int symbolTableOffset, int numberOfSymbols, long stringOffset, int stringSize) {
        this.file = file;
        this.symbolTableOffset = symbolTableOffset;
        this.is64Bit = file.getHeader().is64Bit();
        this.symbolCount = numberOfSymbols;
        this.stringOffset = stringOffset;
        this.stringSize = stringSize;
    }

    @Override
    public final String toString() {
        // The int offset is widened to long to fill the 16-digit hex format.
        return String.format("symtab offs=0x%016x num=%d offsstr=0x%016x szstr=%d",
                (long) this.symbolTableOffset,
                this.symbolCount,
                this.stringOffset,
                this.stringSize);
    }
}
