package com.lanvotro.instrument.internal;

/** Flags shared by more than one flag type. */
public enum FlagSource {
    ENCRYPTED(32);

    private final int flag;

    FlagSource(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
