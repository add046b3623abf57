package com.att.halox.common.beans;

/** One part of a consent check's answer: what it is (JSON, cookie, location) and its value. */
public class ConsentCheckResponse {
    private final String key;
    private final String value;

    public ConsentCheckResponse(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
