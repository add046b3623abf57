/*
 * Reads the 68-byte 32-bit section header layout: two 16-byte names followed by 32-bit words for
 * address, size, file offset, alignment, relocation offset and count, and flags.
 */
package com.peltara.ios.macho;

import java.nio.ByteBuffer;

public final class Segment32 extends Section {
    public Segment32(SegmentRecord segment, ByteBuffer parent, int structOffset) {
        super(segment, parent, structOffset, 68);
    }

    @Override
    public final int getStructSize() {
        return 68;
    }

    /**
     * The section name comes from the first 16 bytes, and the segment name follows at byte 16.
     */
    @Override
    public final String getSectionName() {
        return this.readString(16, 0);
    }

    @Override
    public final String getSegmentName() {
        return this.readString(16, 16);
    }

    @Override
    public final long getAddress() {
        return this.readUnsignedInt(32);
    }

    @Override
    public final long getSize() {
        return this.readUnsignedInt(36);
    }

    @Override
    public final long getFileOffset() {
        return this.readUnsignedInt(40);
    }

    @Override
    public final long getAlign() {
        return this.readUnsignedInt(44);
    }

    @Override
    public final long getRelocOffset() {
        return this.readUnsignedInt(48);
    }

    @Override
    public final long getRelocCount() {
        return this.readUnsignedInt(52);
    }

    /**
     * Flags are the seventh word, at byte 56; the reserved words after it are not read.
     */
    @Override
    public final int getFlags() {
        return (int)this.readUnsignedInt(56);
    }
}
