package com.peltara.utils;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Intercept reads on an InputStream so that Statistics can be generated from the input.
 * <p/>
 * Skipped bytes are passed through to the underlying stream without being counted.
 */
public final class ByteCountingInputStream extends InputStream {
    private static final Logger LOGGER = LoggerFactory.getLogger(ByteCountingInputStream.class);
    public final InputStream delegate;
    public final ByteFrequencyCounter counter = new ByteFrequencyCounter();

    /**
     * Instantiates a new Byte analyzing input stream.
     *
     * @param delegate the delegate
     */
    public ByteCountingInputStream(final InputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public int read() throws IOException {
        int ret = delegate.read();
        if (ret >= 0) {
            // A non-negative result is a byte value 0..255, the same index addBytes uses.
            counter.counts[ret & 0xFF]++;
            counter.total++;
        }
        return ret;
    }

    @Override
    public int read(final byte b[]) throws IOException {
        // Routed through the three-argument read so each byte is counted exactly once.
        return this.read(b, 0, b.length);
    }

    @Override
    public int read(final byte b[], final int off, final int len) throws IOException {
        int ret = delegate.read(b, off, len);
        // -1 at end of stream and 0-byte reads add nothing to the counts.
        if (ret > 0) {
            counter.addBytes(b, off, ret);
        }
        return ret;
    }

    @Override
    public long skip(final long n) throws IOException {
        return delegate.skip(n);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

}
