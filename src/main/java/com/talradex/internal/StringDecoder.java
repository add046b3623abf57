package com.talradex.internal;

/**
 * Pair step of the string decoder in {@link ScoredEntry}. The code hides those strings; this build
 * decodes none.
 */
final class StringDecoder {
    private StringDecoder() {}

    static void decodePair(char[] pair, char a, char b, char c, char d) {
        throw new UnsupportedOperationException("hidden strings are not decoded in this build");
    }
}
