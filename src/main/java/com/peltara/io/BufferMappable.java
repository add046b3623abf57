/*
 * Exposes a ByteBuffer as a Mappable: size reports its limit, slice returns a view of a byte
 * range, and write copies bytes into a caller's buffer. Both slice and write briefly move the
 * shared buffer's position and then restore it. As a result, concurrent calls on one instance can
 * see each other's position.
 */
package com.peltara.io;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferMappable extends AbstractMappable {
    public final ByteBuffer buffer;

    public BufferMappable(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final long size() {
        // Uses the limit rather than the capacity, so bytes past the limit are not counted.
        return buffer.limit();
    }

    @Override
    public final ByteBuffer slice(long offset, long size) {
        // Buffer positions and limits are int, so larger values cannot be represented.
        if (offset > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Position exceeds maximum 32-bit position for java.nio.ByteBuffer");
        if (size > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Size exceeds maximum 32-bit limit for java.nio.ByteBuffer");

        // Move the pointer of the underlying (unsliced) buffer to the offset specified for the new (sliced) buffer.
        int ppos = buffer.position();
        ((Buffer) buffer).position((int) offset);

        // The slice represents [offset..offset + size].
        ByteBuffer dup = buffer.slice();
        ((Buffer) dup).limit((int) size);

        // A fresh slice is big-endian, so the source buffer's byte order is carried over.
        dup.order(buffer.order());

        ((Buffer) buffer).position(ppos);

        return dup;
    }

    @Override
    public final int write(ByteBuffer out, long position) {
        int mark = buffer.position();
        ((Buffer) buffer).position((int) position);

        ByteBuffer dup = buffer.slice();
        ((Buffer) dup).limit(Math.min(out.remaining(), dup.remaining()));

        // Changes the caller's buffer's byte order as a side effect.
        out.order(buffer.order());
        out.put(dup);

        ((Buffer) buffer).position(mark);

        // The count of bytes copied: with 10 bytes free in out and 4 left in buffer, the limit
        // becomes 4 and this returns 4.
        return dup.position();
    }
}
