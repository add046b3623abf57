/*
 * Parses a 32-bit segment load command into a SegmentRecord with its sections and registers both
 * on the image. load reads fields only through the overridable getters and getHeaderSize, so
 * Segment64Command reuses it with its own layout. Section headers follow the command header back
 * to back. Each is built by createSection, and the walk advances by that section's own struct
 * size.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.MachOImage;
import com.peltara.ios.macho.Section;
import com.peltara.ios.macho.Segment32;
import com.peltara.ios.macho.SegmentRecord;

public class SegmentCommand extends LoadCommand {

    // Size of the command header; the section records follow it
    public int getHeaderSize() {
        return 56;
    }

    public long getVmAddress() {
        // The 32-bit fields are read unsigned into long, so addresses of 0x80000000 and above stay
        // positive, the same as the 64-bit getters.
        return readUnsignedInt(0x18);
    }

    public long getVmSize() {
        return readUnsignedInt(0x1c);
    }

    public long getFileOffset() {
        return readUnsignedInt(0x20);
    }

    public long getFileSize() {
        return readUnsignedInt(0x24);
    }

    public int getMaxProt() {
        return readInt(0x28);
    }

    public int getInitProt() {
        return readInt(0x2c);
    }

    public long getSectionCount() {
        return readUnsignedInt(0x30);
    }
    
    public int getFlags() {
        return readInt(0x34);
    }

    @Override
    public final void load(MachOImage image) {
        final SegmentRecord s = new SegmentRecord();
        
        s.name = readString(0x10, 0x08);  // 16 byte max size
        s.fileOffset = getFileOffset();
        s.fileSize = getFileSize();
        s.vmAddress = getVmAddress();
        s.vmSize = getVmSize();
        s.fileSize = getFileSize();
        s.maxProt = getMaxProt();
        s.initProt = getInitProt();
        s.flags = getFlags();
        
        image.segmentRecords.add(s);
        // segmentRecords keeps every segment, but segmentsByName keeps only the last segment with
        // a given name.
        image.segmentsByName.put(s.name, s);
          
        // offset is this command's start in the shared command buffer, so the first section header
        // follows the command header. A 64-bit command at 0x40 puts its first section at 0x88.
        int sectionHeaderOffset = (int) offset + getHeaderSize();
        // A count of 2^31 or more becomes negative when narrowed, and the loop then adds no
        // sections.
        final int sectionCount = (int) getSectionCount();

        for (int i = 0; i < sectionCount; i++) {
            final Section section = createSection(s, buffer, sectionHeaderOffset);
            // Each section goes into its segment's map, the image-wide list and name map, and
            // s.sections; the name maps keep only the last section of a given name.
            section.segment.sections.put(section.getSectionName(), section);
            image.sections.add(section);
            image.sectionsByName.put(section.getSectionName(), section);
            s.sections.put(section.getSectionName(), section);
            sectionHeaderOffset += section.getStructSize();
        }
        
    }

    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(String.format("%s: " + 
                "name=%s " + 
                "vma=0x%08x " +
                "vmsz=%d " + 
                "offs=%d " +
                "maxprot=0x%08x " + 
                "initprot=0x%08x " + 
                "nsects=%d " + 
                "flags=0x%08x" +
                "\n",
                super.toString(),
                readString(0x10, 0x08), 
                getVmAddress(), 
                getVmSize(),
                getFileOffset(), 
                getMaxProt(),
                getInitProt(),
                getSectionCount(),
                getFlags()));
        return buffer.toString();
    }

    public SegmentCommand(ByteBuffer buffer, int offset) { super(buffer, offset); }

    @Override
    public String getCommandName() {
        return "LC_SEGMENT";
    }


    /**
     * Factory overridden by Segment64Command so that the inherited load creates the matching
     * section type.
     */
    public Section createSection(SegmentRecord record, ByteBuffer b, int offset) {
        return new Segment32(record, b, offset);
    }
}
