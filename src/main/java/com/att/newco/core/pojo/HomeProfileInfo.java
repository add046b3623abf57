/*
 * Holds a home's floor count, square footage text and basement flag from JSON; hasBasement is a
 * boxed Boolean that is null when absent, while floors reads 0.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class HomeProfileInfo {
    @SerializedName("floors")
    private int floors;
    @SerializedName("sqrFootage")
    private String sqrFootage;
    @SerializedName("hasBasement")
    private Boolean hasBasement;

    public int getFloors() {
        return floors;
    }

    public String getSqrFootage() {
        return sqrFootage;
    }

    public Boolean getHasBasement() {
        return hasBasement;
    }
}
