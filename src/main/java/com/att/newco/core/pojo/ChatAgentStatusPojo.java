/*
 * Holds a chat agent status reply that Gson reads from the inHOP, status and availability keys. It
 * also holds an HTTP response code that is set separately. Only status, availability and the code
 * have getters.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class ChatAgentStatusPojo {

    /**
     * This field has no annotation, so Gson matches it by its field name. The setter lets the
     * caller attach the reply's status code.
     */
    private int httpResponseCode;

    @SerializedName("inHOP")
    private boolean inHOP;

    @SerializedName("status")
    private String status;

    @SerializedName("availability")
    private boolean availability;

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public int getHttpResponseCode() {
       return httpResponseCode;
    }

    public ChatAgentStatusPojo(boolean inHOP, String status, boolean availability) {
        this.inHOP = inHOP;
        this.status = status;
        this.availability = availability;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAvailability() {
        return availability;
    }
}
