/*
 * Presents part of a ByteBuffer as a MemoryRange addressed by virtual addresses: offset turns an
 * address into a buffer index (index = address + offset), and start and size give the window's
 * span. Readers, slicing and digesting use either absolute gets or a temporary position and limit
 * that a finally block restores, so the buffer's own position and limit are the same after each
 * call. setByteOrder changes the shared buffer's order, which affects readInt, readLong and
 * readUnsignedInt.
 */
package com.peltara.io;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryMapWindow implements MemoryRange {
    private static final Logger LOG = LoggerFactory.getLogger(MemoryMapWindow.class);
    protected ByteBuffer buffer;
    protected long offset;
    protected int size;
    protected long start;

    public MemoryMapWindow(ByteBuffer buffer, int bufferOffset, long virtualAddress, int length) {
        this.buffer = buffer;
        this.size = length;
        // start is still 0 at this point, so diff equals virtualAddress, start becomes
        // virtualAddress and offset becomes bufferOffset - virtualAddress; e.g. bufferOffset 0x100
        // and virtualAddress 0x4000 give offset -0x3F00, mapping address 0x4010 to index 0x110.
        long diff = virtualAddress - this.start;
        long oldStart = this.start;
        this.start = oldStart + diff;
        this.offset = ((long) bufferOffset) - diff;
    }

    public final int readUnsignedByte(long virtualAddress) {
        // Masking with 255 turns the signed byte into 0..255, e.g. -1 becomes 255.
        return this.buffer.get((int) (virtualAddress + this.offset)) & 255;
    }

    protected final ByteBuffer sliceBuffer(long virtualAddress, int length, boolean inheritOrder) {
        int savedPosition = this.buffer.position();
        ((Buffer) this.buffer).position((int) (virtualAddress + this.offset));
        try {
            // A fresh slice starts in big-endian order, so inheritOrder copies the buffer's order
            // onto it; position is restored in finally.
            ByteBuffer sliced = this.buffer.slice();
            ((Buffer) sliced).limit(length);
            if (inheritOrder) {
                sliced.order(this.buffer.order());
            }
            return sliced;
        } finally {
            ((Buffer) this.buffer).position(savedPosition);
        }
    }

    public final void setByteOrder(ByteOrder order) {
        this.buffer.order(order);
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        int bufferPosition = this.buffer.position();
        int bufferLimit = this.buffer.limit();
        ((Buffer) this.buffer).limit((int) (this.start + this.offset) + this.size);
        ((Buffer) this.buffer).position((int) (this.start + this.offset));
        try {
            // digest.update consumes from position to limit, which is why both are restored
            // afterwards.
            digest.update(this.buffer);
        } finally {
            ((Buffer) this.buffer).limit(bufferLimit);
            ((Buffer) this.buffer).position(bufferPosition);
        }
    }

    @Override
    public final void updateDigest(MessageDigest digest, long startVa, long endVa) {
        int oldLimit = this.buffer.limit();
        int oldPos = this.buffer.position();
        try {
            // E.g. offset -0x3F00, startVa 0x4010 and endVa 0x4020 digest the 16 bytes at indices
            // 0x110 up to 0x120.
            int bufferStart = (int) (this.offset + startVa);
            ((Buffer) this.buffer).limit(((int) (endVa - startVa)) + bufferStart);
            ((Buffer) this.buffer).position(bufferStart);
            digest.update(this.buffer);
        } finally {
            ((Buffer) this.buffer).limit(oldLimit);
            ((Buffer) this.buffer).position(oldPos);
        }
    }

    public final byte[] readBytes(long startVa, int length) {
        byte[] result = new byte[length];
        int oldpos = this.buffer.position();
        ((Buffer) this.buffer).position((int) (this.offset + startVa));
        try {
            // The relative get advances the position, restored in finally, and throws
            // BufferUnderflowException when fewer than length bytes remain before the limit.
            this.buffer.get(result, 0, length);
            return result;
        } finally {
            ((Buffer) this.buffer).position(oldpos);
        }
    }

    @Override
    public final long getStart() {
        return this.start;
    }

    public final long readUnsignedInt(long virtualAddress) {
        // The mask keeps the low 32 bits as a non-negative long, e.g. an int of -2 becomes
        // 4294967294.
        return ((long) this.buffer.getInt((int) (this.offset + virtualAddress))) & 4294967295L;
    }

    public final ByteBuffer slice(long startVa, int length) {
        // Passing false leaves the slice big-endian whatever order setByteOrder gave the buffer.
        return sliceBuffer(startVa, length, false);
    }

    @Override
    public final long getEnd() {
        return this.start + ((long) this.size);
    }

    public final int readInt(long virtualAddress) {
        return this.buffer.getInt((int) (this.offset + virtualAddress));
    }

    /**
     * Scans up to maxLength bytes for a zero byte and cuts the string there, leaving out the zero;
     * e.g. bytes 'a','b',0 give "ab" with maxLength 10 and "a" with maxLength 1. Bytes are decoded
     * with the platform default charset.
     */
    public final String readStringBounded(long virtualAddress, int maxLength) {
        long decodedVirtualAddress = this.offset + virtualAddress;
        for (int idx = 0; idx < maxLength; idx++) {
            if (this.buffer.get((int) (((long) idx) + decodedVirtualAddress)) == 0) {
                maxLength = idx;
                break;
            }
        }
        return new String(readBytes(virtualAddress, maxLength));
    }

    public final long readLong(long virtualAddress) {
        return this.buffer.getLong((int) (this.offset + virtualAddress));
    }

    public final ByteOrder getByteOrder() {
        return this.buffer.order();
    }

    public final String readCString(long virtualAddress) {
        // Bounded only by the buffer: if no zero byte appears, the scan ends when the index passes
        // the limit and get throws IndexOutOfBoundsException.
        return readStringBounded(virtualAddress, Integer.MAX_VALUE);
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof MemoryRange)) {
            return false;
        }
        return MemoryRangeHashes.rangesEqual(this, (MemoryRange) that);
    }

    @Override
    public int hashCode() {
        return MemoryRangeHashes.rangeHashCode(this);
    }

    @Override
    public String toString() {
        return String.format("0x%016x - 0x%016x", Long.valueOf(this.start), Long.valueOf(getEnd()));
    }
}
