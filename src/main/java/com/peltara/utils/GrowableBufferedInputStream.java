package com.peltara.utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A class which implements a {@link BufferedInputStream} that allows for
 * growing the back-end buffer.
 *
 */
public class GrowableBufferedInputStream extends BufferedInputStream {
    /**
     * The maximum length (in bytes) that the buffer will be able to increase
     * itself once it needs more space.
     */
    protected int maxBufferGrowth = 8 * 1024 * 1024;

    /**
     * Starts with a 64 KiB buffer and no underlying stream. Reads throw the closed exception until
     * in is set.
     */
    public GrowableBufferedInputStream() {
        super(null, 64 * 1024);
    }

    /**
     * Fill the buffer with more bytes.  Assumes that synchronization is handled at a higher functional layer.
     * @param inputStream underneath inputStream that has the more data
     * @param localBuffer the local buffer being filled (probably this.buff)
     * @return the number of bytes read
     * @throws IOException if reading from the underlying stream fails
     */
    private int fillBuffer(InputStream inputStream, byte[] localBuffer) throws IOException {
        int bytesRead = 0;
        if (this.markpos != -1 && (this.pos - this.markpos) < this.marklimit) {
            /* Mark is set and still within the mark limit. */

            /* See if we need to grow the buffer. */
            if (super.markpos == 0 && super.marklimit > localBuffer.length) {
                // Grows only when the mark is at index 0, marklimit exceeds the buffer, and the
                // buffer is full. Each step at most doubles, adding no more than maxBufferGrowth.
                // For example 64 KiB becomes 128 KiB, and 8 MiB becomes 16 MiB.
                int currentBuffSize = localBuffer.length;
                /* Do we need to grow the buffer further? */
                if (super.count == currentBuffSize) {
                    /* Try to grow the buffer. */
                    int newSize = (currentBuffSize + Math.min(currentBuffSize, maxBufferGrowth));
                    // A negative size means the int addition overflowed. Either way the size is
                    // capped at marklimit.
                    if (newSize < 0 || newSize > super.marklimit) {
                        /* Max out the new size at the mark limit. */
                        newSize = super.marklimit;
                    }

                    // Attempt to create a new buffer with the new size.
                    byte[] newbuf = new byte[newSize];

                    // Move the data over.
                    System.arraycopy(localBuffer, 0, newbuf, 0, localBuffer.length);
                    // buf is replaced, so callers must re-read this.buf after a fill instead of
                    // keeping their old reference.
                    localBuffer = newbuf;

                    // Keep track of the fact that the buffer has changed.
                    super.buf = localBuffer;
                    /* fill the buffer the rest of the way */
                }
            } else if (super.markpos > 0) {
                /* Mark is set, but not at the beginning. Shift buffered
                 * data to the beginning of the buffer and try to fill
                 * the rest up. */
                System.arraycopy(localBuffer, super.markpos, localBuffer, 0,
                    localBuffer.length - super.markpos);
            }

            /* Set the new position and mark position. */
            super.pos -= super.markpos;
            // After the shift, the marked byte sits at index 0 and pos is relative to it.
            super.markpos = 0;
            super.count = 0;

            // Appends after pos. At end of stream count falls back to pos, so no stale bytes
            // become readable.
            bytesRead = inputStream.read(localBuffer, super.pos, localBuffer.length - super.pos);
            super.count = (bytesRead <= 0) ? super.pos : super.pos + bytesRead;
        } else {
            /* Mark is not set or has expired: refill the buffer from the start. */
            bytesRead = inputStream.read(localBuffer);
            // On end of stream, pos, count and mark are left untouched.
            if (bytesRead > 0) {
                super.markpos = -1;
                super.pos = 0;
                super.count = (bytesRead == -1) ? 0 : bytesRead;
            }
        }
        return bytesRead;
    }

    /**
     * Throws the exception used when the underlying buffered stream has been nulled out (due to an earlier close()).
     */
    private static IOException streamClosedException() throws IOException {
        // Always throws. The return type lets call sites write throw streamClosedException() so
        // the compiler sees the branch end.
        throw new IOException("BufferedInputStream is closed");
    }

    @Override
    public synchronized int read() throws IOException {
        /*
         * Use local refs since buf and in may be invalidated by an
         * unsynchronized close().
         */
        byte[] localBuffer = this.buf;
        // A closed stream is signalled by a null buf or in.
        InputStream localIn = this.in;
        if (localBuffer == null || localIn == null)
            throw streamClosedException();

        /* Are there buffered bytes available? */
        if (super.pos >= super.count && fillBuffer(localIn, localBuffer) == -1) {
            return -1;
        } /* no, fill buffer */

        /* localBuffer may have been swapped for a bigger buffer. */
        localBuffer = this.buf;
        if (localBuffer != null) {
            if (super.count - super.pos > 0) {
                // The mask gives 0 to 255, so byte 0xFF is not mistaken for end of stream (-1).
                return localBuffer[super.pos++] & 0xFF;
            }
        } else
            throw streamClosedException();
        // Reached when a fill neither delivered bytes nor reported end of stream.
        return -1;
    }

