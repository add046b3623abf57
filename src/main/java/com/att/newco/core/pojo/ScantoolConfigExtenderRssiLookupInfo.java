/*
 * Reads the "extenderLookupTable" array from config into a list of LookupTableInfo rows, null when
 * the key is missing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScantoolConfigExtenderRssiLookupInfo {
    @SerializedName("extenderLookupTable")
    private ArrayList<LookupTableInfo> extenderLookupTableInfoArrayList;

    public ArrayList<LookupTableInfo> getExtenderLookupTableInfoArrayList() {
        return extenderLookupTableInfoArrayList;
    }
}
