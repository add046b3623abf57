/*
 * Keeps one score as bytes that a ByteCodec encodes on construction, decoding them only when
 * getValue is called. The factory methods turn a long, a String or a char array into bytes with
 * FraudScore helpers and build the entry through AnalysesEntry.create. destroy zeroes and drops
 * the encoded bytes and the codec, after which isDestroyed reports true and getValue throws
 * IllegalStateException. The instance methods synchronize on the entry, so destroy cannot
 * interleave with a read.
 */
package com.talradex.internal;

import java.util.Arrays;

import javax.security.auth.Destroyable;

/**
 * Holds a single score entry, encoded through a {@link ByteCodec}.
 * The value is not kept in the clear.
 */
public final class ScoredEntry implements Destroyable {

    // Branch state stepped by every method; its parity steers the decoy paths.
    private static int branchCounter = 0;
    private static int branchToggle = 1;
    /**
     * Holds the codec output for the raw score, and destroy zero-fills it and sets it to null.
     */
    private byte[] encoded;
    /**
     * A null codec is the destroyed marker that isDestroyed tests.
     */
    private ByteCodec codec;

    ScoredEntry(byte[] raw, ByteCodec codec) {
        // The codec is checked before encode is called, so a null codec fails with
        // IllegalArgumentException rather than a NullPointerException.
        if (codec == null) {
            throw new IllegalArgumentException(unscramble("").intern());
        }
        this.encoded = codec.encode(raw);
        this.codec = codec;
    }

    @Override
    public final synchronized void destroy() {
        int next = branchToggle + 61;
        branchCounter = next % 128;
        if (encoded != null) {
            // Zeroing before dropping the reference overwrites the bytes in this array rather than
            // leaving them intact for the garbage collector.
            Arrays.fill(encoded, (byte) 0);
            encoded = null;
        }
        if (codec != null) {
            int step = branchCounter + 35;
            branchToggle = step % 128;
            if (step % 2 == 0) {
                codec = null;
                int length = ((Object[]) null).length;
            } else {
                codec = null;
            }
        }
        int last = branchToggle + 107;
        branchCounter = last % 128;
        if (last % 2 != 0) {
            ((ScoredEntry) null).baseHashCode();
        }
    }

    @Override
    public final synchronized boolean isDestroyed() {
        // Only the codec is tested, since destroy clears it in the same synchronized call that
        // clears the bytes.
        if (codec == null) {
            int next = branchCounter + 7;
            branchToggle = next % 128;
            int step = branchToggle + 73;
            branchCounter = step % 128;
            return true;
        }
        return false;
    }

    public final synchronized String getValue() {
        int next = branchCounter + 45;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            boolean destroyed = isDestroyed();
            int length = ((Object[]) null).length;
            if (destroyed) {
                throw new IllegalStateException(unscramble("").intern());
            }
        } else if (isDestroyed()) {
            throw new IllegalStateException(unscramble("").intern());
        }
        // Decoding runs on every call, and FraudScore.bytesToString turns the decoded bytes into
        // text.
        String result = FraudScore.bytesToString(codec.decode(encoded));
        int step = branchCounter + 43;
        branchToggle = step % 128;
        return result;
    }

    public static ScoredEntry fromLong(long score) {
        int next = branchToggle + 11;
        branchCounter = next % 128;
        // The score passes through its decimal text, so 42 becomes the bytes stringToBytes makes
        // from "42", and -7 those from "-7".
        ScoredEntry e = AnalysesEntry.create(FraudScore.stringToBytes(String.valueOf(score)));
        int step = branchToggle + 79;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            return e;
        }
        ((ScoredEntry) null).baseHashCode();
        return e;
    }

    public static ScoredEntry fromString(String score) {
        int next = branchCounter + 107;
        branchToggle = next % 128;
        ScoredEntry e = AnalysesEntry.create(FraudScore.stringToBytes(score));
        int step = branchCounter + 39;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return e;
    }

    public static ScoredEntry fromChars(char... score) {
        int next = branchCounter + 83;
        branchToggle = next % 128;
        // Because the parameter is varargs, fromChars('4', '2') and fromChars(new char[]{'4',
        // '2'}) both reach charsToBytes.
        ScoredEntry e = AnalysesEntry.create(FraudScore.charsToBytes(score));
        if (next % 2 == 0) {
            ((ScoredEntry) null).baseHashCode();
        }
        return e;
    }

    /**
     * Decodes two chars at a time with StringDecoder.decodePair and the four static keys, passed
     * in the order keyB, keyC, keyA, keyD. The input length must be even, since each step reads
     * index + 1.
     */
    private static String unscramble(String h) {
        Object source = h;
        if (h != null) {
            int next = branchCounter + 49;
            branchToggle = next % 128;
            source = h.toCharArray();
            if (next % 2 == 0) {
                int trap = 17 / 0;
            }
            int step = branchToggle + 51;
            branchCounter = step % 128;
        }
        // A null input leaves source null, so reading chars.length throws a NullPointerException.
        char[] chars = (char[]) source;
        char[] result = new char[chars.length];
        char[] relative = new char[2];
        for (int index = 0; index < chars.length; index += 2) {
            int next = branchToggle + 47;
            branchCounter = next % 128;
            relative[0] = chars[index];
            relative[1] = chars[index + 1];
            StringDecoder.decodePair(relative, keyB, keyC, keyA, keyD);
            result[index] = relative[0];
            result[index + 1] = relative[1];
        }

        // The first decoded char holds the length of the text that follows it.
        return new String(result, 1, result[0]);
    }

    private int baseHashCode() {
        return super.hashCode();
    }

    /**
     * These keys for unscramble are set once, in the static block below.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static
    {
        keyA = 43631;
        keyB = 11628;
        keyC = 2061;
        keyD = 10205;
    }

}
