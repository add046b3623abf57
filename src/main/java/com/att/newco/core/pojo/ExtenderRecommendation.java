/*
 * Gson-mapped extender advice: how many extenders and which rooms.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExtenderRecommendation {


    @SerializedName("count")
    private Integer count;

    @SerializedName("rooms")
    private ArrayList<String> rooms;

    /**
     * Sets only the count; rooms stays null when the object is built this way.
     */
    public ExtenderRecommendation(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public ArrayList<String> getRooms() {
        return rooms;
    }
}
