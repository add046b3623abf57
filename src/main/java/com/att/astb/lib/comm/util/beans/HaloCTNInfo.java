package com.att.astb.lib.comm.util.beans;

import com.att.astb.lib.authentication.DeviceAuthenticator.DeviceAuthType;
import android.telephony.SubscriptionInfo;

public class HaloCTNInfo {
    private SubscriptionInfo subscriptionInfo;
    private int subscriptionId;
    private String mccmnc;
    private String ctn;
    private String eapToken;
    private String trid;
    private DeviceAuthType deviceAuthType;

    public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setMccmnc(String mccmnc) {
        this.mccmnc = mccmnc;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public void setEapToken(String eapToken) {
        this.eapToken = eapToken;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public void setDeviceAuthType(DeviceAuthType deviceAuthType) {
        this.deviceAuthType = deviceAuthType;
    }

    public String getEapToken() {
        return eapToken;
    }

    public DeviceAuthType getDeviceAuthType() {
        return deviceAuthType;
    }

    public String getCtn() {
        return ctn;
    }

    public String getTrid() {
        return trid;
    }
}
