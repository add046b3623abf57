/*
 * Carries device counts and extender serials that Gson binds from JSON, and is Serializable so it
 * can be passed as a whole. totalCount and offlineCount have no setters, so only deserialization
 * fills them.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WifiHardwareInfo implements Serializable {
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("onlineCount")
    private int onlineCount;
    @SerializedName("offlineCount")
    private int offlineCount;
    /**
     * The Java name differs from the JSON key extenderReconnecting, so binding depends on the
     * annotation value alone.
     */
    @SerializedName("extenderReconnecting")
    private boolean restartingExtenders;
    @SerializedName("extenderSerials")
    private ArrayList<String> extenderSerials;

    /**
     * Changes onlineCount alone. totalCount and offlineCount are not recomputed.
     */
    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public boolean getRestartingExtenders() {
        return restartingExtenders;
    }

    public void setRestartingExtenders(boolean restartingExtenders) {
        this.restartingExtenders = restartingExtenders;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public ArrayList<String> getExtenderSerials() {
        return extenderSerials;
    }

    public void setExtenderSerials(ArrayList<String> extenderSerials) {
        this.extenderSerials = extenderSerials;
    }
}
