package com.talradex.internal;

/** Shared state of the string decoding in {@link ConfigInstance}. */
final class StringDecoderState {
    static final Object lock = new Object();
    static int multiplier;
    static int index;

    private StringDecoderState() {}
}
