/*
 * Mutable record of one segment: its VM range, file range, name, protections and flags, plus its
 * sections keyed by name. toString derives the VM end as vmAddress plus vmSize and the slide as
 * vmAddress minus fileOffset. For example, vmAddress 0x100000000 at fileOffset 0 gives a slide of
 * 0x100000000.
 */
package com.peltara.ios.macho;

import java.util.HashMap;

public final class SegmentRecord {
    /**
     * Keyed by section name, so a repeated name keeps only the last section put.
     */
    public final HashMap<String, Section> sections = new HashMap<>();
    public long vmSize;
    public long vmAddress;
    public long fileOffset;
    public long fileSize;
    public String name;
    public int flags;
    public int maxProt;
    public int initProt;

    @Override
    public final String toString() {
        return String.format("segment name=%s vma=0x%08x vmsize=%d vmextent=0x%016x foffset=%d (0x%08x) fsz=%d maxpro=0x%08x iprot=0x%08x flags=0x%08x nsect=%d slide=%d (0x%08x)",
                this.name,
                this.vmAddress,
                this.vmSize,
                this.vmAddress + this.vmSize,
                this.fileOffset,
                this.fileOffset,
                this.fileSize,
                this.maxProt,
                this.initProt,
                this.flags,
                this.sections.size(),
                this.vmAddress - this.fileOffset,
                this.vmAddress - this.fileOffset
        );
    }
}
