/*
 * Holds the app's domain configuration parsed by Gson: URLs, a phone number, feature flags,
 * limits, tag lists and nested config objects. Most fields are read-only after parsing; a few URLs
 * have setters. Getters hand back the stored maps and lists themselves, so a caller's changes show
 * in this object.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DomainConfigPojo {

    /**
     * These two fields have no annotation, so Gson matches them by their field names. Setters let
     * code change them after parsing.
     */
    private String extenderOrderingUrl;
    private String extenderOrderingPhoneNo;
    @SerializedName("ewcsWbbUrl")
    private String ewcsWbbUrl;
    /**
     * The JSON key differs from the field name. The value 2 set here stays when the key is
     * missing, because Gson runs this class's default constructor.
     */
    @SerializedName("devicePrioritizationLimit")
    private int devicePriorityLimit=2;
    @SerializedName("moversUrl")
    private String moversUrl;
    @SerializedName("enableVideoContent")
    private boolean enableVideoContent;

    @SerializedName("tsnr")
    private HelpConfigURLPojo tsnr;

    @SerializedName("extenderOrdering")
    private Map<String,String> extenderOrdering;

    @SerializedName("mrcMonthlyCost")
    private String mrcMonthlyCost;

    /**
     * Each entry is a string-to-string map; the list is null when the key is absent.
     */
    @SerializedName("prioritizeDeviceVariableDurationOptions")
    private ArrayList<HashMap<String, String>> prioritizeDeviceVariableDurationOptions;

    public String getMrcMonthlyCost() {
        return mrcMonthlyCost;
    }

    public ArrayList<HashMap<String, String>> getPrioritizeDeviceVariableDurationOptions() {
        return prioritizeDeviceVariableDurationOptions;
    }

    /**
     * Returns the field read from the "ewcsWbbUrl" key, under a different getter name.
     */
    public String getWbbEwcsOfferURL() {
        return ewcsWbbUrl;
    }

    public String getCcpaUrl() {
        return ccpaUrl;
    }

    public void setCcpaUrl(String ccpaUrl) {
        this.ccpaUrl = ccpaUrl;
    }

    @SerializedName("ccpaUrl")
    private String ccpaUrl;

    @SerializedName("cvoip")
    private CVOIPDomainConfig cvoip;

    @SerializedName("extenderInstallManualUrl")
    private String extenderInstallManualUrl;

    /**
     * Keep this key spelling exactly as it is, since Gson fills the field only when it equals the
     * JSON key.
     */
    @SerializedName("extenderTroubeshooting")
    private Map<String, String> extenderTroubeshooting;

    @SerializedName("rgSerialNoFormats")
    private RgSrnoFormatsDomainConfigPojo rgSerialNoFormats;

    @SerializedName("extenderDisplayModel")
    private String extenderDisplayModel;

    @SerializedName("extenderTroubeshootUrl")
    private String extenderTroubeshootUrl;

    @SerializedName("faqUrl")
    private String faqUrl;

    /**
     * Read from the snake_case "maintenance_mode" key into a camelCase field.
     */
    @SerializedName("maintenance_mode")
    private Map<String, String> maintenanceMode;

    @SerializedName("helpAddDevicesLink")
    private ArrayList<AddADeviceNameUrlPairPojo> helpAddDevicesLink;

    /**
     * Values are boxed Integer, so unboxing a missing entry throws; check for null first.
     */
    @SerializedName("minApiVersion")
    private Map<String, Integer> minApiVersion;

    @SerializedName("classicUrl")
    private String classicUrl;

    @SerializedName("iot")
    private Map<String, String> iot;
    /**
     * Plain boolean, so it reads false when the key is missing.
     */
    @SerializedName("isNuanceAndroidChatQueueEnabled")
    private boolean isNuanceAndroidChatQueueEnabled;

    @SerializedName("pushNotificationCategories")
    private ArrayList<PushNotificationsCategoriesPojo> pushNotificationCategories;

    @SerializedName("launchTags")
    private ArrayList<String> launchTags;
    @SerializedName("registerTags")
    private ArrayList<String> registerTags;

    @SerializedName("preInstall")
    private PreInstallDomainConfigPojo preInstall;

    /**
     * Getter for Push Notification Categories
     */
    public ArrayList<PushNotificationsCategoriesPojo> getPushNotificationCategories() {
        return pushNotificationCategories;
    }

    /**
     * Setter for Push Notification Categories
     */
    public void setPushNotificationCategories(ArrayList<PushNotificationsCategoriesPojo> pushNotificationCategories) {
        this.pushNotificationCategories = pushNotificationCategories;
    }

    public HelpConfigURLPojo getTsnr() {
        return tsnr;
    }

    /**
     * Used to get Extender Ordering list
     */
    public Map<String, String> getExtenderOrdering() {
        return extenderOrdering;
    }

    public String getExtenderOrderingUrl() {
        return extenderOrderingUrl;
    }

    public void setExtenderOrderingUrl(String extenderOrderingUrl) {
        this.extenderOrderingUrl = extenderOrderingUrl;
    }

    public String getExtenderOrderingPhoneNo() {
        return extenderOrderingPhoneNo;
    }

    public void setExtenderOrderingPhoneNo(String extenderOrderingPhoneNo) {
        this.extenderOrderingPhoneNo = extenderOrderingPhoneNo;
    }

    /**
     * Used to get Extender install manual URL
     */
    public String getExtenderInstallManualUrl() {
        return extenderInstallManualUrl;
    }

    /**
     * Used to get Extender troubleshooting URL
     */
    public String getExtenderTroubeshootUrl() {
        return extenderTroubeshootUrl;
    }

    /**
     * Used to get Extender display model
     */
    public String getExtenderDisplayModel() {
        return extenderDisplayModel;
    }

    /**
     * Used to get FAQ URL
     */
    public String getFaqUrl() {
        return faqUrl;
    }

    /**
     * Used to get Maintenance Mode config
     */
    public Map<String, String> getMaintenanceMode() {
        return maintenanceMode;
    }

    /**
     * Used to add Device link from Help Page
     */
    public ArrayList<AddADeviceNameUrlPairPojo> getHelpAddDevicesLink() {
        return helpAddDevicesLink;
    }

    /**
     * Used to get pre-install config
     */
    public PreInstallDomainConfigPojo getPreInstall() {
        return preInstall;
    }

    /**
     * Used to get Minimum Api Version
     */
    public Map<String, Integer> getMinApiVersion() {
        return minApiVersion;
    }

    /**
     * Used to get classic upgrade Url
     */
    public String getClassicUrl() {
        return classicUrl;
    }

    /**
     * Returns 2 unless the configuration sets devicePrioritizationLimit.
     */
    public int getDevicePriorityLimit() {
        return devicePriorityLimit;
    }

    /**
     * Returns the map read from the "iot" key.
     */
    public Map<String, String> getIotConfig() {
        return iot;
    }

    public ArrayList<String> getLaunchTags() {
        return launchTags;
    }

    public ArrayList<String> getRegisterTags() {
        return registerTags;
    }

    public Map<String, String> getExtenderTroubeshooting() {
        return extenderTroubeshooting;
    }

    public RgSrnoFormatsDomainConfigPojo getRgSerialNoFormats() {
        return rgSerialNoFormats;
    }

    public boolean isNuanceAndroidChatQueueEnabled() {
        return isNuanceAndroidChatQueueEnabled;
    }

    /**
     * Never returns null. When the "cvoip" key is absent, it builds a new empty config on each
     * call, so changes made to that object are not kept here.
     */
    public CVOIPDomainConfig getCVOIPDomainConfig() {
        return cvoip != null? cvoip : new CVOIPDomainConfig();
    }

    public boolean isEnableVideoContent() {
        return enableVideoContent;
    }

    public String getMoversUrl() {
        return moversUrl;
    }
}
