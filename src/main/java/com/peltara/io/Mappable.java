package com.peltara.io;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * Exposes mapped data through long offsets; an implementation may restrict offsets and sizes to
 * the int range of ByteBuffer.
 */
public interface Mappable extends Closeable {
    /**
     * Construct a new buffer to represent a slice of the mapped file.
     *
     * @param position (0-indexed) Absolute offset into the file from where the new buffer should start.
     * @param size Size (in bytes) of the new buffer.
     * @return The slice backed by a <code>java.nio.ByteBuffer</code>.
     */
    ByteBuffer slice(long position, long size);

    /**
     * Returns the size (in bytes) of the mapped data.
     */
    long size();


    /**
     * Copy the mapped data starting at the given position into the provided buffer, up to its remaining space.
     *
     * @return the number of bytes copied.
     */
    int write(ByteBuffer out, long position);
}
