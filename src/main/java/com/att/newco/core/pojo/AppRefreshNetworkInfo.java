/*
 * Describes one Wi-Fi network as Gson reads it: authentication type, frequency band, guest and
 * enabled flags, SSID and passphrase, plus a wifiId that has no serialized name. Equality and
 * hashing use only the SSID and passphrase. Two entries that differ only in band, guest flag,
 * enabled flag or wifiId therefore count as the same network, and a HashSet or HashMap keyed by
 * them keeps just one.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class AppRefreshNetworkInfo implements Serializable {

    @SerializedName("authenticationType")
    private String authenticationType;
    @SerializedName("frequency")
    private String frequency;
    @SerializedName("guest")
    private boolean guest;
    @SerializedName("ssid")
    private String ssid;
    @SerializedName("passphrase")
    private String passphrase;
    @SerializedName("enabled")
    private boolean enabled;

    private String wifiId;

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getFrequency() {
        return frequency;
    }

    public boolean getGuest() {
        return guest;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getWifiId() {
        return wifiId;
    }

    public void setWifiId(String wifiId) {
        this.wifiId = wifiId;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }


    /**
     * Both fields compare with Objects.equals, so two null SSIDs match. hashCode is built from the
     * same pair so the two methods agree.
     */
    @Override
    public boolean equals(Object o) {//Only SSID and Password is checked for equality
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppRefreshNetworkInfo that = (AppRefreshNetworkInfo) o;
        return Objects.equals(ssid, that.ssid) &&
                Objects.equals(passphrase, that.passphrase);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid, passphrase);
    }

}
