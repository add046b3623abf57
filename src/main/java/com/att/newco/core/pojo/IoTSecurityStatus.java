/*
 * Records an IoT security service status from JSON. It holds subscription, install and eligibility
 * flags, several id strings, two dates, a service status string and a nested advanced security
 * object. The flags, service status, install start date and advanced security object have setters,
 * so callers can update the record after it is read. getBdServiceStatus supplies a default when no
 * status was sent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class IoTSecurityStatus implements Serializable {

    @SerializedName("ban")
    private String ban;

    @SerializedName("acctId")
    private String acctId;

    @SerializedName("subscribed")
    private boolean subscribed;

    @SerializedName("installed")
    private boolean installed;

    /**
     * Several field names here differ from their JSON keys, such as eligibleForAdvanceSecurity and
     * eligibleForAdvSecurityCombo; the annotation string, not the field name, decides which key
     * fills the field.
     */
    @SerializedName("eligibleForAdvanceSecurity")
    private boolean eligibleForAdvance;

    @SerializedName("eligibleForAdvSecurityCombo")
    private boolean eligibleForCombo;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("rgId")
    private String rgId;

    @SerializedName("rgSerialNo")
    private String rgSerialNo;

    @SerializedName("bdUserId")
    private String bdUserId;

    @SerializedName("bdDeviceId")
    private String bdDeviceId;

    /**
     * installStartDate is a long while installedDate below is a string, so the two dates come in
     * different forms; a missing start date reads as 0.
     */
    @SerializedName("installStartDate")
    private long installStartDate;

    @SerializedName("installedDate")
    private String installedDate;

    @SerializedName("bdServiceStatus")
    private String bdServiceStatus;

    @SerializedName("bitDefenderRGGuid")
    private String bitRG;

    @SerializedName("bitDefenderUserGuid")
    private String bitUser;

    @SerializedName("containerVersion")
    private String containerVersion;

    @SerializedName("advanceSecurity")
    private AdvancedSecurity advancedSecurity;

    public AdvancedSecurity getAdvancedSecurity() {
        return advancedSecurity;
    }

    public void setAdvancedSecurity(AdvancedSecurity advancedSecurity) {
        this.advancedSecurity = advancedSecurity;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean isEligibleForAdvance() {
        return eligibleForAdvance;
    }

    public boolean isEligibleForCombo() {
        return eligibleForCombo;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getContainerVersion() {
        return containerVersion;
    }

    public void setEligibleForAdvance(boolean eligibleForAdvance) {
        this.eligibleForAdvance = eligibleForAdvance;
    }

    public String getBdServiceStatus() {
        // A null or empty status reads as up, so after setBdServiceStatus(null) or
        // setBdServiceStatus("") this getter still returns up and never null.
        if(StringUtils.isEmpty(bdServiceStatus)) return "up";
        return bdServiceStatus;
    }

    public void setBdServiceStatus(String bdServiceStatus) {
        this.bdServiceStatus = bdServiceStatus;
    }

    public long getInstallStartDate() {
        return installStartDate;
    }

    public void setInstallStartDate(long installStartDate) {
        this.installStartDate = installStartDate;
    }

    public void setEligibleForCombo(boolean eligibleForCombo) {
        this.eligibleForCombo = eligibleForCombo;
    }
}
