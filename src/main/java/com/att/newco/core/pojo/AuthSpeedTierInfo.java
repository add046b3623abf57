/*
 * Describes one speed tier: package names and texts, a speed string, and download and upload
 * ranges as SpeedRangeInfo, filled by Gson and exposed through getters only. It can be written to
 * a Parcel and rebuilt from one, with the six strings followed by the two ranges, read back in the
 * same order they are written.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthSpeedTierInfo implements Parcelable{

    public AuthSpeedTierInfo() {
    }

    @SerializedName("speed")
    private String speed;

    public String getSpeed() {
        return speed;
    }

    @SerializedName("packageInfo")
    private String packageInfo;

    public String getPackageInfo() {
        return packageInfo;
    }

    @SerializedName("packageDescription")
    private String packageDescription;

    public String getPackageDescription() {
        return packageDescription;
    }

    @SerializedName("displayPackageName")
    private String displayPackageName;

    public String getDisplayPackageName() {
        return displayPackageName;
    }

    @SerializedName("packageName")
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    @SerializedName("myAttInfo")
    private String myAttInfo;

    public String getMyAttInfo() {
        return myAttInfo;
    }

    @SerializedName("downloadSpeedRange")
    private SpeedRangeInfo downloadSpeedRange;

    public SpeedRangeInfo getDownloadSpeedRange() {
        return downloadSpeedRange;
    }

    @SerializedName("uploadSpeedRange")
    private SpeedRangeInfo uploadSpeedRange;

    public SpeedRangeInfo getUploadSpeedRange() {
        return uploadSpeedRange;
    }

    /**
     * Android uses this to rebuild tiers and tier arrays from a Parcel.
     */
    public static final Parcelable.Creator<AuthSpeedTierInfo> CREATOR
            = new Parcelable.Creator<AuthSpeedTierInfo>() {
        public AuthSpeedTierInfo createFromParcel(Parcel in) {
            return new AuthSpeedTierInfo(in);
        }

        public AuthSpeedTierInfo[] newArray(int size) {
            return new AuthSpeedTierInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(speed);
        // packageName is written second, ahead of packageInfo, not in declaration order; the
        // Parcel constructor mirrors this, and both must change together.
        dest.writeString(packageName);
        dest.writeString(packageInfo);
        dest.writeString(packageDescription);
        dest.writeString(displayPackageName);
        dest.writeString(myAttInfo);

        // Each range is written as a nested parcelable, so SpeedRangeInfo must itself be
        // Parcelable.
        dest.writeParcelable(downloadSpeedRange, flags);
        dest.writeParcelable(uploadSpeedRange, flags);
    }

    /**
     * Reads the strings and then the two ranges in the same sequence writeToParcel uses.
     */
    protected AuthSpeedTierInfo(Parcel in) {
        speed = in.readString();
        packageName = in.readString();
        packageInfo = in.readString();
        packageDescription = in.readString();
        displayPackageName = in.readString();
        myAttInfo = in.readString();

        // SpeedRangeInfo's class loader lets the nested objects be instantiated; a null range
        // written above comes back as null.
        downloadSpeedRange = in.readParcelable(SpeedRangeInfo.class.getClassLoader());
        uploadSpeedRange = in.readParcelable(SpeedRangeInfo.class.getClassLoader());

    }
}
