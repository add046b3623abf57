/*
 * Carries extra per-BAN flags and speed-upgrade details from a JSON response, mapped by Gson. Only
 * the BAN, the speed-upgrade eligibility and URL, and the coverage-issue flag are readable from
 * outside; the other fields exist so the whole object survives a round trip through a Parcel. The
 * Parcel constructor and writeToParcel must keep the same field order, with each boolean stored as
 * a byte of 1 or 0.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BanSupplementalInfo implements Parcelable{

    public BanSupplementalInfo(){
    }
    /**
     * The only field with both a getter and a setter, so callers can relabel which BAN this info
     * belongs to.
     */
    @SerializedName("ban")
    private String ban;

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    @SerializedName("transportType")
    private String transportType;

    @SerializedName("automaticSpeedUpgrade")
    private boolean automaticSpeedUpgrade;

    @SerializedName("freeExtenderGiveAway")
    private boolean freeExtenderGiveAway;

    @SerializedName("havingWifiCoverageissue")
    private boolean havingWifiCoverageissue;

    @SerializedName("eligibleForExtenderGiveawayWithWifiTest")
    private boolean eligibleForExtenderGiveawayWithWifiTest;

    /**
     * AuthResponseInfo uses this flag to decide both whether a speed upgrade is offered and
     * whether its URL is returned.
     */
    @SerializedName("eligibleForSpeedupgradeAsReportedByTdata")  //reported from TDATA
    private boolean eligibleForSpeedupgradeAsReportedByTdata;

    @SerializedName("speedUpgradeTransactionId")
    private String speedUpgradeTransactionId;

    @SerializedName("speedUpgradeContentId")
    private String speedUpgradeContentId;

    @SerializedName("speedUpgradeName")
    private String speedUpgradeName;

    @SerializedName("speedUpgradeOfferId")
    private String speedUpgradeOfferId;

    @SerializedName("closedLoopBan")
    private boolean closedLoopBan;

    @SerializedName("closedLoopConsent")
    private String closedLoopConsent;

    @SerializedName("manualSpeedUpgradeOffer")
    private boolean manualSpeedUpgradeOffer;

    @SerializedName("manualSpeedUpgradeOfferPart2")
    private boolean manualSpeedUpgradeOfferPart2;

    /**
     * May be null even when the eligibility flag is true; AuthResponseInfo then falls back to "".
     */
    @SerializedName("speedUpgradeUrlFromTdata")
    private String speedUpgradeUrlFromTdata;

    @SerializedName("carePlus")
    private boolean carePlus;

    public boolean isEligibleForSpeedupgradeAsReportedByTdata() {
        return eligibleForSpeedupgradeAsReportedByTdata;
    }

    public String getSpeedUpgradeUrlFromTdata() {
        return speedUpgradeUrlFromTdata;
    }

    public boolean isHavingWifiCoverageissue() {
        return havingWifiCoverageissue;
    }

    /**
     * Clears the coverage flag, after which isHavingWifiCoverageissue reports false for this
     * object.
     */
    public void setNoCoverageIssue(){
        havingWifiCoverageissue = false;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BanSupplementalInfo> CREATOR
            = new Parcelable.Creator<BanSupplementalInfo>() {
        public BanSupplementalInfo createFromParcel(Parcel in) {
            return new BanSupplementalInfo(in);
        }

        public BanSupplementalInfo[] newArray(int size) {
            return new BanSupplementalInfo[size];
        }
    };

    /**
     * Field order here must match writeToParcel exactly: two strings, five flags, four strings, a
     * flag, a string, two flags, a string and a final flag.
     */
    protected BanSupplementalInfo(Parcel in) {
        ban = in.readString();
        transportType = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written below.
        automaticSpeedUpgrade = in.readByte() != 0;
        freeExtenderGiveAway = in.readByte() != 0;
        havingWifiCoverageissue = in.readByte() != 0;
        eligibleForExtenderGiveawayWithWifiTest = in.readByte() != 0;
        eligibleForSpeedupgradeAsReportedByTdata = in.readByte() != 0;

        speedUpgradeTransactionId = in.readString();
        speedUpgradeContentId = in.readString();
        speedUpgradeName = in.readString();
        speedUpgradeOfferId = in.readString();
        // This flag sits between strings in the stream, so moving it on one side only would
        // misread every later field.
        closedLoopBan = in.readByte() != 0;
        closedLoopConsent = in.readString();
        manualSpeedUpgradeOffer = in.readByte() != 0;
        manualSpeedUpgradeOfferPart2 = in.readByte() != 0;
        speedUpgradeUrlFromTdata = in.readString();
        carePlus = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including those without getters, so a rebuilt copy keeps the complete
     * state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ban);
        dest.writeString(transportType);
        dest.writeByte((byte) (automaticSpeedUpgrade ? 1 : 0));
        dest.writeByte((byte) (freeExtenderGiveAway ? 1 : 0));
        dest.writeByte((byte) (havingWifiCoverageissue ? 1 : 0));
        dest.writeByte((byte) (eligibleForExtenderGiveawayWithWifiTest ? 1 : 0));
        dest.writeByte((byte) (eligibleForSpeedupgradeAsReportedByTdata ? 1 : 0));

        dest.writeString(speedUpgradeTransactionId);
        dest.writeString(speedUpgradeContentId);
        dest.writeString(speedUpgradeName);
        dest.writeString(speedUpgradeOfferId);
        dest.writeByte((byte) (closedLoopBan ? 1 : 0));
        dest.writeString(closedLoopConsent);
        dest.writeByte((byte) (manualSpeedUpgradeOffer ? 1 : 0));
        dest.writeByte((byte) (manualSpeedUpgradeOfferPart2 ? 1 : 0));
        dest.writeString(speedUpgradeUrlFromTdata);
        dest.writeByte((byte) (carePlus ? 1 : 0));
    }
}
