/*
 * Holds a billing-period usage summary that Gson binds and that is read only through getters.
 * There are no setters, so the values come from deserialization alone.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class WifiUsageSummary {

    /**
     * The usage amounts, allowance, dates and days left are kept as the strings received and are
     * not parsed here.
     */
    @SerializedName("downstreamUsage")
    private String downstreamUsage;

    @SerializedName("upstreamUsage")
    private String upstreamUsage;

    @SerializedName("totalUsage")
    private String totalUsage;

    @SerializedName("billingStartDate")
    private String billingStartDate;

    @SerializedName("formattedBillingStartDate")
    private String formattedBillingStartDate;

    @SerializedName("billingEndDate")
    private String billingEndDate;

    /**
     * isCurrent, noData and usagePercentage are primitives, so a missing key leaves them false,
     * false and 0.
     */
    @SerializedName("isCurrent")
    private boolean isCurrent;

    @SerializedName("monthlyAllowance")
    private String monthlyAllowance;

    @SerializedName("billingCycleDaysLeft")
    private String billingCycleDaysLeft;

    @SerializedName("usagePercentage")
    private int usagePercentage;

    @SerializedName("noData")
    private boolean noData;

    public String getTotalUsage() {
        return totalUsage;
    }

    public String getMonthlyAllowance() {
        return monthlyAllowance;
    }

    public String getBillingCycleDaysLeft() {
        return billingCycleDaysLeft;
    }

    public int getUsagePercentage() {
        return usagePercentage;
    }

    public String getFormattedBillingStartDate() {
        return formattedBillingStartDate;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isNoData() {
        return noData;
    }


}
