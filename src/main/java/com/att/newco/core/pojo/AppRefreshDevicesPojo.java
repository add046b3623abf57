/*
 * Represents one network device entry as Gson builds it from JSON, with each annotated field tied
 * to the key in its @SerializedName. The status string drives three case-insensitive predicates
 * for paused, active and blocked. isVpn is derived from whether a VPN profile id is present.
 * Several fields have getters but no setters, among them the SSID, nickname, image URL and
 * first-seen time, so their values come only from the parsed JSON. isDevicePriorityApiInProgress
 * starts false and changes through setIsDevicePriorityInProgress.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.StringUtils;

public class AppRefreshDevicesPojo {
    @SerializedName("allowSecurityScan")
    private boolean allowSecurityScan;
    @SerializedName("canBeBlocked")
    private boolean canBeBlocked;
    @SerializedName("connectedToSsid")
    private String connectedSSID;
    @SerializedName("connectedTo")
    private String connectedTo;
    @SerializedName("connectedToFrequencyBand")
    private String connectedToFrequencyBand;
    @SerializedName("connectionCount")
    private int connectionCount;
    @SerializedName("connectionType")
    private String connectionType;
    @SerializedName("ctn")
    private String ctn;
    @SerializedName("dataHog")
    private boolean dataHog;
    /**
     * This is a string, while dataUsage24hRaw below is a boxed Long. The Long stays null rather
     * than 0 when the JSON omits its key, whereas primitive fields such as dataUsageRank read as
     * 0.
     */
    @SerializedName("dataUsage24h")
    private String dataUsage24h;
    @SerializedName("dataUsage24hRaw")
    private Long dataUsage24hRaw;
    @SerializedName("dataUsageRank")
    private int dataUsageRank;
    @SerializedName("defaultName")
    private String defaultName;
    @SerializedName("firmwareVersion")
    private String firmwareVersion;
    @SerializedName("frequency")
    private String frequency;
    @SerializedName("hide")
    private boolean hide;
    @SerializedName("ip")
    private String ip;
    @SerializedName("isAirTiesExtender")
    private boolean isAirTiesExtender;
    @SerializedName("isNew")
    private boolean isNew;
    @SerializedName("isPriority")
    private boolean isPriority;
    @SerializedName("isRG")
    private boolean isRG;
    /**
     * Boxed, so a missing key leaves null. Code unboxing it into a long would throw.
     */
    @SerializedName("lastConnectedTime")
    private Long lastConnectedTime;

    /**
     * Boxed Long that is null when absent. Its getter sits right below it rather than with the
     * other getters, and there is no setter.
     */
    @SerializedName("firstSeen")
    private Long firstSeen;

    public Long getFirstSeen() {
        return firstSeen;
    }
    @SerializedName("ledMatrixAutoDim")
    private boolean ledMatrixAutoDim;
    @SerializedName("ledMatrixSuspend")
    private boolean ledMatrixSuspend;
    /**
     * Read through getNickName. There is no setter, so the value comes only from the JSON.
     */
    @SerializedName("lineNickname")
    private String lineNickname;
    @SerializedName("linkSpeed")
    private String linkSpeed;
    @SerializedName("localRGUrl")
    private String localRGUrl;
    @SerializedName("location")
    private String location;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("macId")
    private String macId;
    @SerializedName("model")
    private String model;
    /**
     * Read and written through getDisplayName and setDisplayName rather than a plain getName.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("networkId")
    private String networkId;
    @SerializedName("online")
    private boolean online;
    @SerializedName("rssi")
    private int rssi;
    @SerializedName("securityStatus")
    private String securityStatus;
    @SerializedName("serialNo")
    private String serialNo;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    /**
     * The JSON key "imageUrl" lands here and is read back through getImageURL.
     */
    @SerializedName("imageUrl")
    private String url;
    @SerializedName("vendor")
    private String vendor;
    /**
     * The raw profile id has no getter and is exposed only through isVpn's emptiness test.
     */
    @SerializedName("vpn_profile_id")
    private String vpn;
    @SerializedName("vpn_location")
    private String vpnLocation;

    /**
     * It has no annotation but is not transient, so Gson still maps a JSON key of the same name if
     * one appears. Otherwise it keeps its initial false.
     */
    private boolean isDevicePriorityApiInProgress = false;


    /**
     * The match ignores case: "scheduledpause" gives true, and "Pause" gives false. A null status
     * gives false, because equalsIgnoreCase on the literal returns false for a null argument.
     */
    public boolean isPausedOrSchedulePaused() {
        if ("ScheduledPause".equalsIgnoreCase(status) || "Paused".equalsIgnoreCase(status)) {
            return true;
        }
        return false;
    }

    /**
     * Only "Active" in any case matches. Statuses outside Active, Blocked, Paused and
     * ScheduledPause satisfy none of the three predicates.
     */
    public boolean isActive() {
        if ("Active".equalsIgnoreCase(status)) {
            return true;
        }
        return false;
    }

    /**
     * A null status returns false here too, so an unparsed device counts as neither blocked nor
     * active.
     */
    public boolean isBlocked() {
        if ("Blocked".equalsIgnoreCase(status)) {
            return true;
        }
        return false;
    }

    /**
     * Uppercases the input, so "aa:bb:cc" is stored as "AA:BB:CC", and a null argument throws
     * NullPointerException. Gson writes fields directly without calling setters, so a macId parsed
     * from JSON keeps whatever case the payload used.
     */
    public void  setMacId(String  macId){
        this.macId = macId.toUpperCase();
    }

    /**
     * StringUtils.isEmpty is true only for null or "", so a blank profile id such as " " still
     * makes this return true.
     */
    public boolean isVpn() {
        return !StringUtils.isEmpty(vpn);
    }


    public String getConnectedSSID() {
        return connectedSSID;
    }

    public String getConnectedTo() {
        return connectedTo;
    }

    public String getConnectedToFrequencyBand() {
        return connectedToFrequencyBand;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public String getCtn() {
        return ctn;
    }

    public String getDataUsage24h() {
        return dataUsage24h;
    }

    public Long getDataUsage24hRaw() {
        return dataUsage24hRaw;
    }

    public int getDataUsageRank() {
        return dataUsageRank;
    }

    public String getDefaultName() {
        return defaultName;
    }

    /**
     * Returns the field filled from the JSON key "name".
     */
    public String getDisplayName() {
        return name;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getImageURL() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public Long getLastConnectedTime() {
        return lastConnectedTime;
    }

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public String getLocalRGUrl() {
        return localRGUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getMacId() {
        return macId;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkId() {
        return networkId;
    }

    /**
     * Returns lineNickname, which is separate from the display name and the default name.
     */
    public String getNickName() {
        return lineNickname;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVpnLocation() {
        return vpnLocation;
    }

    public boolean isAirTiesExtender() {
        return isAirTiesExtender;
    }

    public boolean isAllowSecurityScan() {
        return allowSecurityScan;
    }

    public boolean isCanBeBlocked() {
        return canBeBlocked;
    }

    public boolean isDataHog() {
        return dataHog;
    }

    /**
     * The method name drops "Api" from the field it returns, and so does its setter.
     */
    public boolean isDevicePriorityInProgress() {
        return isDevicePriorityApiInProgress;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isLedMatrixAutoDim() {
        return ledMatrixAutoDim;
    }

    public boolean isLedMatrixSuspend() {
        return ledMatrixSuspend;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isPriority() {
        return isPriority;
    }

    public boolean isRG() {
        return isRG;
    }

    /**
     * Writes the isAirTiesExtender field, which maps the JSON key of the same name.
     */
    public void setAirTiesExtender(boolean airTiesExtender) {
        isAirTiesExtender = airTiesExtender;
    }

    public void setAllowSecurityScan(boolean allowSecurityScan) {
        this.allowSecurityScan = allowSecurityScan;
    }

    public void setCanBeBlocked(boolean canBeBlocked) {
        this.canBeBlocked = canBeBlocked;
    }

    public void setConnectedTo(String connectedTo) {
        this.connectedTo = connectedTo;
    }

    public void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setDataHog(boolean dataHog) {
        this.dataHog = dataHog;
    }

    public void setDataUsage24h(String dataUsage24h) {
        this.dataUsage24h = dataUsage24h;
    }

    public void setDataUsage24hRaw(Long dataUsage24hRaw) {
        this.dataUsage24hRaw = dataUsage24hRaw;
    }

    public void setDataUsageRank(int dataUsageRank) {
        this.dataUsageRank = dataUsageRank;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setDisplayName(String name) {
        this.name = name;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * This is the only path that changes the flag after construction, unless a JSON key of the
     * field's name is present.
     */
    public void setIsDevicePriorityInProgress(boolean isDevicePriorityApiInProgress) {
        this.isDevicePriorityApiInProgress = isDevicePriorityApiInProgress;
    }

    public void setLastConnectedTime(Long lastConnectedTime) {
        this.lastConnectedTime = lastConnectedTime;
    }

    public void setLedMatrixAutoDim(boolean ledMatrixAutoDim) {
        this.ledMatrixAutoDim = ledMatrixAutoDim;
    }

    public void setLedMatrixSuspend(boolean ledMatrixSuspend) {
        this.ledMatrixSuspend = ledMatrixSuspend;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    /**
     * Writes isNew, which maps the JSON key "isNew".
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPriority(boolean priority) {
        isPriority = priority;
    }

    public void setRG(boolean RG) {
        isRG = RG;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Stores the raw profile id, and isVpn reads this value. Passing null or "" makes isVpn false,
     * while any other string, even whitespace, makes it true.
     */
    public void setVpn(String vpn) {
        this.vpn = vpn;
    }

    public void setVpnLocation(String vpnLocation) {
        this.vpnLocation = vpnLocation;
    }


}
