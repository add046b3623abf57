/*
 * Holds the sign-in response: account and user fields mapped by Gson, tokens set by callers, and a
 * list of RGInfo entries keyed by BAN. Most derived checks first pick the active entry through
 * getRgInfoForLoggedInBan. That method prefers the entry matching selectedBan, then the one
 * flagged default, then the first, and it may overwrite selectedBan along the way. The
 * pre-install, activation, suspension, speed-upgrade and coverage checks read that chosen entry.
 * The object can also travel in a Parcel, where only some fields are written and the read order
 * must match the write order.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class AuthResponseInfo implements Parcelable {

    public AuthResponseInfo() {
        // Default Constructor
    }

    @SerializedName("wirelessAccountNumber")
    private String wirelessAccountNumber;

    public String getWirelessAccountNumber() {
        return wirelessAccountNumber;
    }

    @SerializedName("wirelessAccountStatus")
    private String wirelessAccountStatus;

    public String getWirelessAccountStatus() {
        return wirelessAccountStatus;
    }

    @SerializedName("fiberNetworkProvider")
    private String fiberNetworkProvider;

    public String getFiberNetworkProvider() {
        return fiberNetworkProvider;
    }

    @SerializedName("pendingVerification")
    private boolean needsValidation;

    public boolean isNeedsValidation() {
        return needsValidation;
    }

    @SerializedName("state")
    private String state;

    public String getState() {
        return state;
    }


    /**
     * Null until Gson fills it or the setter runs; several methods below guard against null and an
     * empty list, but isMultiBanAccountMarkedDefault, markDefaultBan and getDefaultBan iterate it
     * directly and need it non-null.
     */
    @SerializedName("rgInfo")
    private ArrayList<RGInfo> rgInfoArrayList;

    @SerializedName("navigation")
    private NavigationTokenResponse navigationTokenResponse;

    public ArrayList<RGInfo> getRgInfo() {
        return rgInfoArrayList;
    }

    public void setRgInfoArrayList(ArrayList<RGInfo> rgInfoArrayList) {
        this.rgInfoArrayList = rgInfoArrayList;
    }

    /**
     * Starts as "" so the getter returns an empty string rather than null until a caller sets a
     * token.
     */
    private String atsToken = "";

    public String getAtsToken() {
        return atsToken;
    }

    public void setAtsToken(String atsToken) {
        this.atsToken = atsToken;
    }

    private String haloCToken = "";
    /**
     * Has no getter; getRgInfoForLoggedInBan reads it to choose the active entry and writes it
     * when it falls back to the default entry.
     */
    private String selectedBan = "";

    public String getHaloCToken() {
        return haloCToken;
    }

    public void setHaloCToken(String haloCToken) {
        this.haloCToken = haloCToken;
    }

    @SerializedName("timeToLive")
    private String timeToLive;

    public String getTimeToLive() {
        return timeToLive;
    }

    @SerializedName("firstName")
    private String firstName;

    public String getFirstName() {
        return firstName;
    }

    @SerializedName("lastName")
    private String lastName;

    public String getLastName() {
        return lastName;
    }

    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    @SerializedName("assistant")
    private AssistantAuthInfo assistant;

    public AssistantAuthInfo getAssistant() {
        return assistant;
    }

    @SerializedName("registered")
    private boolean registered = true;

    public boolean isUserRegistered() {
        return registered;
    }

    public void setUserRegistered(boolean registered) {
        this.registered = registered;
    }

    @SerializedName("guestMode")
    private boolean guestMode = false;

    public boolean isGuestMode() {
        return guestMode;
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }

    public void setSelectedBan(String mSelectedBan) {
        selectedBan = mSelectedBan;
    }

    public NavigationTokenResponse getNavigationTokenResponse() {
        return navigationTokenResponse;
    }

    public void setNavigationTokenResponse(NavigationTokenResponse navigationTokenResponse) {
        this.navigationTokenResponse = navigationTokenResponse;
    }

    public RGInfo getRgInfoForLoggedInBan() {

        // First choice: the entry whose BAN equals selectedBan; an empty or null selectedBan skips
        // straight to the default search.
        if(!StringUtils.isEmpty(selectedBan) && getRgInfo() != null) {
            for(RGInfo rgInfo : getRgInfo()) {
                if(selectedBan.equals(rgInfo.getBan())) {
                    return rgInfo;
                }
            }
        }

        // Second choice: the first entry flagged default, and selectedBan is updated to its BAN so
        // later calls match it in the first loop; with entries [A, B(default)] and no selection, B
        // is returned and selectedBan becomes B's BAN.
        if (getRgInfo() != null) {

            for (int i = 0; i < getRgInfo().size(); i++) {
                if (getRgInfo().get(i).isDefaultRG()) {
                    selectedBan = getRgInfo().get(i).getBan();
                    return getRgInfo().get(i);
                }
            }
        }
        // Last resort returns the first entry without touching selectedBan, so the next call
        // repeats the same search.
        if (getRgInfo() != null && getRgInfo().size() > 0) //no ban marked default, so send first ban info
            return getRgInfo().get(0);

        // Reached only when the list is null or empty.
        return null;
    }

    public boolean isMultiBanAccount() {
        // True only for two or more entries; a single or missing list is not multi-BAN.
        if (getRgInfo() != null && getRgInfo().size() > 1) {
            return true;
        }
        return false;
    }

    public boolean isMultiBanAccountMarkedDefault() {
        // Reports whether any entry carries the default flag, independent of selectedBan.
        for (RGInfo rgInfo : getRgInfo()) {
            if (rgInfo.isDefaultRG()) {

                return true;
            }
        }
        return false;
    }

    public void markDefaultBan(String banSelected) {
        // Sets the flag on every entry whose BAN equals banSelected and clears it on the rest;
        // with [A, B, C] and "B", only B ends up default, and an unmatched BAN leaves none
        // flagged. banSelected must not be null.
        for (int i = 0; i < getRgInfo().size(); i++) {
            if (banSelected.equals(getRgInfo().get(i).getBan())) {
                getRgInfo().get(i).setDefaultRG(true);
            } else {
                getRgInfo().get(i).setDefaultRG(false);
            }
        }
    }

    public String getDefaultBan() {
        // Returns the BAN of the first entry flagged default, or "" when none is.
        for (int i = 0; i < getRgInfo().size(); i++) {
            if (getRgInfo().get(i).isDefaultRG()) {
                return getRgInfo().get(i).getBan();
            }
        }
        return "";
    }

    //pre-install when an AIA RG isn't activated, no bans exist,
    //or the current logged in BAN has no serial number.
    public boolean isItPreInstallAccount() {

        // True when the chosen entry has a CGW model that is not activated, when there are no
        // entries at all, or when the chosen entry has an empty or null serial number; any one is
        // enough.
        if ((isAIAUser() && !isAIARgActivated()) || (getRgInfo() == null || getRgInfo().size() == 0)
                || (getRgInfoForLoggedInBan() != null && StringUtils.isEmpty(getRgInfoForLoggedInBan().getSerialNum())))
            return true;
        return false;
    }

    private boolean isAIAUser() {
        // Matches any model string containing "CGW"; a null model or no chosen entry gives false.
        if (getRgInfo() != null && getRgInfo().size() > 0 && getRgInfoForLoggedInBan() != null
                && getRgInfoForLoggedInBan().getModel() != null
                && getRgInfoForLoggedInBan().getModel().contains("CGW")) {
            return true;
        }
        return false;
    }

    public boolean isAIARgActivated() {
        if (getRgInfo() != null && getRgInfo().size() > 0 && getRgInfoForLoggedInBan() != null
                && getRgInfoForLoggedInBan().getModel() != null) {

            // Both BGW530 and CGW models count, but only when the chosen entry also reports itself
            // activated.
            if ((getRgInfoForLoggedInBan().getModel().contains("BGW530")
                    || getRgInfoForLoggedInBan().getModel().contains("CGW"))
                    && getRgInfoForLoggedInBan().isRgActivated()) {
                return true;
            }
        }
        return false;
    }

    public String getNewUserRegURL() {
        // Delegates to the chosen entry and returns "" when there are no entries.
        if (getRgInfo() != null && getRgInfo().size() > 0 && getRgInfoForLoggedInBan() != null) {
            return getRgInfoForLoggedInBan().getNewUserRegURL();
        }
        return "";
    }

    //service suspended account check
    public boolean isItSuspendedAccount() {
        // Needs both a suspension object on the chosen entry and its suspended flag set; a missing
        // object counts as not suspended.
        if (getRgInfo() != null && getRgInfo().size() > 0 && getRgInfoForLoggedInBan() != null && getRgInfoForLoggedInBan().getSuspendedInfo() != null
                && getRgInfoForLoggedInBan().getSuspendedInfo().isSuspended()) {

            return true;
        }
        return false;
    }

    //For Speed Upgrade, check for eligibility
    public boolean isSpeedUpgradeAvailable() {
        // Eligibility comes only from the chosen entry's supplemental info; with no entries or no
        // supplemental info the answer is false.
        return getRgInfo() != null && getRgInfo().size() > 0 && getRgInfoForLoggedInBan().getBanSupplementalInfo() != null
                && getRgInfoForLoggedInBan().getBanSupplementalInfo().isEligibleForSpeedupgradeAsReportedByTdata();
    }

    public String getSpeedUpgradeUrl() {
        if (getRgInfo() != null && getRgInfo().size() > 0 && getRgInfoForLoggedInBan().getBanSupplementalInfo() != null
                && getRgInfoForLoggedInBan().getBanSupplementalInfo().isEligibleForSpeedupgradeAsReportedByTdata()) {
            // An eligible entry with a null URL still yields "", so callers get a non-null string
            // in every case.
            if (getRgInfoForLoggedInBan().getBanSupplementalInfo().getSpeedUpgradeUrlFromTdata() != null) {
                return getRgInfoForLoggedInBan().getBanSupplementalInfo().getSpeedUpgradeUrlFromTdata();
            }
        }
        return "";
    }

    public boolean isUserHavingWifiCoverageIssue() {
        // False when there is no chosen entry or it has no supplemental info.
        if (getRgInfoForLoggedInBan() != null && getRgInfoForLoggedInBan().getBanSupplementalInfo() != null && getRgInfoForLoggedInBan().getBanSupplementalInfo().isHavingWifiCoverageissue()) {

            return true;
        }
        return false;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AuthResponseInfo> CREATOR
            = new Parcelable.Creator<AuthResponseInfo>() {
        public AuthResponseInfo createFromParcel(Parcel in) {
            return new AuthResponseInfo(in);
        }

        public AuthResponseInfo[] newArray(int size) {
            return new AuthResponseInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting or reordering a field
     * on one side only would shift every later value. Fields not written, such as email, guestMode
     * and registered, keep their initial values here, so registered comes back true and guestMode
     * false.
     */
    protected AuthResponseInfo(Parcel in) {
        atsToken = in.readString();
        haloCToken = in.readString();
        selectedBan = in.readString();
        timeToLive = in.readString();
        state = in.readString();

        firstName = in.readString();
        lastName = in.readString();

        // Rebuilds the list through RGInfo.CREATOR, matching writeTypedList below.
        rgInfoArrayList = in.createTypedArrayList(RGInfo.CREATOR);

        // The boolean travels as one byte, 1 for true and 0 for false.
        needsValidation = in.readByte() != 0;

        // Uses AssistantAuthInfo's class loader so the nested parcelable can be instantiated.
        assistant = in.readParcelable(AssistantAuthInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the tokens, selected BAN, a few user fields, the RG list, the validation flag and
        // the assistant, in the order the Parcel constructor reads them back.
        dest.writeString(atsToken);
        dest.writeString(haloCToken);
        dest.writeString(selectedBan);
        dest.writeString(timeToLive);
        dest.writeString(state);

        dest.writeString(firstName);
        dest.writeString(lastName);

        dest.writeTypedList(rgInfoArrayList);
        dest.writeByte((byte) (needsValidation ? 1 : 0));

        dest.writeParcelable(assistant, flags);
    }
}
