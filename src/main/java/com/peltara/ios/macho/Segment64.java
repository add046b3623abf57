/*
 * Reads the 80-byte 64-bit section header layout. Address and size are 64-bit values at bytes 32
 * and 40, and the 32-bit words for file offset, alignment, relocation offset and count, and flags
 * follow from byte 48.
 */
package com.peltara.ios.macho;

import java.nio.ByteBuffer;

public final class Segment64 extends Section {
    public Segment64(SegmentRecord segment, ByteBuffer parent, int structOffset) {
        super(segment, parent, structOffset, 80);
    }

    @Override
    public final int getStructSize() {
        return 80;
    }

    @Override
    public final String getSectionName() {
        return this.readString(16, 0);
    }

    @Override
    public final String getSegmentName() {
        return this.readString(16, 16);
    }

    /**
     * The value is returned as a signed long, so an address at or above 2^63 comes back negative.
     */
    @Override
    public final long getAddress() {
        return this.readLong(32);
    }

    @Override
    public final long getSize() {
        return this.readLong(40);
    }

    @Override
    public final long getFileOffset() {
        return this.readUnsignedInt(48);
    }

    @Override
    public final long getAlign() {
        return this.readUnsignedInt(52);
    }

    @Override
    public final long getRelocOffset() {
        return this.readUnsignedInt(56);
    }

    @Override
    public final long getRelocCount() {
        return (int)this.readUnsignedInt(60);
    }

    @Override
    public final int getFlags() {
        return (int)this.readUnsignedInt(64);
    }
}
