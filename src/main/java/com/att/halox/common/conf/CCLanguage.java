package com.att.halox.common.conf;

/** The language of the user interface and of error texts. */
public enum CCLanguage {
    SP("sp"), EN("en");

    private final String value;

    CCLanguage(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
