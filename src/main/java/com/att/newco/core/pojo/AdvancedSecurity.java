/*
 * Holds advanced-security subscription status parsed from JSON, with the key
 * "subscriptionEnabledDate" stored in installedDate.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvancedSecurity implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("subscriptionEnabledDate")
    private String installedDate;
    @SerializedName("subscribed")
    private boolean subscribed;
    /**
     * Starts true. It stays true until code clears it, unless the JSON carries a "loading" key.
     */
    public boolean loading = true;

    public String getStatus() {
        return status;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This setter can only turn the flag on and has no way to clear it.
     */
    public void setSubscribed() {
        this.subscribed = true;
    }
}
