package com.att.astb.lib.constants;

public enum HaloCPushType {
    PUSH, QR, SMS;
    private String value;

    public String getValue() {
        return value;
    }
}
