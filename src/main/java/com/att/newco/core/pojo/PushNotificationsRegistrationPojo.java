/*
 * Carries the body of a push-notification registration request, built through its setters and
 * turned into JSON by Gson under the keys named in each annotation. Most fields start with a
 * value, so an unset field still holds an empty string or false rather than null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushNotificationsRegistrationPojo
{
    @SerializedName("categoryIds")
    private List<String> categoryIds = null;

    @SerializedName("deviceId")
    private String deviceId ="";

    @SerializedName("deviceToken")
    private String deviceToken ="";

    @SerializedName("rgSerial")
    private String rgSerial ="";

    @SerializedName("ban")
    private String ban="";

    @SerializedName("enable")
    private Boolean enable = false;

    /**
     * No setter exists, so an instance built by the constructor always reports Android as its
     * client type.
     */
    @SerializedName("clientType")
    private String clientType = "Android";

    /**
     * @return The categoryIds
     */
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * @return The enable
     */
    public Boolean getEnable() {
        return enable;
    }

    /**
     * @param ban The ban
     */
    public void setBan(String ban) {
        this.ban = ban;
    }

    /**
     * @param categoryIds The categoryIds
     */
    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceToken The deviceToken
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * @param enable The enable
     */
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * @param rgSerial The rgSerial
     */
    public void setRgSerial(String rgSerial) {
        this.rgSerial = rgSerial;
    }
}
