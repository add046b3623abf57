/*
 * Reads the "steps" array into a list of StepsInfo entries, null when the key is missing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScantoolConfigStepsInfo {
    @SerializedName("steps")
    private ArrayList<StepsInfo> stepsInfoArrayList;

    public ArrayList<StepsInfo> getStepsInfoArrayList() {
        return stepsInfoArrayList;
    }
}
