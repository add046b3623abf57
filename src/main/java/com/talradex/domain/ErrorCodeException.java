/*
 * Checked exception carrying an error code, built either from a plain message, which gets a
 * default generic code, or from a code, which also triggers a reflective static call. The
 * code-based constructor first produces a name string through decode, which runs packed int data
 * through sixteen keyed rounds per two-int block, using round keys derived from keyTable.
 * Reflective methods are looked up once and kept in ReflectionCache.cache under fixed integer
 * keys, so later calls skip the lookup. Every failure on these paths is rethrown unchecked, with a
 * reflective wrapper's cause surfaced in place of the wrapper.
 */
package com.talradex.domain;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.talradex.internal.CipherState;
import com.talradex.internal.ConfigInstance;
import com.talradex.internal.ErrorCodes;
import com.talradex.internal.ReflectionCache;

import java.lang.reflect.Method;

public final class ErrorCodeException extends Exception {
    /**
     * Byte deltas that decodeName adds one by one to build method names; filled by initTables
     * during class initialisation.
     */
    private static byte[] nameTable = null;
    private static int nameOffset = 0;
    // Branch-state counters; evenState stays even and oddState stays odd.
    private static int evenState;
    private static int oddState;
    /**
     * Source of the round keys decode uses; it must be assigned before any decode call, which the
     * static block ensures because it completes before any constructor runs.
     */
    private static int[] keyTable;
    /**
     * Set in both constructors; the code-taking one assigns it only after its reflective call
     * returns, since any failure there leaves the constructor by throwing.
     */
    final ErrorCodes.Code code;

    static {
        initTables();
        evenState = 0;
        oddState = 1;
        keyTable = new int[]{};
    }

    public ErrorCodeException(String message) {
        super(message);
        // Message-only errors fall back to the shared generic code, so the final field is always
        // set on this path.
        this.code = ConfigInstance.Defaults.GENERIC_ERROR;
    }

