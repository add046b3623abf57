package com.dalvarel.IProtocol.log;

/** Holds the log that the bridge's classes write to. */
public final class UniversalLogHolder {

    private static volatile UniversalLogSupporter logSupporter;

    private UniversalLogHolder() {
    }

    public static void setLogSupporter(UniversalLogSupporter supporter) {
        logSupporter = supporter;
    }

    public static UniversalLogSupporter getLogSupporter() {
        return logSupporter;
    }
}
