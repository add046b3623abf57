/*
 * Gson target for a JSON list of strings under "prioritizedDevices".
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrioritizedPojo {
    /**
     * Starts empty, so the getter returns an empty list rather than null if no JSON value replaces
     * it.
     */
    @SerializedName("prioritizedDevices")
    ArrayList<String> prioritized = new ArrayList<>();


    public ArrayList<String> getPrioritized() {
        return prioritized;
    }
}
