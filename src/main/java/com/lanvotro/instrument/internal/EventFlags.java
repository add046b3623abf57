package com.lanvotro.instrument.internal;

/** Base of the event flag constants ({@code EventType}, {@code ErrorType}): one bit each. */
public class EventFlags {
    private final int flag;

    protected EventFlags(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return flag;
    }
}
