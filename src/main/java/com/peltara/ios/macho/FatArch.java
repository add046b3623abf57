/*
 * Fixed 20-byte view over the start of its parent buffer, holding one fat architecture entry.
 */
package com.peltara.ios.macho;

import com.peltara.io.BufferSegment;

import java.nio.ByteBuffer;

/**
 * Struct is 20 bytes
 */
public final class FatArch extends BufferSegment {

    public FatArch(ByteBuffer parent) {
        super(parent, 0, 0L, 20);
    }
	
	/**
	 * Prints the segment start, then the first two words as signed ints, the third in hex, and the
	 * last two as unsigned decimals.
	 */
	@Override
	public final String toString() {
        return String.format("[0x%08x] %d %d 0x%08x %d %d",
                this.start,
                (int) this.readUnsignedInt(0),
                (int) this.readUnsignedInt(4),
                this.readUnsignedInt(8),
                this.readUnsignedInt(12),
                this.readUnsignedInt(16)
        );
	}	
}
