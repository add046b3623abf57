package com.peltara.io;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A window over a shared ByteBuffer addressed by abstract positions, where buffer index = pos +
 * offset. Reads leave the buffer's position as it was.
 */
public class BufferSegment implements Digestible {
    /** Holds the native ByteBuffer representing this segment's data. */
    public final ByteBuffer buffer;
    /** The length (in bytes) of this segment. */
    public final int length;
    /** The abstracted address of this segment. */
    public long start;
    /** Added to an abstract address to give the index into the native ByteBuffer. */
    public long offset;

    private static final Logger log = LoggerFactory.getLogger(BufferSegment.class);

    /**
     * this.start is still 0 when rebase runs, so rebase sets start to the given address and
     * subtracts it from offset. Example: offset 16 and start 0x1000 leave offset 16 - 0x1000, so
     * reading 0x1004 hits buffer index 20.
     */
    public BufferSegment(ByteBuffer buffer, int offset, long start, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        rebase(start);
    }

    /**
     * Increment the address of this segment and decrement the offset by the same magnitude.
     *
     * Since the offset indexes into the backing ByteBuffer, the net effect is to shift the effective range that can be
     * accessed through this segment.
     *
     * <p>This operation is <strong>NOT</strong> thread-safe.</p>
     *
     * @param start the new address of this segment
     */
    public final void rebase(long start) {
        final long delta = (start - this.start);
        // Update the "digest" address of the segment
        this.start += delta;
        // Move the offset in the opposite direction
        this.offset -= delta;
    }

    /** {@inheritDoc} **/
    @Override
    public final long start() {
        return start;
    }

    /** {@inheritDoc} **/
    @Override
    public final long end() {
        return start + length;
    }

    /**
     * A relative bulk get needs the position moved; the finally restores it even when the get
     * throws for running past the limit.
     */
    public final byte[] readBytes(int len, long pos) {
        byte[] array = null;

        array = new byte[len];

        // Casting to Buffer binds to methods present on every Java version, since ByteBuffer's
        // covariant position and limit overrides exist only from Java 9.
        int mark = buffer.position();
        ((Buffer) buffer).position((int) (pos + offset));
        try {
            buffer.get(array, 0, len);
        } finally {
            ((Buffer) buffer).position(mark);
        }

        return array;
    }

    public final String readString(int maxLen, long pos) {
        int length;

        // Counts bytes up to the first zero byte or maxLen, whichever comes first; the zero byte
        // is excluded. Bytes decode with the platform default charset.
        for (length = 0; length < maxLen && (buffer.get(((int) (pos + offset)) + length) != 0); length++)
            ;

        return new String(readBytes(length, pos));
    }

    /**
     * Absolute gets use the buffer's own byte order and leave its position untouched.
     */
    public final int readInt(long pos) {
        int b = (int) (pos + offset);
        return buffer.getInt(b);
    }

    public final long readLong(long pos) {
        int b = (int) (pos + offset);
        return buffer.getLong(b);
    }

    /**
     * Reads the 4 bytes at the given position in the backing ByteBuffer that represent an (unsigned) 32-bit integer.
     *
     * @param pos The offset at which to begin reading.
     * @return a long integer representation of this (unsigned) integer value.
     */
    public final long readUnsignedInt(long pos) {
        // The mask keeps the low 32 bits unsigned: a stored -1 reads as 4294967295.
        return buffer.getInt((int) (pos + offset)) & 0xFFFFFFFFL;
    }

    /**
     * Reads the (unsigned) byte at the given position in the backing ByteBuffer.
     *
     * @param pos The offset at which to read.
     * @return - an int representation of this (unsigned) byte value.
     */
    public final int readUnsignedByte(long pos) {
        int b = (int) (pos + offset);
        // A stored 0xFF reads as 255 rather than -1.
        return buffer.get(b) & 0xFF;
    }

    @Override
    public final void digest(MessageDigest digest) {
        // update consumes bytes from the position up to the limit and advances the position, so
        // the limit is set to the segment's end and the position and limit are saved and restored.
        int mark = buffer.position();
        int limit = buffer.limit();
        ((Buffer) buffer).limit((int) (offset + start) + length);
        ((Buffer) buffer).position((int) (offset + start));

        try {
            digest.update(buffer);
        } finally {
            ((Buffer) buffer).limit(limit);
            ((Buffer) buffer).position(mark);
        }
    }

    @Override
    public final void digestRange(MessageDigest digest, long start, long end) {
        // Range addresses are abstract and end is exclusive. Example: with offset 16 - 0x1000,
        // range 0x1004..0x1008 digests buffer indexes 20 to 23.
        int limit = buffer.limit();
        int position = buffer.position();

        // The limit is set before the position because a position past the current limit throws;
        // the restore sets the limit first for the same reason.
        try {
            // The (relative) start of the range within the buffer
            int rangeStart = (int) (offset + start);
            // Adjust the buffer's limit to the end of the range, then move the position to its start
            ((Buffer) buffer).limit((int) (end - start) + rangeStart);
            ((Buffer) buffer).position(rangeStart);

            digest.update(buffer);
        } finally {
            ((Buffer) buffer).limit(limit);
            ((Buffer) buffer).position(position);
        }
    }

    /**
     * The slice starts at pos and holds length bytes. A new slice is big-endian, so only picky
     * copies the parent's byte order.
     */
    public final ByteBuffer slice(long pos, int length, boolean picky) {
        int mark = buffer.position();
        ((Buffer) buffer).position((int) (offset + pos));

        try {
            ByteBuffer slice = buffer.slice();
            ((Buffer) slice).limit(length);

            if (picky)
                slice.order(buffer.order());

            return slice;
        } finally {
            ((Buffer) buffer).position(mark);
        }
    }

    /**
     * The hash comes from the SHA-1 of the content, matching equals, which compares the same
     * digests.
     */
    @Override
    public final int hashCode() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");

            digest(digest);

            return Arrays.hashCode(digest.digest());
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException("Catastrophic error in JCE configuration: " + ex.getMessage());
        }
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals = false;

        if (this == o) {
            equals = true;
        }
        else if (o instanceof Digestible) {
            final Digestible other = (Digestible) o;

            // All empty buffer segments are equivalent.
            if ((end() == 0) && (other.end() == 0)) {
                equals = true;
            }
            else {
                // Equality is by content: any Digestible, a CompositeSegment included, with the
                // same SHA-1 is equal.
                try {
                    MessageDigest self = MessageDigest.getInstance("SHA-1");
                    digest(self);

                    byte[] selfDigest = self.digest();

                    MessageDigest test = MessageDigest.getInstance("SHA-1");
                    other.digest(test);

                    byte[] testDigest = test.digest();
                    equals = Arrays.equals(selfDigest, testDigest);
                } catch (NoSuchAlgorithmException ex) {
                    throw new IllegalStateException("Catastrophic error in JCE configuration: " + ex.getMessage());
                }
            }
        }

        return equals;
    }

    @Override
    public String toString() {
        return String.format("0x%016x - 0x%016x", start, end());
    }
}
