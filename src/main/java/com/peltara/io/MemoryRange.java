/*
 * Contract for an address span whose bytes, whole or between two addresses, feed a MessageDigest.
 */
package com.peltara.io;

import java.security.MessageDigest;

public interface MemoryRange {
    void updateDigest(MessageDigest messageDigest);

    void updateDigest(MessageDigest messageDigest, long startVa, long endVa);

    long getEnd();

    long getStart();
}
