/*
 * Mutable holder for the dynamic symbol table fields of one image. It keeps index and count pairs
 * for the local, external and undefined symbol groups. It also keeps offset and count pairs for
 * the table of contents, module table, reference table, indirect symbols, and external and local
 * relocations. Every numeric field starts at zero and is only set by code outside this class; only
 * file is fixed at construction.
 */
package com.peltara.ios.macho;

public final class DysymtabInfo {
    /**
     * Image these fields belong to; toString does not read it.
     */
    public final MachOImage file;
    public int localIndex;
    public int localCount;
    public int externalIndex;
    public int externalCount;
    public int undefinedIndex;
    public int undefinedCount;

    public long tocOffset;
    public int  tocCount;

    public long moduleTableOffset;
    public int  moduleTableCount;

    public long referenceTableOffset;
    public int  referenceTableCount;

    public long indirectSymbolOffset;
    public int  indirectSymbolCount;

    public long externalRelocOffset;
    public int  externalRelocCount;

    public long localRelocOffset;
    public int  localRelocCount;

    public DysymtabInfo(MachOImage file) {
        this.file = file;
    }

    /**
     * Prints each offset as 16 hex digits and each index or count in decimal, and the text ends
     * with a trailing space.
     */
    @Override
    public final String toString() {
        return String.format(
            "dysymtab localix=%d localcount=%d extix=%d extcount=%d undefix=%d undefcount=%d offstoc=0x%016x toccount=%d modtab=0x%016x modtabcount=%d offsextref=0x%016x extrefcount=%d offsindsym=0x%016x indsymcount=%d offsextrelo=0x%016x extrelocount=%d offslocalrelo=0x%016x localrelocount=%d ",
            this.localIndex,
            this.localCount,
            this.externalIndex,
            this.externalCount,
            this.undefinedIndex,
            this.undefinedCount,
            this.tocOffset,
            this.tocCount,
            this.moduleTableOffset,
            this.moduleTableCount,
            this.referenceTableOffset,
            this.referenceTableCount,
            this.indirectSymbolOffset,
            this.indirectSymbolCount,
            this.externalRelocOffset,
            this.externalRelocCount,
            this.localRelocOffset,
            this.localRelocCount
        );
    }
}
