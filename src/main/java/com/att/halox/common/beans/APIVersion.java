/*
 * Reports the library version as a fixed label and a matching build number.
 */
package com.att.halox.common.beans;

// ****************************************************************************
//
//	Version information of this library.
//
// ****************************************************************************
public class APIVersion {
    private final String versionAsString = "HaloXCommon-1.0.108";
    /**
     * Mirrors the number at the end of versionAsString; change both together.
     */
    private final int versionAsInt = 108;

    public String getVersionAsString() {
        return versionAsString;
    }

    @Override
    public String toString() {
        return "APIVersion{" +
                "versionAsString=" + versionAsString +
                ", versionAsInt=" + versionAsInt +
                '}';
    }

    public int getVersionAsInt() {
        return versionAsInt;
    }
}
