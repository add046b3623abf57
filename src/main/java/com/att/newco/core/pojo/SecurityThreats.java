/*
 * Holds one security-threat entry parsed by Gson, with count, message, percentage and type mapped
 * to the JSON keys of the same names and each exposed through a plain getter and setter.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class SecurityThreats {

    @SerializedName("count")
    private int count;

    @SerializedName("message")
    private String message;

    /**
     * Percentage is kept as text, so any parsing or number formatting is left to the callers.
     */
    @SerializedName("percentage")
    private String percentage;

    @SerializedName("type")
    private String type;

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
