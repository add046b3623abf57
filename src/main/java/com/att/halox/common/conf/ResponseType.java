/*
 * Maps three response kinds to the lowercase strings code, id_token and token. fromValue finds a
 * constant by exact match and throws IllegalArgumentException on empty, null or unrecognised
 * input, and toString returns the string.
 */
package com.att.halox.common.conf;

public enum ResponseType {

    ResponseType_CODE ("code"),
    ResponseType_ID_TOKEN ("id_token"),
    ResponseType_TOKEN ("token");

    private final String value;

    ResponseType(String v) {
        value = v;
    }


    public String getValue() {
        return value;
    }

    public static ResponseType fromValue(String v) {
        if ("".equals(v) || (v == null))
            throw new IllegalArgumentException(v);
        for (ResponseType m : ResponseType.values()) {
            if (m.getValue().equals(v)) {
                return m;
            }
        }
        throw new IllegalArgumentException(v);
    }

    @Override
    public String toString() {
        return value;
    }

}
