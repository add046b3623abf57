package com.peltara.utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This is similar to {@link BufferedInputStream} but, while a mark is set, grows its buffer
 * in steps limited by a large fixed maximum instead of the default 8K.
 * <p>
 * The underlying stream is supplied through {@link #setInputStream(InputStream)}, so one
 * instance can be reused for several streams.
 */
public final class BoundedBufferedInputStream extends BufferedInputStream {
    /**
     * Upper bound for how much the buffer grows on a single fill: 8MB.
     */
    private static final int DEFAULT_MAX_BUF_SIZE = 8*1024*1024;
    /**
     * Always DEFAULT_MAX_BUF_SIZE, whatever the constructor argument. It caps how much a single
     * fill may add to the buffer while a mark is set.
     */
    public final int maxBufferSize;

    /**
     * Creates a {@code BufferedInputStream} with a buffer size of 64K and no underlying stream.
     */
    public BoundedBufferedInputStream() {
        this(0);
    }

    /**
     * Creates a {@code BufferedInputStream} with a buffer size set to 64K and no underlying stream.
     * The buffer growth is always limited to {@link #DEFAULT_MAX_BUF_SIZE}.
     *
     * @param maxBufferSize
     *            not used.
     */
    public BoundedBufferedInputStream(final int maxBufferSize) {
        // The stream starts out null, so setInputStream must be called first. Until then, reads
        // and skips throw the closed IOException.
        super(null, 64 * 1024);
        this.maxBufferSize = DEFAULT_MAX_BUF_SIZE;
    }

    /**
     * This method is similar to {@link BufferedInputStream#fill}. But it may allocate a new
     * larger buffer to accommodate additional data from the input stream.
     */
    public final int fillBuffer(final InputStream localIn, byte[] localBuf) throws IOException {
        int numRead;
        // Without a usable mark, no buffered byte has to be kept, so the whole buffer is refilled
        // from index 0.
        if (markpos == -1 || (pos - markpos >= marklimit)) {
            /* Mark not set or outside the marklimit
               Reset the marker and fill up the buffer */
            numRead = localIn.read(localBuf);
            // On end of stream or a zero-byte read, pos, count and the mark are left as they were.
            if (numRead <= 0) {
                return numRead;
            }
            markpos = -1;
            pos = 0;
            count = numRead == -1 ? 0 : numRead;
            return numRead;
        }
        int avail;
        // Growth only happens while the mark sits at 0 and marklimit is still beyond the buffer
        // length.
        if (markpos == 0 && (marklimit > localBuf.length)) {
            // This is the first fill() call after the mark() and marklimit is larger than buf length.
            /* Set the bufLen = min(bufLen + min(bufLen, maxBufferSize), marklimit)
                and allocate a new buffer with this length */
            if (count == localBuf.length) {
                /* This first check is needed as we are setting "this.buf" here
                and is needed to account for the multiple calls to fill before marklimit is reached. */
                final int bufLen = Math.min(localBuf.length, maxBufferSize) + localBuf.length;
                // bufLen < 0 catches int overflow of the sum. Either that or a sum past marklimit
                // gives exactly marklimit. Example: with 64K and marklimit 200K, the buffer grows
                // to 128K, then to 200K instead of 256K.
                byte[] nbuf = new byte[(bufLen < 0 || bufLen > marklimit) ? marklimit : bufLen];
                System.arraycopy(localBuf, 0, nbuf, 0, localBuf.length);
                // The field and the local both switch to the larger array, so the read below fills
                // it. Callers must re-read buf after this returns.
                this.buf = localBuf = nbuf;
            }
        } else if (markpos > 0) {
            // Moves the marked bytes to the front so the mark ends up at index 0 and free space
            // opens at the end.
            System.arraycopy(localBuf, markpos, localBuf, 0, localBuf.length - markpos);
        }

        // Set the new position and mark position
        pos -= markpos;
        markpos = 0;
        count = 0;
        avail = localBuf.length - pos; // Will always be > 0
        numRead = localIn.read(localBuf, pos, avail);
        // count never falls below pos, so the bytes from the mark to pos stay available for reset
        // even when the read returns -1.
        count = numRead > 0 ? pos + numRead : pos;
        return numRead;
    }

    /**
     * Reads bytes like {@link BufferedInputStream#read(byte[], int, int)}, but uses
     * {@link BoundedBufferedInputStream#fillBuffer(java.io.InputStream, byte[])} to fill the buffer.
     *
     * @param buffer the buffer to read
     * @param offset the start offset of the data
     * @param length the maximum number of bytes to read
     * @return the number of bytes read, or -1 if the end of the source stream has been reached.
     * @throws IOException if this stream is closed or another IOError occurs.
     */
    public final synchronized int readBuffered(byte[] buffer, int offset, int length) throws IOException {
        byte[] localBuf = buf;
        if (localBuf == null) {
            throwClosed();
        }
        // OR-ing keeps the sign bit, so this is negative when either offset or length is negative.
        if ((offset | length) < 0 || offset > buffer.length
                || buffer.length - offset < length) {
            throw new ArrayIndexOutOfBoundsException(buffer.length + ", " + offset
                    + ", " + length);
        }
        if (length == 0) {
            return 0;
        }
        InputStream localIn = in;
        if (localIn == null) {
            throwClosed();
            return -1; // never executed, but compiler can't tell
        }

        // Number of bytes still to be read.
        int required;
        // first use data from the buffer.
        if (pos < count) {
            final int avail = count - pos;
            int cnt = (avail < length) ? avail : length;
            System.arraycopy(localBuf, pos, buffer, offset, cnt);
            pos += cnt;
            // Returns the buffered part instead of blocking when the stream reports nothing ready.
            if (cnt == length || localIn.available() == 0) {
                return cnt;
            }
            offset += cnt;
            required = length - cnt;
        } else {
            required = length;
        }
        while (true) {
            int numRead;
            // Skip the buf and read directly into the caller's array if no mark is set
            // and the remaining request is at least as large as the buffer.
            if (markpos == -1 && required >= localBuf.length) {
                numRead = localIn.read(buffer, offset, required);
                if (numRead == -1) {
                    // Bytes already copied in this call are returned first. -1 is returned only
                    // when nothing was copied.
                    return (required != length) ? length - required : -1;
                }
            } else {
                if (fillBuffer(localIn, localBuf) == -1) {
                    return (required != length) ? length - required : -1;
                }
                // fillBuffer may have replaced the buffer with a larger one.
                if (localBuf != buf) {
                    localBuf = buf;
                    if (localBuf == null) {
                        throwClosed();
                    }
                }
                // fillBuffer can add zero bytes, so avail may be 0 and this pass copies nothing.
                final int avail = count - pos;
                numRead = (avail < required) ? avail : required;
                System.arraycopy(localBuf, pos, buffer, offset, numRead);
                pos += numRead;
            }
            required -= numRead;
            if (required == 0) {
                return length;
            }
            // Stops with a partial count once the stream has nothing ready, rather than blocking
            // for the rest.
            if (localIn.available() == 0) {
                return length - required;
            }
            offset += numRead;
        }
    }

    /**
     * This method is similar to the {@link BufferedInputStream#skip(long)} but uses
     * {@link BoundedBufferedInputStream#fillBuffer(InputStream, byte[])} to fill buffer.
     *
     * @return the actual number of bytes skipped.
     * @param byteCount the requested number of bytes to skip.
     * @throws IOException
     *             if this stream is closed or another IOException occurs.
     */
    public final synchronized long skipBytes(long byteCount) throws IOException {
        if (buf == null) {
            throwClosed();
        }
        // Zero and negative counts skip nothing.
        if (byteCount < 1) {
            return 0;
        }
        InputStream localIn = in;
        if (localIn == null) {
            throwClosed();
            return 0;
        }

        // The whole request is served from bytes already buffered.
        if (count - pos >= byteCount) {
            pos += byteCount;
            return byteCount;
        }

        long read = count - pos;
        pos = count;

        // With no mark, or a skip longer than marklimit, the skipped bytes need not be kept. They
        // are skipped on the stream, and the buffered ones are added to the result.
        if (markpos == -1 || (byteCount > marklimit)) {
            return localIn.skip(byteCount - read) + read;
        }

        byte[] localBuf = buf;
        // With a mark set, the bytes are read into the buffer so reset can still reach them. Only
        // one fill is tried.
        if (fillBuffer(localIn, localBuf) == -1) {
            return read;
        }
        if (count - pos >= byteCount - read) {
            pos += byteCount - read;
            return byteCount;
        }
        // Couldn't get all the bytes, skip what we read
        read += (count - pos);
        pos = count;
        return read;
    }

    /**
     * Returns the current buffer size.
     */
    public int getBufferCapacity() {
        return buf.length;
    }

    /**
     * Detaches the underlying stream without closing it and resets the buffer state.
     */
    @Override
    public void close() {
        in = null;
        // The buffer array is kept for reuse through setInputStream. The detached stream itself is
        // not closed here.
        pos = 0;
        markpos = -1;
        count = 0;
    }

    /**
     * This method is to replace the readByte method from
     * {@link BufferedInputStream#read()}.
     *
     * @return the byte read or -1 if the end of the stream has been reached.
     */
    public final synchronized int readSingleByte() throws IOException {
        byte[] localBuf = this.buf;
        InputStream localIn = this.in;

        if ((localBuf == null) || (localIn == null)) {
            throwClosed();
            return -1;
        }
        if (pos >= count) {
            if ((fillBuffer(localIn, localBuf)) == -1) {
                return -1;
            }
            /*  Refresh the current thread local buffer.
                It can change if fill is called multiple times below total marklimit.
            */
            localBuf = buf;
            if (localBuf == null) {
                throwClosed();
                return -1;
            }
        }
        // A fill may add zero bytes and leave pos equal to count. This check keeps stale data from
        // being returned then.
        if (count - pos > 0) {
            return localBuf[pos++] & 0xFF;
        }
        return -1;
    }


    @Override
    public synchronized int read() throws IOException {
        return readSingleByte();
    }

    /**
     * Reads at most {@code byteCount} bytes from this stream and stores them in
     * the byte array {@code buffer} starting at {@code offset}.
     *
     * @param buffer
     *            the byte array in which to store the bytes read.
     * @param offset
     *            the offset in {@code buffer} to store the bytes.
     * @param byteCount
     *            the number of bytes to be read.
     *
     * @return the number of bytes actually read or -1 if the end of the stream
     *         has been reached.
     * @throws IndexOutOfBoundsException
     *             if {@code offset < 0 || byteCount < 0 || offset + byteCount > buffer.length}.
     * @throws IOException
     *             if the stream is closed or another IOException occurs.
     */
    @Override
    public synchronized int read(final byte[] buffer, final int offset, final int byteCount) throws IOException {
        return readBuffered(buffer, offset, byteCount);
    }

    /**
     * {@inheritDoc}
     *
     * @throws IOException
     *             if the stream is closed or another IOException occurs.
     */
    @Override
    public synchronized long skip(long byteCount) throws IOException {
        return skipBytes(byteCount);
    }

    @Override
    public String toString() {
        // The identity hash tells apart instances that wrap the same stream.
        return "r@" + System.identityHashCode(this) + "-wraps-" + in;
    }

    /**
     * Sets the InputStream to the new InputStream and
     * also  initializes the internal parameters for the {@link BufferedInputStream}
     *
     * @param inputStream the stream to read from
     */
    public final void setInputStream(InputStream inputStream) {
        in = inputStream;
        // Any data and mark left from the previous stream are dropped. The buffer array, possibly
        // grown, is reused.
        pos = 0;
        markpos = -1;
        count = 0;
    }

    /**
     * Throws the exception reported when the buffer or the underlying stream is missing.
     */
    public static void throwClosed() throws IOException {
        throw new IOException("BufferedInputStream is closed");
    }
}
