/*
 * Lists the stored biometric outcomes, each paired with the label BiometricAuth writes to
 * preferences, and maps a label back to its constant.
 */
package com.att.astb.lib.login.biometric;

public enum BiometricResult {

    NONE("NONE"),

    NOTSUPPORTED("NOTSUPPORTED"),

    ERROR("ERROR"),

    DECLINED("DECLINED"),

    ACCECPTED("ACCECPTED");

    private String label;

    BiometricResult(String value) {
        this.label = value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Matching is exact and case-sensitive: "DECLINED" gives DECLINED, while "declined" gives
     * null. A null or empty label throws IllegalArgumentException.
     */
    public static BiometricResult fromLabel(String label) {
        if ("".equals(label) || null == label) {
            throw new IllegalArgumentException(label);
        }
        for (BiometricResult biometricResult : BiometricResult.values()) {
            if (null != biometricResult && label.equals(biometricResult.getLabel())) {
                return biometricResult;
            }
        }

        return null;
    }
}
