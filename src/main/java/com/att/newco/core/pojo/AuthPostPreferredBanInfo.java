/*
 * Request body holding a single defaultBan value, set by the constructor or the setter and
 * serialized by Gson under the key defaultBan.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AuthPostPreferredBanInfo {

    @SerializedName("defaultBan")
    private String defaultBan;

    public AuthPostPreferredBanInfo(String defaultBan) {
        this.defaultBan = defaultBan;
    }

    public String getDefaultBan() {
        return defaultBan;
    }

    public void setDefaultBan(String defaultBan) {
        this.defaultBan = defaultBan;
    }

}
