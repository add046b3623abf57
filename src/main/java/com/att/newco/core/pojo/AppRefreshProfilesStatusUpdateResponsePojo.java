package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a profile pause or resume: the profile's new status, "Paused" or "Active".
 */
public class AppRefreshProfilesStatusUpdateResponsePojo {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
