package com.peltara.utils;

/**
 * SignExtend implements a simple sign extension algorithm 
 * for a dynamic number of bits.  
 */
public final class SignExtend {
    /**
     * Extend the sign from the given number of bits for the
     * input value.
     * 
     * @param bits number of significant bits in n
     * @param n value to extend
     * @return the sign-extended value
     */
    public static long signExtend(int bits, int n) {
        // With bits 4 and n 0b1010, extender is 8, the mask is ~7 and the result is -6.
        long extender = (long) Math.pow(2, (bits - 1));
        if ((n & extender) != 0) {
            long mask = ~(extender - 1);
            return n | mask;
        }
        return n;
    }
}
