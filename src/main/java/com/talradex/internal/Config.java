/*
 * Implements a ChaCha-style block transform over a 16-word int state. initState places key words
 * among fixed constants, computeBlock runs add-xor-rotate quarter rounds on a copy, adds the input
 * back and emits the words through storeWord, and advanceState changes one word of a given state.
 * The static counter and index fields are shared by every instance, rewritten modulo 128 on each
 * call, and their parity picks branches.
 */
package com.talradex.internal;

public final class Config extends CipherBase {
    private static int counter = 1;
    private static int index = 0;

    @Override
    protected final int rotateLeft(int value, int distance) {
        int step = counter + 77;
        index = step % 128;
        counter = (index + 33) % 128;
        // Rotates left with wraparound, so value 0x01000000 with distance 8 gives 0x00000001; Java
        // masks shift counts to five bits, so distance 0 returns the value unchanged.
        return (value >>> (32 - distance)) | (value << distance);
    }

    @Override
    protected final void quarterRound(int[] state, int a, int b, int c, int d) {
        int current = counter;
        index = (current + 65) % 128;
        // Four add-xor-rotate steps rotate d left by 17, b by 10, d by 8 and b by 5; int additions
        // wrap on overflow.
        state[a] = state[a] + state[b];
        int j = state[d] ^ state[a];
        state[d] = (j >>> 15) | (j << 17);
        state[c] = state[c] + state[d];
        int j2 = state[b] ^ state[c];
        state[b] = (j2 >>> 22) | (j2 << 10);
        state[a] = state[a] + state[b];
        int j3 = state[a] ^ state[d];
        state[d] = (j3 >>> 24) | (j3 << 8);
        state[c] = state[c] + state[d];
        int j4 = state[b] ^ state[c];
        state[b] = (j4 >>> 27) | (j4 << 5);
        int step = current + 3;
        index = step % 128;
        if (step % 2 != 0) {
            // always throws NullPointerException
            ((Config) null).superHashCode();
        }
    }

    @Override
    protected final void computeBlock(int[] input, int[] out) {
        int[] working = new int[16];
        for (int i = 16; i > 0; i--) {
            working[i - 1] = input[i - 1];
        }
        // j takes the values 14, 12, ... 2, giving seven passes of eight quarter rounds, each pass
        // mixing one grouping of the words and then another.
        for (int j = 14; j > 0; j -= 2) {
            index = (counter + 123) % 128;
            quarterRound(working, 3, 2, 0, 1);
            quarterRound(working, 7, 4, 6, 5);
            quarterRound(working, 9, 8, 11, 10);
            quarterRound(working, 15, 13, 12, 14);
            quarterRound(working, 3, 7, 9, 15);
            quarterRound(working, 2, 4, 8, 13);
            quarterRound(working, 0, 6, 11, 12);
            quarterRound(working, 1, 5, 10, 14);
        }
        index = (counter + 107) % 128;
        for (int i3 = 16; i3 > 0; i3--) {
            counter = ((index + 27) % 128);
            // Each output word is the permuted word plus the original input word at the same
            // position.
            working[i3 - 1] += input[i3 - 1];
        }
        counter = (index + 113) % 128;
        for (int i4 = 16; i4 > 0; i4--) {
            index = ((counter + 121) % 128);
            if (index % 2 != 0) {
                storeWord(out, 4 / (i4 - 1), working[i4 - 1]);
            } else {
                // Passes byte offset (i4-1)*4, so word 15 goes to offset 60 and word 0 to offset
                // 0.
                storeWord(out, (i4 - 1) * 4, working[i4 - 1]);
            }
        }
    }

    @Override
    protected final int[] initState(byte[] key) {
        counter = (index + 7) % 128;
        int[] state = new int[]{-1076250137, loadWord(key, 0), loadWord(key, 16), -2103817776, 689986455, loadWord(key, 24), -130502824, loadWord(key, 4), loadWord(key, 28), loadWord(key, 8), loadWord(key, 20), 352784487, -1320011084, -1247062252, -598473541, loadWord(key, 12)};
        index = (counter + 55) % 128;
        return state;
    }

    @Override
    protected final void advanceState(int[] state) {
        int current = counter;
        int step = current + 115;
        index = step % 128;
        if (step % 2 == 0) {
            state[4] += 74;
        } else {
            // Int shift counts are masked to five bits, so this shifts by 31 and leaves 0 or -1 by
            // the sign bit.
            state[3] >>= 63;
        }
        current += 7;
        index = current % 128;
        if (current % 2 != 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