    @Override
    public synchronized int read(byte[] inbuffer, int offset, int char_len) throws IOException {
        // Use local ref since buf may be invalidated by an unsynchronized close()
        byte[] localBuffer = this.buf;
        if (localBuffer == null) {
            throw streamClosedException();
        }
        /* Ensure all the arguments are within the bounds for the respective
         * arrays */
        if ((offset | char_len) < 0 || offset > inbuffer.length
            || inbuffer.length - offset < char_len) {
            // The OR of offset and char_len is negative if either is. The length test uses
            // subtraction, so offset + char_len cannot overflow.
            throw new ArrayIndexOutOfBoundsException(inbuffer.length + ", " + offset + ", " + char_len);
        }
        // A zero-length read returns 0 even at end of stream or with no underlying stream.
        if (char_len == 0) {
            return 0;
        }
        InputStream localIn = this.in;
        if (localIn == null) {
            throw streamClosedException();
        }

        int bytesExpected = char_len;

        // First read as many as possible from the back-end buff.
        if (super.pos < super.count) {
            // Determine how many bytes are available in the buffer.
            int bytesInBuffer = super.count - super.pos;

            // Determine how many bytes that we can actually return
            // should be capped to how many the caller has asked for.
            int bytesToReturn = (bytesInBuffer >= char_len) ? char_len : bytesInBuffer;

            System.arraycopy(localBuffer, super.pos, inbuffer, offset, bytesToReturn);
            super.pos += bytesToReturn;

            // If it returns back enough to meet the size requested or
            // the store is exhausted, return those.  No need to expose
            // the underlying implementation side effects as we are buffering.
            // Note: available() is really with respect to streams where read()
            // may block, but here we can use it to as a way to avoid eagerly
            // reading in for an input that only has a few bytes in a buffered
            // session.
            if (bytesToReturn == char_len || localIn.available() == 0) {
                return bytesToReturn;
            }

            // Adjust what the destination buffer is, along with how many
            // bytes are left to fill in the requested number of bytes.
            char_len -= bytesToReturn;
            offset += bytesToReturn;
        }

        int read;
        while (true) {
            /*
             * Input stream is available, no mark is set, the read length is longer than or equal
             * to the entire buffer length and therefore bypassing the buffer.  Read directly from
             * the underlying stream
             */
            if (super.markpos == -1 && char_len >= localBuffer.length) {
                // The buffer is already drained at this point, so reading past it loses no bytes.
                read = localIn.read(inbuffer, offset, char_len);
                if (read == -1) {
                    // If nothing was read but we were unable to return with any
                    // buffered bytes, return EOF, otherwise go with the number of
                    // bytes we were able to read.
                    if (char_len == bytesExpected) {
                        return -1;
                    }
                    break;
                }
            } else {
                // Fill up the back-end buffer
                if (fillBuffer(localIn, localBuffer) == -1) {
                    if (char_len == bytesExpected) {
                        return -1;
                    }

                    // Otherwise... return whatever is in the back-end buffer
                    // and go with whatever the underlying inputstream
                    // indicated.
                    break;
                }

                // localBuffer may have been swapped for a bigger buffer.
                localBuffer = this.buf;
                if (localBuffer != null) {
                    // Copies at most what the fill left between pos and count.
                    read = ((super.count - super.pos) >= char_len)
                        ? char_len
                        : (super.count - super.pos);
                    System.arraycopy(localBuffer, super.pos, inbuffer, offset, read);
                    super.pos += read;
                } else {
                    throw streamClosedException();
                }
            }

            // If the number of characters exactly were filled up,
            // go return.
            char_len -= read;
            if (char_len == 0) {
                return bytesExpected;
            }

            // Stop once the underlying stream has nothing more available.
            if (localIn.available() == 0) {
                // Stops instead of blocking, so the result may be shorter than requested.
                break;
            }

            offset += read;
        }

        // For example, a request for 100 that got 30 bytes from the buffer and 50 from a fill,
        // then found nothing available, returns 80.
        return (bytesExpected - char_len);
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        // Use local ref since buf may be invalidated by an
        // unsynchronized close()
        byte[] localBuffer = this.buf;
        InputStream localIn = this.in;
        if (localBuffer == null)
            throw streamClosedException();
        // Checked after the closed test on buf, so a closed stream throws even for n < 1.
        if (n < 1)
            return 0;
        if (localIn == null)
            throw streamClosedException();
        if (super.count - super.pos >= n) {
            super.pos += n;
            return n;
        }

        long read = super.count - super.pos;
        super.pos = super.count;

        // With no mark, or a skip past marklimit, nothing needs keeping for reset, so the
        // underlying stream skips directly.
        if (super.markpos == -1 || n > super.marklimit) {
            return read + localIn.skip(n - read);
        }

        // With a mark set, the skipped bytes are read into the buffer so reset can return to them.
        if (fillBuffer(localIn, localBuffer) == -1) {
            return read;
        }
        if (super.count - super.pos >= n - read) {
            super.pos += (n - read);
            return n;
        }
        read += (super.count - super.pos);
        super.pos = super.count;
        // At most one fill is done, so the result can be less than n.
        return read;
    }
}
