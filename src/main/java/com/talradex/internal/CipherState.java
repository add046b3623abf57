package com.talradex.internal;

/**
 * Working state of the string decoder in {@code ErrorCodeException}. The code hides those strings
 * and their tables are empty; this build decodes none, so the block steps are not written.
 */
public final class CipherState {
    public int index;
    public int left;
    public int right;

    public static void permuteKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden strings are not decoded in this build");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden strings are not decoded in this build");
    }
}
