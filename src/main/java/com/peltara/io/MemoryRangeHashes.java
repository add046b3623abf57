/*
 * Gives MemoryRange classes content-based equals and hashCode by taking a SHA-1 digest of each
 * range's full content.
 */
package com.peltara.io;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class MemoryRangeHashes {
    public static int rangeHashCode(MemoryRange arg) {
        try {
            // Hashing the 20-byte digest means ranges with equal content get equal hash codes.
            return Arrays.hashCode(sha1Digest(arg));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("Catastrophic error in JCE configuration: " + e.getMessage());
        }
    }

    public static boolean rangesEqual(MemoryRange a, MemoryRange b) {
        if (a == b) {
            return true;
        }
        // Two ranges that both end at address 0 count as equal before any digest is taken.
        if (a.getEnd() == 0 && b.getEnd() == 0) {
            return true;
        }
        try {
            return Arrays.equals(sha1Digest(a), sha1Digest(b));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("Catastrophic error in JCE configuration: " + e.getMessage());
        }
    }

    private static byte[] sha1Digest(MemoryRange m) throws NoSuchAlgorithmException {
        // A fresh MessageDigest is made on each call because an instance holds running state
        // between updates.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        m.updateDigest(md);
        return md.digest();
    }
}
