package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A VPN location; status is true for the one in use.
 */
public class VPNDetail {

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private boolean status;

    public String getName() {
        return name;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
