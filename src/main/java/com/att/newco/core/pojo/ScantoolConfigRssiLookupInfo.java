/*
 * Reads the "lookupTable" array into a list of LookupTableInfo rows, null when the key is absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScantoolConfigRssiLookupInfo {
    @SerializedName("lookupTable")
    private ArrayList<LookupTableInfo> lookupTableInfoArrayList;

    public ArrayList<LookupTableInfo> getLookupTableInfoArrayList() {
        return lookupTableInfoArrayList;
    }
}
