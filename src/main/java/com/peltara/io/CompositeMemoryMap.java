/*
 * Combines several MemoryRange pieces into one address space, held in an array sorted by start
 * address so lookups can binary-search it. addMap grows the set; it re-sorts on every call and
 * updates the overall minimum and maximum returned by getStart and getEnd. Digest calls go to the
 * pieces in address order, and gaps between pieces add nothing. Equality and hashing compare SHA-1
 * digests of that content through MemoryRangeHashes.
 */
package com.peltara.io;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeMemoryMap implements MemoryRange {
    private static final Logger LOG = LoggerFactory.getLogger(CompositeMemoryMap.class);
    protected MemoryRange firstRange = null;
    protected long maxAddress = Long.MIN_VALUE;
    protected long minAddress = Long.MAX_VALUE;
    protected MemoryRange[] ranges = new MemoryRange[0];

    /**
     * Binary search for the piece whose half-open span [start, end) holds query, relying on the
     * start-order sort addMap keeps; e.g. with pieces [0x1000,0x2000) and [0x3000,0x4000), 0x3800
     * finds index 1 and 0x2800, lying in the gap, gives -1.
     */
    private int findIndexContaining(long query) {
        int start = 0;
        int end = this.ranges.length - 1;
        while (start <= end) {
            int mid = ((end - start) / 2) + start;
            MemoryRange candidate = this.ranges[mid];
            long startCompare = candidate.getStart();
            long endCompare = candidate.getEnd();
            if (startCompare <= query && endCompare > query) {
                return mid;
            }
            if (startCompare < query) {
                start = mid + 1;
            } else {
                end = mid - 1;
            }
        }
        return -1;
    }

    public final void addMap(MemoryRange m) {
        // Only a zero-length piece is rejected here; nothing else about the piece is checked.
        if (m.getStart() == m.getEnd()) {
            throw new IllegalArgumentException(String.format("Invalid MemoryMap (%s).  Map length must be greater than zero.", m.toString()));
        }
        MemoryRange[] newRanges = Arrays.copyOf(this.ranges, this.ranges.length + 1);
        newRanges[newRanges.length - 1] = m;
        // Sorting after every append keeps ranges ordered by start, which both findIndexContaining
        // and the digest order depend on.
        Arrays.sort(newRanges, new Comparator() {

            @Override
            public final int compare(Object left, Object right) {
                return Long.compare(((MemoryRange) left).getStart(), ((MemoryRange) right).getStart());
            }
        });
        if (m.getStart() < this.minAddress) {
            this.minAddress = m.getStart();
        }
        this.ranges = newRanges;
        // After sorting, maxAddress is the end of the piece with the highest start.
        this.maxAddress = this.ranges[newRanges.length - 1].getEnd();
        if (this.firstRange == null) {
            this.firstRange = m;
        }
    }

    @Override
    public void updateDigest(MessageDigest md) {
        for (MemoryRange r : this.ranges) {
            r.updateDigest(md);
        }
    }

    @Override
    public final void updateDigest(MessageDigest md, long startVa, long endVa) {
        ArrayList<MemoryRange> targetRanges = new ArrayList<>();
        // When startVa lies in a gap or outside every piece, idx is -1 and nothing is digested,
        // even if later pieces overlap the request.
        int idx = findIndexContaining(startVa);
        if (idx >= 0) {
            // Collection stops at the first piece that reaches endVa or at the first piece
            // starting at or after endVa.
            while (idx < this.ranges.length && this.ranges[idx].getStart() < endVa) {
                targetRanges.add(this.ranges[idx]);
                if (this.ranges[idx].getEnd() >= endVa) {
                    break;
                }
                idx++;
            }
        }
        if (targetRanges.size() != 0) {
            // startVa advances to where each digested piece ended
            for (MemoryRange r : targetRanges) {
                // Moving up to the piece's start skips the uncovered gap before it.
                if (startVa < r.getStart()) {
                    startVa = r.getStart();
                }
                long subStartVa = startVa;
                if (r.getEnd() < endVa) {
                    startVa = r.getEnd();
                } else {
                    startVa = endVa;
                }
                r.updateDigest(md, subStartVa, startVa);
                // startVa stopped short of this piece's end only when endVa fell inside it, so no
                // later piece is needed.
                if (startVa < r.getEnd()) {
                    break;
                }
            }
        }
    }

    @Override
    public final long getStart() {
        return this.minAddress;
    }

    @Override
    public final long getEnd() {
        return this.maxAddress;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof MemoryRange)) {
            return false;
        }
        return MemoryRangeHashes.rangesEqual(this, (MemoryRange) that);
    }

    @Override
    public int hashCode() {
        return MemoryRangeHashes.rangeHashCode(this);
    }

    @Override
    public String toString() {
        // An empty map prints Long.MAX_VALUE and Long.MIN_VALUE, the starting values of the two
        // bounds.
        return String.format("0x%016x - 0x%016x w/ %d segments", Long.valueOf(this.minAddress), Long.valueOf(this.maxAddress), Integer.valueOf(this.ranges.length));
    }
}
