package com.peltara.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Counts the byte frequencies in a byte array.
 */
public final class ByteFrequencyCounter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ByteFrequencyCounter.class);

    // Natural logarithm of 256, the number of possible values of one byte.
    public static final double LOG_256 = Math.log(256);

    public long total;
    /**
     * Indexed by unsigned byte value 0..255. After addBytes, total equals the sum of all entries.
     */
    public long counts[];
    /**
     * Instantiates a new Byte frequency counter.
     */
    public ByteFrequencyCounter() {
        reset();
    }

    public void reset() {
        // A new array is allocated, so a counts reference taken earlier keeps its old values.
        counts = new long[256];
        total = 0;
    }

    /**
     * Calculate frequency occurrences for a buffer of bytes
     *
     * @param buffer the byte buffer
     * @param offset the index of the first byte to count
     * @param len    the number of bytes to count
     */
    public void addBytes(final byte[] buffer, int offset, int len) {
        // Counts buffer[offset] through buffer[offset+len-1], and total grows by len.
        for (int i = offset; i < offset + len; i++) {
            final int value = buffer[i] & 0xFF;
            counts[value]++;
        }
        total += len;
    }
}
