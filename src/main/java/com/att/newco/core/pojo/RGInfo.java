/*
 * Describes one gateway and the account it belongs to, filled by Gson from the JSON keys named in
 * the annotations and passed between Android components as a Parcelable. Several flags come from
 * string or list fields through small checks rather than stored booleans. Only part of the state
 * travels through a parcel. writeToParcel and the Parcel constructor handle the same seventeen
 * fields in the same order, and every other field, internetBackup included, arrives in the copy at
 * its Java default or initializer.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RGInfo implements Parcelable {

    @SerializedName("macAddress")
    private String macAddress;
    @SerializedName("model")
    private String model;
    @SerializedName("serialNum")
    private String serialNum;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("make")
    private String make;
    @SerializedName("ban")
    private String ban;
    @SerializedName("defaultRG")
    private boolean isDefaultRG;
    @SerializedName("localRGUrl")
    private String localRGUrl;

    @SerializedName("tools")
    private ArrayList<String> tools;
    @SerializedName("softwareVersion")
    private String softwareVersion;
    @SerializedName("features")
    private ArrayList<String> features;
    @SerializedName("serviceAddress")
    private AuthServiceAddressInfo serviceAddress;
    @SerializedName("speedTier")
    private AuthSpeedTierInfo speedTier;
    @SerializedName("fixedWireless")
    private boolean fixedWireless;
    @SerializedName("smallBusinessAccount")
    private boolean isSmallBusinessAccount;
    /**
     * Starts false, so a response without the hasVOIP key reads as no VOIP.
     */
    @SerializedName("hasVOIP")
    private boolean hasVOIP = false;
    @SerializedName("voipLines")
    private ArrayList<VoipLine> voipLines;

    /**
     * Filled from the numOfMrcExtenders key and stays 0 when that key is absent.
     */
    @SerializedName("numOfMrcExtenders")
    private int mrcExtenders;
    @SerializedName("mrcStatus")
    private String mrcStatus;

    /**
     * Kept as the raw string from JSON; isCompleteConnectivity turns it into a flag.
     */
    @SerializedName("completeConnectivity")
    private String completeConnectivity;

    @SerializedName("activated")
    private boolean activated;

    @SerializedName("suspendedInfo")
    private SuspendedInfo suspendedInfo;

    @SerializedName("newUserRegURL")
    private String newUserRegURL;
  
    @SerializedName("banSupplementalInfo")
    private BanSupplementalInfo banSupplementalInfo;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The gateway's Internet Backup phones, set by the app once fetched; not parcelled.
     */
    private BackupPhoneDevice internetBackup;

    @SerializedName("enrichedFiber")
    private String enrichedFiber;

    @SerializedName("fiberBolt")
    private String fiberBolt;

    public String getMrcStatus() {
        return mrcStatus;
    }

    public void setMrcStatus(String mrcStatus) {
        this.mrcStatus = mrcStatus;
    }

    public boolean isAirtiesEnabled() {
        // Exact, case-sensitive match on the entry airties. A null or empty features list gives
        // false, and an entry such as Airties does not count.
        return features != null && features.contains("airties");
    }

    public boolean isCompleteConnectivity() {
        // True for y or Y only; null, yes or an empty string all give false. isFiberBolt and
        // isEnrichedFiber apply the same rule to their own fields.
        return completeConnectivity != null && "y".equalsIgnoreCase(completeConnectivity);
    }

    public boolean isFiberBolt() {
        return fiberBolt != null && "y".equalsIgnoreCase(fiberBolt);
    }

    public boolean isEnrichedFiber() {
        return enrichedFiber != null && "y".equalsIgnoreCase(enrichedFiber);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor, which reads each value back by
        // position. A new field must be added at the same place in both, or every later value
        // shifts.
        dest.writeString(this.macAddress);
        dest.writeString(this.model);
        dest.writeString(this.serialNum);
        dest.writeString(this.deviceId);
        dest.writeString(this.make);
        dest.writeString(this.ban);
        // Booleans go as one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isDefaultRG ? (byte) 1 : (byte) 0);
        dest.writeString(this.localRGUrl);

        // writeStringList accepts a null list, and createStringArrayList on the reading side gives
        // null back, so null tools or features survive the round trip.
        dest.writeStringList(this.tools);
        dest.writeString(this.softwareVersion);
        dest.writeStringList(this.features);
        // Nested objects are written through their own Parcelable code. A null value is allowed
        // and reads back as null.
        dest.writeParcelable(this.serviceAddress, flags);
        dest.writeParcelable(this.speedTier, flags);
        dest.writeByte(this.fixedWireless ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.suspendedInfo, flags);
        dest.writeParcelable(this.banSupplementalInfo, flags);
        dest.writeString(this.phoneNumber);
    }

    public RGInfo() {
    }

    protected RGInfo(Parcel in) {
        this.macAddress = in.readString();
        this.model = in.readString();
        this.serialNum = in.readString();
        this.deviceId = in.readString();
        this.make = in.readString();
        this.ban = in.readString();
        this.isDefaultRG = in.readByte() != 0;
        this.localRGUrl = in.readString();
        this.tools = in.createStringArrayList();
        this.softwareVersion = in.readString();
        this.features = in.createStringArrayList();
        // Each nested type is read with its own class's loader so the Parcel can find that type's
        // CREATOR.
        this.serviceAddress = in.readParcelable(AuthServiceAddressInfo.class.getClassLoader());
        this.speedTier = in.readParcelable(AuthSpeedTierInfo.class.getClassLoader());
        this.fixedWireless = in.readByte() != 0;
        this.suspendedInfo = in.readParcelable(SuspendedInfo.class.getClassLoader());
        this.banSupplementalInfo = in.readParcelable(BanSupplementalInfo.class.getClassLoader());
        this.phoneNumber = in.readString();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel; createFromParcel passes
     * the Parcel to the protected constructor.
     */
    public static final Creator<RGInfo> CREATOR = new Creator<RGInfo>() {
        @Override
        public RGInfo createFromParcel(Parcel source) {
            return new RGInfo(source);
        }

        @Override
        public RGInfo[] newArray(int size) {
            return new RGInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBan() {
        return ban;
    }

    public BanSupplementalInfo getBanSupplementalInfo() {
        return banSupplementalInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ArrayList<String> getFeatures() {
        return features;
    }

    public String getLocalRGUrl() {
        return localRGUrl;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public int getMrcExtenders() {
        return mrcExtenders;
    }

    public String getNewUserRegURL() {
        return newUserRegURL;
  }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public BackupPhoneDevice getInternetBackup() {
        return internetBackup;
    }

    /**
     * internetBackup is not written to a parcel, so it must be set again on a copy made from one.
     */
    public void setInternetBackup(BackupPhoneDevice internetBackup) {
        this.internetBackup = internetBackup;
    }

    public String getSerialNum() {
        return serialNum;
    }

  public AuthServiceAddressInfo getServiceAddress() {
        return serviceAddress;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public AuthSpeedTierInfo getSpeedTier() {
        return speedTier;
    }

    public SuspendedInfo getSuspendedInfo() {
        return suspendedInfo;
    }

    public ArrayList<String> getTools() {
        return tools;
    }

    public ArrayList<VoipLine> getVoipLines() {
        return voipLines;
    }

    public boolean isDefaultRG() {
        return isDefaultRG;
    }

    public boolean isFixedWireless() {
        return fixedWireless;
    }

    /**
     * hasVOIP is not parcelled, so a copy made from a Parcel reports false here and returns null
     * from getVoipLines, whatever the source held.
     */
    public boolean isHasVOIP() {
        return hasVOIP;
    }

    /**
     * Reads the activated field, filled from the activated JSON key. It is not parcelled, so a
     * copy made from a Parcel always reports false.
     */
    public boolean isRgActivated() {
        return activated;
    }

    public boolean isSmallBusinessAccount() {
        return isSmallBusinessAccount;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    /**
     * Changes the same field that is parcelled as a byte, so the new value carries over to
     * parcelled copies.
     */
    public void setDefaultRG(boolean defaultRG) {
        isDefaultRG = defaultRG;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setSuspendedInfo(SuspendedInfo suspendedInfo) {
        this.suspendedInfo = suspendedInfo;
    }

    public void setTools(ArrayList<String> tools) {
        this.tools = tools;
    }
}
