/*
 * Reads a 64-bit segment command by overriding SegmentCommand's field getters with the wider
 * layout, so the inherited load builds the same SegmentRecord and section list. Address, size and
 * offset fields are 8 bytes each, from 0x18 to 0x30. The later words shift to 0x38 onward, the
 * header grows from 56 to 72 bytes, and sections are parsed as Segment64.
 */
package com.peltara.ios.macho.loader;

import java.nio.ByteBuffer;

import com.peltara.ios.macho.Section;
import com.peltara.ios.macho.Segment64;
import com.peltara.ios.macho.SegmentRecord;

public final class Segment64Command extends SegmentCommand {

    @Override
    public final int getHeaderSize() {
        return 72;
    }

    @Override
    public long getVmAddress() {
        return readLong(0x18);
    }

    @Override
    public long getVmSize() {
        return readLong(0x20);
    }

    @Override
    public long getFileOffset() {
        return readLong(0x28);
    }

    @Override
    public long getFileSize() {
        return readLong(0x30);
    }

    @Override
    public int getMaxProt() {
        return readInt(0x38);
    }

    @Override
    public int getInitProt() {
        return readInt(0x3c);
    }

    @Override
    public long getSectionCount() {
        // Read unsigned here; SegmentCommand.load narrows it to int before looping.
        return readUnsignedInt(0x40);
    }

    @Override
    public int getFlags() {
        return readInt(0x44);
    }

    @Override
    public final String getCommandName() {
        return "LC_SEGMENT_64";
    }

    @Override
    public final Section createSection(SegmentRecord record, ByteBuffer b, int offset) {
        return new Segment64(record, b, offset);
    }

    public Segment64Command(ByteBuffer buffer, int offset) { super(buffer, offset); }


}
