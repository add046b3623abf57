// Stand-in for an outside library that no registry serves: the carriers the login library tells
// apart, with their public MCC+MNC codes.
package com.hadoopz.OpenCarrierDetector;

/** A mobile carrier and the MCC+MNC codes of its networks. */
public enum MobileCarrierID {
    US_ATT("310030", "310070", "310150", "310170", "310280", "310380", "310410", "310560", "310680", "310950", "310980", "311180"),
    US_FirstNet("313100"),
    US_FirstNetLab("313110", "313120", "313130", "313140");

    private final String[] mccMncs;

    MobileCarrierID(String... mccMncs) {
        this.mccMncs = mccMncs;
    }

    public String[] getMccMncs() {
        return mccMncs.clone();
    }
}
