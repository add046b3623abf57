/*
 * Groups the FAQ categories read by Gson, one per app area, each under its own JSON key such as
 * "speedTest" or "arViewer". Getters return the stored objects directly.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class FaqCollection {

    /**
     * This and the next seven categories stay null when their keys are missing, so callers must
     * check them before use.
     */
    @SerializedName("general")
    private FaqCategoryPojo generalFaqCategory;

    @SerializedName("speedTest")
    private FaqCategoryPojo speedTestFaqCategory;

    @SerializedName("networkMap")
    private FaqCategoryPojo networkMapFaqCategory;

    @SerializedName("wifiUsage")
    private FaqCategoryPojo wifiUsageFaqCategory;

    @SerializedName("wifiTest")
    private FaqCategoryPojo wifiTestFaqCategory;

    @SerializedName("channelScan")
    private FaqCategoryPojo channelScanFaqCategory;

    @SerializedName("installExtenders")
    private FaqCategoryPojo installExtendersFaqCategory;

    @SerializedName("needExtenders")
    private FaqCategoryPojo needExtendersFaqCategory;

    /**
     * This and the next category start as empty objects. They stay non-null when their keys are
     * absent, because Gson runs this class's default constructor.
     */
    @SerializedName("deviceProfiles")
    private FaqCategoryPojo profilesFaqCategory = new FaqCategoryPojo();

    @SerializedName("arViewer")
    private FaqCategoryPojo wifiARCoverageFaqCategory = new FaqCategoryPojo();

    public FaqCategoryPojo getGeneralFaqCategory() {
        return generalFaqCategory;
    }

    public FaqCategoryPojo getSpeedTestFaqCategory() {
        return speedTestFaqCategory;
    }

    public FaqCategoryPojo getNetworkMapFaqCategory() {
        return networkMapFaqCategory;
    }

    public FaqCategoryPojo getWifiUsageFaqCategory() {
        return wifiUsageFaqCategory;
    }

    public FaqCategoryPojo getWifiTestFaqCategory() {
        return wifiTestFaqCategory;
    }

    public FaqCategoryPojo getChannelScanFaqCategory() {
        return channelScanFaqCategory;
    }

    public FaqCategoryPojo getInstallExtendersFaqCategory() {
        return installExtendersFaqCategory;
    }

    public FaqCategoryPojo getNeedExtendersFaqCategory() {
        return needExtendersFaqCategory;
    }

    public FaqCategoryPojo getProfilesFaqCategory() {
        return profilesFaqCategory;
    }

    /**
     * Returns the category read from the "arViewer" key.
     */
    public FaqCategoryPojo getWifiARCoverageFaqCategory() { return wifiARCoverageFaqCategory; }
}
