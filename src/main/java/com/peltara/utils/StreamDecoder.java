/*
 * Mutable per-input state built over a BytePattern's arrays. reset must be called for each new
 * input; it fills in the counters and moves state from START to NEEDS_INPUT.
 */
package com.peltara.utils;

/**
 * Holds the decoding state for a {@link BytePattern}.
 */
public class StreamDecoder implements StreamMatcher {
    public final byte window[];
    public final short[] codeTable;
    public final short[] distTable;

    public StreamMatcher.State state;
    public int inputLength = 0;
    public int bytesAvailable = 0;
    public int windowOffset = 0;
    public int windowSize = 0;
    public int outputPos = 0;
    public int outputEnd = 0;
    public int lastPos = -1;

    public StreamDecoder (BytePattern pattern) {
        // The arrays are the pattern's own references, not copies, so a change to the pattern
        // shows here.
        this.window = pattern.bytes;
        this.codeTable = pattern.shortTable;
        this.distTable = pattern.indexTable;
        state = StreamMatcher.State.START;
    }

    /**
     * Resets the state for a new input; a negative length means unbounded.
     */
    public final void reset (int length) {
        // A negative length is treated as unbounded and becomes Integer.MAX_VALUE.
        if (length < 0) {
            length = Integer.MAX_VALUE;
        }

        inputLength = length;
        bytesAvailable = length;
        windowSize = window.length;
        // For example, length 100 with a 16-byte window gives 84; an input shorter than the window
        // gives a negative offset.
        windowOffset = length - window.length;
        state = StreamMatcher.State.NEEDS_INPUT;
        outputEnd = windowSize;
        outputPos = 0;
        lastPos = -1;
    }

}
