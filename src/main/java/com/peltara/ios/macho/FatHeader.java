/*
 * Fixed 8-byte view over the start of its parent buffer; toString prints the first word in hex and
 * the second in decimal, both as signed ints.
 */
package com.peltara.ios.macho;

import com.peltara.io.BufferSegment;

import java.nio.ByteBuffer;

/**
 * Struct fat_header is 8 bytes
 */
public final class FatHeader extends BufferSegment
{
    public FatHeader(ByteBuffer parent) {
        super(parent, 0, 0L, 8);
    }

    @Override
    public final String toString() {
        return String.format("0x%08x %d",
                (int) this.readUnsignedInt(0),
                (int) this.readUnsignedInt(4)
        );
    }
}
