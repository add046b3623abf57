package com.peltara.io;

import java.nio.ByteBuffer;

/**
 * Base of the in-memory Mappables. A subclass overrides either readInto or write (the two name the
 * same copy), and has nothing to close.
 */
public abstract class AbstractMappable implements Mappable {

    /**
     * Copies bytes from offset into output, up to output's remaining space.
     *
     * @return the number of bytes copied
     */
    public int readInto(ByteBuffer output, long offset) {
        return write(output, offset);
    }

    @Override
    public int write(ByteBuffer out, long position) {
        return readInto(out, position);
    }

    @Override
    public void close() {
    }
}
