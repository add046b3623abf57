/*
 * Orders Digestible segments by ascending start address, as CompositeSegment.addSegment needs.
 */
package com.peltara.io;

import java.util.Comparator;

public final class SegmentOffsetComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Digestible left = (Digestible) o1;
        Digestible right = (Digestible) o2;

        return Long.compare(left.start(), right.start());
    }
}
