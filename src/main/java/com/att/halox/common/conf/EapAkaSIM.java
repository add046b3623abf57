/*
 * Maps two SIM environments to strings, SIM_LAB to "STAGE" and SIM_PROD to "PROD". fromValue does
 * the reverse, case-sensitive lookup and throws IllegalArgumentException for empty, null or
 * unknown input.
 */
package com.att.halox.common.conf;

public enum EapAkaSIM {

    SIM_LAB ("STAGE"),
    SIM_PROD ("PROD");

    private final String value;

    EapAkaSIM(String v) {
        value = v;
    }


    public String getValue() {
        return value;
    }

    public static EapAkaSIM fromValue(String v) {
        if ("".equals(v) || (v == null))
            throw new IllegalArgumentException(v);
        for (EapAkaSIM m : EapAkaSIM.values()) {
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
