/*
 * Holds one website entry and whether it is allowed. Gson binds the fields, and the class is
 * Serializable so it can be passed as a whole.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WebsiteFilterPojo implements Serializable{
    @SerializedName("website")
    String website;
    @SerializedName("allowed")
    boolean allowed;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * This copy constructor is the only constructor. Given null, website stays null and allowed
     * stays false.
     */
    public WebsiteFilterPojo(WebsiteFilterPojo websiteFilterPojo) {
        if(websiteFilterPojo!=null) {
            allowed = websiteFilterPojo.allowed;
            website = websiteFilterPojo.website;
        }
    }
}
