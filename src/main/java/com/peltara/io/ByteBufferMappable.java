/*
 * Exposes a byte array, wrapped in a ByteBuffer that shares it, through offset-based reads and
 * slices. Each call moves the buffer's position only for the moment and puts it back, so the
 * shared position is the same after every call.
 */
package com.peltara.io;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMappable extends AbstractMappable {
    protected ByteBuffer buffer;

    private ByteBufferMappable(ByteBuffer input) {
        this.buffer = input;
    }

    public ByteBufferMappable(byte[] input) {
        this(ByteBuffer.wrap(input));
    }

    @Override
    public final int readInto(ByteBuffer output, long offset) {
        int oldpos = this.buffer.position();
        ((Buffer) this.buffer).position((int) offset);
        ByteBuffer slice = this.buffer.slice();
        ((Buffer) slice).limit(Math.min(output.remaining(), slice.remaining()));
        output.order(this.buffer.order());
        output.put(slice);
        ((Buffer) this.buffer).position(oldpos);
        return slice.position();
    }

    @Override
    public final long size() {
        return (long) this.buffer.limit();
    }

    @Override
    public final ByteBuffer slice(long startVa, long length) {
        // Offsets above Integer.MAX_VALUE are rejected because ByteBuffer positions and limits are
        // ints; the returned slice shares content with the buffer and carries its byte order.
        if (startVa > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Position exceeds maximum 32-bit position for java.nio.ByteBuffer");
        } else if (length > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Size exceeds maximum 32-bit limit for java.nio.ByteBuffer");
        } else {
            int oldpos = this.buffer.position();
            ((Buffer) this.buffer).position((int) startVa);
            ByteBuffer slice = this.buffer.slice();
            ((Buffer) slice).limit((int) length);
            slice.order(this.buffer.order());
            ((Buffer) this.buffer).position(oldpos);
            return slice;
        }
    }
}
