// Stand-in for an outside library that no registry serves: tells the carrier from an MCC+MNC.
package com.hadoopz.OpenCarrierDetector;

/** Finds the carrier whose networks include an MCC+MNC code. */
public class CarrierIDDetecter {

    /** The carrier of a six-digit MCC+MNC, or null when it is none of the known ones. */
    public MobileCarrierID DetectMyCarrierID(String mccMnc) {
        if (mccMnc == null) {
            return null;
        }
        for (MobileCarrierID carrier : MobileCarrierID.values()) {
            for (String code : carrier.getMccMncs()) {
                if (code.equals(mccMnc.trim())) {
                    return carrier;
                }
            }
        }
        return null;
    }
}