    public ErrorCodeException(ErrorCodes.Code code) {
        super(code.getMessage());
        try {
            int[] data = {};
            // Color.green(0) extracts the green byte of colour 0, which is 0, so the requested
            // length is 11 characters.
            int outputLength = 11 - Color.green(0);
            Object[] decoded = new Object[1];
            decode(data, outputLength, decoded);
            // Interned so equal names share one String instance.
            String name = ((String) decoded[0]).intern();
            try {
                Object[] args = new Object[2];
                args[1] = name;
                args[0] = code;
                // Looked up by its fixed cache key; on a miss the class is loaded and its static
                // values(Object, String) method is stored, so later constructions reuse it.
                Object method = ReflectionCache.cache.get(1447795495);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarSize() >> 8) + 57,
                            TextUtils.indexOf("", '0', 0) + 9112, (char) (44820 - View.MeasureSpec.getMode(0))))
                            .getMethod("values", Object.class, String.class);
                    ReflectionCache.cache.put(1447795495, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked method, so the underlying
                // cause is rethrown when present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.code = code;
        } catch (Throwable thrown) {
            // Turns any throwable, checked ones included, into an unchecked throw, so the
            // constructor needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Decrypts packed cipher blocks into a string of the given length.
    private static void decode(int[] data, int outputLength, Object[] result) {
        // The result goes to result[0] rather than a return value; the output buffer holds two
        // chars per input int, and the first outputLength chars become the string.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] output = new char[data.length * 2];
            int[] keys = keyTable;
            Throwable failure;
            decoding: {
                // First pass: each key goes through a cached static int-to-int method, building a
                // transformed array the same length as keyTable.
                if (keys != null) {
                    int count = keys.length;
                    int[] transformed = new int[count];
                    // On a first call, with oddState still 1, this sets evenState to 4.
                    evenState = (oddState + 3) % 128;
                    for (int k = 0; k < count; k++) {
                        int value;
                        try {
                            Object[] args = {keys[k]};
                            Object method = ReflectionCache.cache.get(-1470860508);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class cls = (Class) ReflectionCache.loadClass(46
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (android.os.Process.myPid() >> 22) + 11402,
                                        (char) (View.resolveSize(0, 0) + 41254));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeName(zero, zero, (byte) (zero + 1), name);
                                // The name comes from decodeName with count 0, so it is a single
                                // byte and no table entry is read.
                                method = cls.getMethod((String) name[0], int.class);
                                ReflectionCache.cache.put(-1470860508, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Leaves the labelled block with the failure recorded and jumps
                            // straight to the rethrow below.
                            break decoding;
                        }
                        transformed[k] = value;
                    }
                    keys = transformed;
                }
                // Round keys have as many entries as keyTable; the rounds below read indices 0 to
                // 17, so at least 18 are needed.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // Second pass over keyTable itself, again through the cached int method; this
                // output is what feeds roundKeys.
                int[] source = keyTable;
                if (source != null) {
                    int step = evenState + 3;
                    oddState = step % 128;
                    int sourceLength = source.length;
                    int[] converted = new int[sourceLength];
                    // The start index follows the parity of step: even starts at 1, odd at 0. With
                    // evenState 4, step is 7, so the walk starts at 0.
                    int position = step % 2 == 0 ? 1 : 0;
                    while (position < sourceLength) {
                        int branch = evenState + 37;
                        oddState = branch % 128;
                        // The parity of branch picks the stride: even doubles position, odd moves
                        // it by one, and positions skipped by doubling stay zero. With evenState
                        // 4, branch is 41, so each step advances by one.
                        if (branch % 2 == 0) {
                            int value;
                            try {
                                Object[] args = {source[position]};
                                Object method = ReflectionCache.cache.get(-1470860508);
                                if (method == null) {
                                    int pressed = 45 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    Class cls = (Class) ReflectionCache.loadClass(pressed,
                                            11403 - (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1),
                                            (char) (TextUtils.getOffsetAfter("", 0) + 41254));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeName(zero, zero, (byte) (zero + 1), name);
                                    method = cls.getMethod((String) name[0], int.class);
                                    ReflectionCache.cache.put(-1470860508, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            converted[position] = value;
                            position <<= 1;
                        } else {
                            int value;
                            try {
                                Object[] args = {source[position]};
                                Object method = ReflectionCache.cache.get(-1470860508);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(45 - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 11402,
                                            (char) (TextUtils.indexOf("", '0', 0) + 41255));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeName(zero, zero, (byte) (zero + 1), name);
                                    method = cls.getMethod((String) name[0], int.class);
                                    ReflectionCache.cache.put(-1470860508, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            converted[position] = value;
                            position++;
                        }
                        oddState = (evenState + 101) % 128;
                    }
                    source = converted;
                }
                // Copies keyCount entries from the converted array, so roundKeys matches it in
                // length.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                // index walks data two ints per block; output slots index*2 through index*2+3
                // receive that block's four chars.
                state.index = 0;
                blocks: while (true) {
                    if (state.index < data.length) {
                        // Each int splits into a high and a low 16-bit char, and the pairs are
                        // then rejoined into the 32-bit left and right halves.
                        block[0] = (char) (data[state.index] >> 16);
                        block[1] = (char) data[state.index];
                        block[2] = (char) (data[state.index + 1] >> 16);
                        block[3] = (char) data[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // Key order is permuted before the rounds and again after the block, so
                        // each block sees the keys as permuteKeys leaves them.
                        CipherState.permuteKeys(roundKeys);
                        // Each round mixes a key into left, applies roundFunction, and combines
                        // the result through the cached four-argument static method; the old right
                        // then becomes left and the method's result becomes right.
                        for (int round = 0; round < 16; round++) {
                            state.left ^= roundKeys[round];
                            int mixed = CipherState.roundFunction(state.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.cache.get(1537144899);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(51 - View.MeasureSpec.getMode(0),
                                            12097 - (KeyEvent.getMaxKeyCode() >> 16),
                                            (char) TextUtils.getOffsetBefore("", 0));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    decodeName(zero, zero, (byte) zero, name);
                                    method = cls.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    ReflectionCache.cache.put(1537144899, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = value;
                        }
                        // Undoes the last round's half shift, then mixes in keys 16 and 17.
                        int left = state.left;
                        state.left = state.right;
                        state.right = left;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        // The halves are split back into four chars in the same high-then-low
                        // order they were read.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.permuteKeys(roundKeys);
                        output[state.index * 2] = block[0];
                        output[state.index * 2 + 1] = block[1];
                        output[state.index * 2 + 2] = block[2];
                        output[state.index * 2 + 3] = block[3];
                        // The two-argument static call receives the state after each block;
                        // success continues the loop, and failure leaves it for the rethrow.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.cache.get(-199862437);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(54 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        6214 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (char) Color.alpha(0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.cache.put(-199862437, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // Reached once index is no longer below data.length; the string is cut to the
                    // first outputLength chars of the buffer.
                    result[0] = new String(output, 0, outputLength);
                    return;
                }
            }
            // Unwraps reflective wrappers so callers see the invoked method's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the name table.
    private static void decodeName(int seed, byte count, int start, Object[] result) {
        // Produces count*4+1 bytes: the first is the starting value, and each later one adds the
        // next table delta to a running value.
        int last = count * 4;
        byte[] table = nameTable;
        int current = start + 102;
        int position = seed * 3 + 4;
        byte[] bytes = new byte[last + 1];
        int index = -1;
        // Without a table, the start value is replaced by last plus the initial position, and
        // position moves one ahead.
        if (table == null) {
            int previous = position;
            position++;
            current = last + previous;
        }
        while (true) {
            index++;
            bytes[index] = (byte) current;
            if (index == last) {
                // The high-byte String constructor gives each char a zero top byte and the byte's
                // unsigned value below it, so each byte maps to one char.
                result[0] = new String(bytes, 0);
                return;
            }
            // Deltas are signed bytes, so they can lower the running value as well as raise it;
            // each store truncates that value to a byte.
            byte delta = table[position];
            position++;
            current += delta;
        }
    }

    static void initTables() {
        nameTable = new byte[]{};
        nameOffset = 252;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, and with T inferred as RuntimeException the
        // compiler accepts any throwable; the RuntimeException return type lets callers write
        // throw sneakyThrow(...), so flow analysis treats the call as ending the path.
        throw (T) thrown;
    }
}
