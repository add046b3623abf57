/*
 * Parcelable bundle of a user name, password, bypass flag and environment name that resolves
 * environment-specific endpoints and styles from string resources through the application context.
 * Environment names are matched against DEV, QA0 and QA1 without regard to case, and any other
 * name falls to a production or default entry. The bypass flag chooses between two URL families,
 * but only for the API base URLs. Fields start as empty strings, so a default instance resolves
 * without error.
 */
package com.att.shm.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.att.shm.R;
import com.att.shm.application.App;

public class Credential implements Parcelable {
    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in);
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };
    private String mUserName = "";
    private String mPassword = "";
    private boolean mBypassTguard = false;
    private String mEnvironment = "";

    public Credential() {
    }

    /**
     * Reads in the exact order writeToParcel writes: user name, password, one byte for the flag
     * (non-zero means true), then environment. Changing only one side misaligns every later field.
     */
    protected Credential(Parcel in) {
        mUserName = in.readString();
        mPassword = in.readString();
        mBypassTguard = in.readByte() != 0;
        mEnvironment = in.readString();
    }

    /**
     * Values are stored as given; a null environment makes every lookup method throw, because each
     * one calls equalsIgnoreCase on it.
     */
    public Credential(String environment, String userName, String password, boolean isBypassTGuard) {
        mEnvironment = environment;
        mUserName = userName;
        mPassword = password;
        mBypassTguard = isBypassTGuard;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public boolean isBypassTGuard() {
        return mBypassTguard;
    }

    /**
     * Example: with bypass on, PRD falls through to DEV_Bypass; with bypass off it gives
     * PROD_HALOC, while dev gives DEV_HALOC.
     */
    public String getBaseAPIURL() {
        if (mBypassTguard) {
            if (mEnvironment.equalsIgnoreCase("DEV"))
                return App.getAppContext().getString(R.string.DEV_Bypass);
            if (mEnvironment.equalsIgnoreCase("QA0"))
                return App.getAppContext().getString(R.string.QA0_Bypass);
            if (mEnvironment.equalsIgnoreCase("QA1"))
                return App.getAppContext().getString(R.string.QA1_Bypass);
            return App.getAppContext().getString(R.string.DEV_Bypass);
        } else {
            if (mEnvironment.equalsIgnoreCase("DEV"))
                return App.getAppContext().getString(R.string.DEV_HALOC);
            if (mEnvironment.equalsIgnoreCase("QA0"))
                return App.getAppContext().getString(R.string.QA0_HALOC);
            if (mEnvironment.equalsIgnoreCase("QA1"))
                return App.getAppContext().getString(R.string.QA1_HALOC);
            return App.getAppContext().getString(R.string.PROD_HALOC);
        }
    }

    /**
     * Returns the same mapping as getBaseAPIURL but is written out separately, so a change to one
     * must be copied to the other for both to agree.
     */
    public String getBaseAPIURLForNAPI() {
        if (mBypassTguard) {
            if (mEnvironment.equalsIgnoreCase("DEV"))
                return App.getAppContext().getString(R.string.DEV_Bypass);
            if (mEnvironment.equalsIgnoreCase("QA0"))
                return App.getAppContext().getString(R.string.QA0_Bypass);
            if (mEnvironment.equalsIgnoreCase("QA1"))
                return App.getAppContext().getString(R.string.QA1_Bypass);
            return App.getAppContext().getString(R.string.DEV_Bypass);
        } else {
            if (mEnvironment.equalsIgnoreCase("DEV"))
                return App.getAppContext().getString(R.string.DEV_HALOC);
            if (mEnvironment.equalsIgnoreCase("QA0"))
                return App.getAppContext().getString(R.string.QA0_HALOC);
            if (mEnvironment.equalsIgnoreCase("QA1"))
                return App.getAppContext().getString(R.string.QA1_HALOC);
            return App.getAppContext().getString(R.string.PROD_HALOC);
        }
    }

    /**
     * Only PRD and PRD_BETA get the production T-Guard URL; every other name gets the stage one.
     */
    public String getBaseTguardURL() {
        if (mEnvironment.equalsIgnoreCase("PRD") || mEnvironment.equalsIgnoreCase("PRD_BETA"))
            return App.getAppContext().getString(R.string.PROD_TGUARD_URL);
        return App.getAppContext().getString(R.string.STAGE_TGUARD_URL);
    }

    /**
     * Ignores the bypass flag; any name other than DEV, QA0 or QA1 gets the production style.
     */
    public String getSessionGenSTYLE() {
        if (mEnvironment.equalsIgnoreCase("DEV"))
            return App.getAppContext().getString(R.string.DEV_SESSIONGEN_STYLE);
        if (mEnvironment.equalsIgnoreCase("QA0"))
            return App.getAppContext().getString(R.string.QA0_SESSIONGEN_STYLE);
        if (mEnvironment.equalsIgnoreCase("QA1"))
            return App.getAppContext().getString(R.string.QA1_SESSIONGEN_STYLE);
        return App.getAppContext().getString(R.string.PROD_SESSIONGEN_STYLE);
    }

    /**
     * DEV, QA0 and QA1 map to stage targets, and every other name, PRD included, maps to
     * production; the bypass flag is not consulted.
     */
    public String getTguardTargetURL() {
        if (mEnvironment.equalsIgnoreCase("DEV"))
            return App.getAppContext().getString(R.string.STAGE_DEV_TGUARD_TARGET_URL);
        if (mEnvironment.equalsIgnoreCase("QA0"))
            return App.getAppContext().getString(R.string.STAGE_QA0_TGUARD_TARGET_URL);
        if (mEnvironment.equalsIgnoreCase("QA1"))
            return App.getAppContext().getString(R.string.STAGE_QA1_TGUARD_TARGET_URL);
        return App.getAppContext().getString(R.string.PROD_TGUARD_TARGET_URL);
    }

    /**
     * Uses the same environment mapping as getTguardTargetURL, here for the error URL.
     */
    public String getTguardErrorURL() {
        if (mEnvironment.equalsIgnoreCase("DEV"))
            return App.getAppContext().getString(R.string.STAGE_DEV_TGUARD_ERROR_URL);
        if (mEnvironment.equalsIgnoreCase("QA0"))
            return App.getAppContext().getString(R.string.STAGE_QA0_TGUARD_ERROR_URL);
        if (mEnvironment.equalsIgnoreCase("QA1"))
            return App.getAppContext().getString(R.string.STAGE_QA1_TGUARD_ERROR_URL);
        return App.getAppContext().getString(R.string.PROD_TGUARD_ERROR_URL);
    }

    public String getEnvironment() {
        return mEnvironment;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeByte((byte) (mBypassTguard ? 1 : 0));
        dest.writeString(mEnvironment);
    }
}
