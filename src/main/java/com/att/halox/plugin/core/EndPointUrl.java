/*
 * Maps the two environments to their endpoint strings, and toString yields the raw string.
 * fromValue reverses the mapping and throws IllegalArgumentException for null, empty or unknown
 * values.
 */
package com.att.halox.plugin.core;

/**
 * EndPointUrl.java
 */

public enum EndPointUrl {
    URL_LAB(""),
    URL_PROD("https://ses-server.example/WFC");

    private final String value;


    EndPointUrl(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static EndPointUrl fromValue(String value){
        if("".equals(value) || value == null)
            throw new IllegalArgumentException(value);
        for(EndPointUrl endPointUrl:values())
            if(endPointUrl.value.equals(value))
                return endPointUrl;
        throw new IllegalArgumentException(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
