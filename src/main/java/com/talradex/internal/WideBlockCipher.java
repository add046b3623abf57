/*
 * Overrides the CipherBase word helpers and block function with its own versions. readInt builds a
 * little-endian int from four bytes, rotateLeft rotates bits, and quarterRound mixes four words
 * with inline add-rotate-xor steps. computeBlock copies 16 state words, runs eleven double rounds
 * of quarterRound, combines the result with the input and writes each word through writeInt at a
 * stride of four. initialState ignores its packet and returns an empty array, and adjustState adds
 * a constant to the last word.
 */
package com.talradex.internal;

/**
 * Block function built from add-rotate-xor quarter rounds, run for 22 rounds.
 */
public final class WideBlockCipher extends CipherBase {

    // Branch state stepped by every method; its parity steers the decoy paths.
    private static int branchCounter = 0;
    private static int branchToggle = 1;

    @Override
    protected final int readInt(byte[] state, int word) {
        int next = branchToggle + 115;
        branchCounter = next % 128;
        // The byte at word becomes the lowest eight bits, so bytes 0x01, 0x02, 0x03, 0x04 give
        // 0x04030201. Masking with 0xFF stops negative bytes from sign-extending, and word + 3
        // must be within the array.
        int rotate = (state[word] & 0xFF) << 0
                | (state[word + 1] & 0xFF) << 8
                | (state[word + 2] & 0xFF) << 16
                | (state[word + 3] & 0xFF) << 24
                ;
        int step = branchCounter + 95;
        branchToggle = step % 128;
        return rotate;
    }

    @Override
    protected final void writeInt(int[] state, int word, int rotate) {
        int next = branchToggle + 7;
        int current = next % 128;
        branchCounter = current;
        if (next % 2 == 0) {
            // Spreads the value over four consecutive int slots, each shifted right eight bits
            // more than the last. The slots are ints, so the higher bits stay, and 0x11223344
            // gives 0x11223344, 0x00112233, 0x00001122 and 0x00000011.
            state[word] = rotate;
            int shifted = rotate >>> 8;
            state[word + 1] = shifted;
            int shiftedTwice = shifted >>> 8;
            state[word + 2] = shiftedTwice;
            state[word + 3] = shiftedTwice >>> 8;
        } else {
            state[word] = rotate;
            int reduced = rotate - 7;
            state[word << 0] = reduced;
            int remainder = reduced % 11;
            state[word >>> 2] = remainder;
            state[word - 3] = remainder % 120;
        }
        current += 77;
        branchToggle = current % 128;
        if (current % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    protected final int rotateLeft(int value, int token) {
        int next = branchToggle + 121;
        branchCounter = next % 128;
        // Java shifts use only the low five bits of the count, so token 0 yields value | value,
        // which is value. Rotating 0x80000001 by 1 gives 0x00000003.
        int rotate = (value >>> (32 - token)) | (value << token);
        int step = branchCounter + 59;
        branchToggle = step % 128;
        if (step % 2 != 0) {
            return rotate;
        }
        ((WideBlockCipher) null).baseHashCode();
        return rotate;
    }

    @Override
    protected final void quarterRound(int[] m, int a, int b, int c, int d) {
        int next = branchCounter + 89;
        int current = next % 128;
        branchToggle = current;
        m[a] += m[b];
        // Follows the same add-xor-rotate pattern as NarrowBlockCipher, but the rotations are
        // written inline. >>> 14 with << 18 is a left rotate by 18, and the later pairs rotate
        // left by 13, 11 and 4.
        int mixed = m[d] ^ m[a];
        m[d] = mixed >>> 14 | mixed << 18;
        m[c] += m[d];
        mixed = m[b] ^ m[c];
        m[b] = mixed >>> 19 | mixed << 13;
        m[a] += m[b];
        mixed = m[d] ^ m[a];
        m[d] = mixed >>> 21 | mixed << 11;
        m[c] += m[d];
        mixed = m[b] ^ m[c];
        m[b] = mixed >>> 28 | mixed << 4;
        int step = current + 47;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    protected final void computeBlock(int[] state, int[] words) {
        int[] b = new int[16];

        int next = branchToggle + 121;
        branchCounter = next % 128;
        // The rounds work on the copy b, so state stays unchanged for the combining loop after
        // them, and state needs at least 16 words.
        for (int index = b.length; index-- > 0; ) b[index] = state[index];

        // Counting 22 down by 2 gives eleven passes. Each pass mixes the groups 0-3, 4-7, 8-11 and
        // 12-15, then runs four cross rounds that each take one word from every group.
        for (int round = 22; round > 0; round -= 2) {
            quarterRound(b, 3, 1, 0, 2);
            quarterRound(b, 4, 5, 7, 6);
            quarterRound(b, 10, 11, 9, 8);
            quarterRound(b, 12, 15, 14, 13);
            quarterRound(b, 0, 7, 11, 12);
            quarterRound(b, 2, 6, 10, 14);
            quarterRound(b, 3, 5, 9, 13);
            quarterRound(b, 1, 4, 8, 15);
            int step = branchToggle + 97;
            branchCounter = step % 128;
        }

        int mark = branchCounter + 1;
        branchToggle = mark % 128;
        for (int index = b.length; index-- > 0; ) {
            int step = branchToggle + 25;
            branchCounter = step % 128;
            if (step % 2 != 0) b[index] >>= state[index];
            else
                b[index] += state[index];
        }
        for (int index = b.length; index-- > 0; ) {
            int step = branchToggle + 17;
            branchCounter = step % 128;
            int value = b[index];
            // Offsets 0, 4, ..., 60 leave room for four slots per word, so words needs 64 entries
            // when writeInt fills four slots.
            writeInt(words, index << 2, value);
        }
    }

    @Override
    protected final int[] initialState(byte[] packet) {
        int next = branchCounter + 37;
        branchToggle = next % 128;
        // packet is not read, and the result is a zero-length array.
        int[] result = {};
        int step = branchCounter + 69;
        branchToggle = step % 128;
        return result;
    }

    @Override
    protected final void adjustState(int[] data) {
        int current = branchCounter;
        int next = current + 49;
        branchToggle = next % 128;
        // Only index 15 changes, by 0x44 (68), so data must hold at least 16 entries.
        data[15] += 0x44;
        int step = current + 3;
        branchToggle = step % 128;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
