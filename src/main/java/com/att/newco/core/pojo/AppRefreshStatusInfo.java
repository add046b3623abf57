/*
 * Holds a status response: a status object, a map of network entries keyed by text ids, and a
 * timezone. After Gson fills it, initializeData must run before the main-network list, count,
 * guest flags or id lookup give useful results. That call merges equal entries under keys "1",
 * "5", "6" and "9" into one combined key, stamps each entry with its key and splits entries into a
 * guest network and a list of main networks. setEnableGuestNetwork and getNetworkInfoForId then
 * work on that split.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class AppRefreshStatusInfo implements Serializable {
    private String TAG = this.getClass().getSimpleName();

    @SerializedName("status")
    private StatusInfo status;

    @SerializedName("networks")
    private Map<String, AppRefreshNetworkInfo> networks;

    @SerializedName("timezone")
    private String timezone;

    /**
     * Returns an empty string rather than null when no status object was received.
     */
    public String getStatus() {
        return status != null ? status.getType() : "";
    }

    public StatusInfo getStatusInfo() {
        return status != null ? status : null;
    }

    public IoTSecurityStatus getIotSecurityStatus() {
        return status != null ? status.getIoTSecurityStatus() : null;
    }

    public void setIoTStatus(IoTSecurityStatus iot) {
        if (status != null) {
            status.setIoTSecurityStatus(iot);
        }
    }

    public Map<String, AppRefreshNetworkInfo> getNetworks() {
        return networks;
    }

    private int mainNetworkCount = 0;
    private boolean guestNetworkAvailable = false;
    private AppRefreshNetworkInfo guestNetwork;
    private ArrayList<AppRefreshNetworkInfo> mainNetworkList = new ArrayList<>();

    /**
     * Resets the derived fields first, so calling it again rebuilds them instead of adding to
     * earlier results. It rewrites the networks map itself, so a second call sees the merged keys.
     */
    public void initializeData() {
        mainNetworkCount = 0;
        guestNetworkAvailable = false;
        mainNetworkList = new ArrayList<>();
        guestNetwork = null;
        if (this.networks != null) {

            AppRefreshNetworkInfo network1 = this.networks.containsKey("1") ? this.networks.get("1") : null;
            AppRefreshNetworkInfo network5 = this.networks.containsKey("5") ? this.networks.get("5") : null;
            AppRefreshNetworkInfo network9 = this.networks.containsKey("9") ? this.networks.get("9") : null;
            AppRefreshNetworkInfo network6 = this.networks.containsKey("6") ? this.networks.get("6") : null;

            // Branches are tried in order and only the first match runs, so all three of 1, 5 and
            // 6 being equal wins over any pair. If 1 equals 5 but 6 differs, the map ends with
            // keys "1,5" and "6", and the kept object's frequency becomes "1,5". The pair branches
            // need 1, 5 and 6 all present; the last branch joins 1 and 5 only when 9 is absent, so
            // with 9 present and different they stay apart.
            if (network1 != null && network5 != null && network6 != null && network1.equals(network5) && network5.equals(network6)) {
                this.networks.remove("1");
                this.networks.remove("5");
                this.networks.remove("6");
                network5.setFrequency("1,5,6");
                this.networks.put("1,5,6", network5);
            } else if (network1 != null && network5 != null && network6 != null && network1.equals(network5)) {
                this.networks.remove("1");
                this.networks.remove("5");
                network5.setFrequency("1,5");
                this.networks.put("1,5", network5);
            } else if (network1 != null && network6 != null && network5 != null && network1.equals(network6)) {
                this.networks.remove("1");
                this.networks.remove("6");
                network6.setFrequency("1,6");
                this.networks.put("1,6", network6);
            } else if (network5 != null && network6 != null && network1 != null && network5.equals(network6)) {
                this.networks.remove("5");
                this.networks.remove("6");
                network6.setFrequency("5,6");
                this.networks.put("5,6", network6);
            } else if (network1 != null && network5 != null && network9 != null && network1.equals(network5) && network5.equals(network9)) {
                this.networks.remove("1");
                this.networks.remove("5");
                this.networks.remove("9");
                network5.setFrequency("1,5,9");
                this.networks.put("1,5,9", network5);
            } else if (network1 != null && network5 != null && network9 == null && network1.equals(network5)) {
                this.networks.remove("1");
                this.networks.remove("5");
                network5.setFrequency("1,5");
                this.networks.put("1,5", network5);
            }
        }
        if (this.networks != null) {
            // Each entry's key becomes its wifi id, so merged entries get ids such as "1,5". If
            // several entries are guest networks, the last one iterated is kept as guestNetwork.
            for (Map.Entry<String, AppRefreshNetworkInfo> entry : networks.entrySet()) {
                String wifi = entry.getKey();
                AppRefreshNetworkInfo networkInfo = entry.getValue();
                networkInfo.setWifiId(wifi);
                if (networkInfo.getGuest()) {
                    this.guestNetwork = networkInfo;
                    guestNetworkAvailable = true;
                } else {
                    mainNetworkList.add(networkInfo);
                    mainNetworkCount++;
                }
            }
        }
    }

    /**
     * Sets the flag on every guest entry in the map, not only the one stored earlier, and leaves
     * main networks alone; the main list and counts are not rebuilt.
     */
    public void setEnableGuestNetwork(boolean enabled) {
        if (this.networks != null) {
            for (Map.Entry<String, AppRefreshNetworkInfo> entry : networks.entrySet()) {
                String wifi = entry.getKey();
                AppRefreshNetworkInfo networkInfo = entry.getValue();
                networkInfo.setWifiId(wifi);
                if (networkInfo.getGuest()) {
                    networkInfo.setEnabled(enabled);
                    this.guestNetwork = networkInfo;
                }
            }
        }
    }

    /**
     * The guest entry must match the whole id ignoring case, while a main entry matches when its
     * id contains the given text, so after a merge asking for "5" finds the entry with id "1,5".
     * Returns null when nothing matches.
     */
    public AppRefreshNetworkInfo getNetworkInfoForId(String wifi) {
        if (guestNetwork != null && guestNetwork.getWifiId().equalsIgnoreCase(wifi)) {
            return guestNetwork;
        }
        if (mainNetworkList != null) {
            for (AppRefreshNetworkInfo networkInfo : mainNetworkList) {
                if (networkInfo.getWifiId().contains(wifi)) {
                    return networkInfo;
                }
            }
        }
        return null;
    }

    public int getMainNetworkCount() {
        return mainNetworkCount;
    }

    public boolean isGuestNetworkAvailable() {
        return guestNetworkAvailable;
    }

    /**
     * False when no guest network has been found, so callers need not check availability first.
     */
    public boolean isGuestNetworkEnabled() {
        return guestNetwork != null ? guestNetwork.getEnabled() : false;
    }

    public ArrayList<AppRefreshNetworkInfo> getMainNetworkList() {
        return mainNetworkList;
    }

    public AppRefreshNetworkInfo getGuestNetworkInfo() {
        return guestNetwork;
    }

    public String getTimezone() {
        return timezone;
    }
}
