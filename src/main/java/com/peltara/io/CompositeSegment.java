package com.peltara.io;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a physical backing mapData composed of individual segments.
 */
public class CompositeSegment implements Digestible {
    /** The segments, sorted by start address, that compose the entire mapData range. */
    public Digestible[] segments = new Digestible[0];
    /** The computed initial offset of this segment when rooted at offset <code>0x0000000000000000</code> */
    public long start = Long.MAX_VALUE;
    /** The computed end offset of this segment when rooted at offset <code>0x0000000000000000</code> */
    public long end = Long.MIN_VALUE;
    /** A convenience pointer to the first segment added. */
    public Digestible first = null;

    private static final Logger log = LoggerFactory.getLogger(CompositeSegment.class);

    /**
     * Updates this entire map with the provided segment and resets the address and end range.
     *
     * <p>
     * This operation is <strong>NOT</strong> thread-safe.
     * </p>
     *
     * @param segment
     */
    public final void addSegment(BufferSegment segment) {
        // A zero-length segment could never contain a start address, so digestRange would never
        // find it.
        if (segment.start() == segment.end()) {
            throw new IllegalArgumentException(String.format("Invalid MemoryMap (%s).  Map length must be greater than zero.",
                    segment.toString()));
        }

        // The array is replaced rather than changed in place. Arrays.sort on objects is stable, so
        // a segment whose start ties an existing one sorts after it.
        Digestible[] sorted = Arrays.copyOf(segments, segments.length + 1);
        sorted[sorted.length - 1] = segment;

        Arrays.sort(sorted, new SegmentOffsetComparator());

        // start only decreases, from Long.MAX_VALUE on the first add.
        if (segment.start() < start) {
            this.start = segment.start();
        }

        segments = sorted;

        // end comes from the last segment in start order.
        end = segments[segments.length - 1].end();

        // Set pointer to the first segment added
        if (this.first == null) {
            this.first = segment;
        }
    }

    @Override
    public final long start() {
        return start;
    }

    @Override
    public final long end() {
        return end;
    }

    @Override
    public void digest(MessageDigest digest) {
        // Segments feed the digest in start order.
        for (Digestible segment : segments) {
            segment.digest(digest);
        }
    }

    @Override
    public final void digestRange(MessageDigest digest, long start, long end) {
        // Find the segments that contain the range
        List<Digestible> taps = new ArrayList<Digestible>();

        // pivot stays -1 when start lies before the first segment, after the last, or in a gap
        // between segments; then nothing is digested.
        int pivot = -1;
        // Binary search for the segment whose span contains the start of the range.
        for (int low = 0, high = segments.length - 1; pivot < 0 && low <= high; ) {
            // (high - low) / 2 + low cannot overflow the way high + low could.
            int seek = (high - low) / 2 + low;
            Digestible segment = segments[seek];

            long segmentStart = segment.start();
            long segmentEnd = segment.end();

            // Test to see if the abstract start offset is between the current segment's [start..end] span.
            if (segmentStart <= start && segmentEnd > start) {
                pivot = seek;
            }
            else if (segmentStart < start) {
                low = seek + 1;
            }
            else {
                high = seek - 1;
            }
        }

        // From the pivot on, collect the segments that overlap the range.
        if (pivot >= 0) {
            // Segments starting at or after end are skipped; the scan stops at the first segment
            // whose end reaches the range end.
            for (int seek = pivot; seek < segments.length; ++seek) {
                if (segments[seek].start() < end) {
                    taps.add(segments[seek]);
                }

                if (segments[seek].end() >= end) {
                    break;
                }
            }
        }

        // Example: segments [0,100) and [100,200) with range 50..150 digest 50..100 from the
        // first, then 100..150 from the second.
        if (taps.size() != 0) {
            for (Digestible segment : taps) {
                // Raising start to the segment's start skips any gap between segments.
                start = (start < segment.start() ? segment.start() : start);
                long chunkEnd = (segment.end() < end ? segment.end() : end);

                segment.digestRange(digest, start, chunkEnd);

                start = chunkEnd;

                // Stop once the range ends inside this segment.
                if (start < segment.end()) {
                    break;
                }
            }
        }
    }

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

    /** {@inheritDoc} */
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
        return String.format("0x%016x - 0x%016x w/ %d segments", start, end, segments.length);
    }

}
