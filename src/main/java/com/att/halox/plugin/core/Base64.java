package com.att.halox.plugin.core;

/** Base64 without line breaks, as the entitlement server's AKA fields carry it. */
public class Base64 {

    public static byte[] decode(String value) {
        return android.util.Base64.decode(value, android.util.Base64.NO_WRAP);
    }

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
