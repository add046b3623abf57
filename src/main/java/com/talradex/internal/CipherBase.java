package com.talradex.internal;

/**
 * Shared word helpers of the block functions {@link Config}, {@link NarrowBlockCipher} and
 * {@link WideBlockCipher}, which override the steps they change. The encrypted configuration these
 * ciphers open is not decoded in this build: there is no key and no keystream here.
 */
abstract class CipherBase {

    protected abstract void quarterRound(int[] state, int a, int b, int c, int d);

    protected abstract void computeBlock(int[] input, int[] out);

    protected int[] initState(byte[] key) {
        return initialState(key);
    }

    protected int[] initialState(byte[] key) {
        return new int[16];
    }

    protected void advanceState(int[] state) {
        adjustState(state);
    }

    protected void adjustState(int[] state) {
    }

    protected int rotateLeft(int value, int distance) {
        return Integer.rotateLeft(value, distance);
    }

    // Little-endian word at a byte offset.
    protected int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8
                | (bytes[offset + 2] & 0xFF) << 16 | (bytes[offset + 3] & 0xFF) << 24;
    }

    /** The configuration's word load is one of the hidden steps, not rebuilt here. */
    protected int loadWord(byte[] bytes, int offset) {
        throw new UnsupportedOperationException("the guard's configuration is not decoded in this build");
    }

    // Splits a word into four byte values at out[offset..offset + 3].
    protected void writeInt(int[] out, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (value >>> (8 * i)) & 0xFF;
        }
    }

    /** The configuration's word store is one of the hidden steps, not rebuilt here. */
    protected void storeWord(int[] out, int offset, int value) {
        throw new UnsupportedOperationException("the guard's configuration is not decoded in this build");
    }
}
