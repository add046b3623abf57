package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content category or app type of the profile config; it travels inside ProfileConfigPojo's
 * parcel.
 */
public class ProfileConfigCategoryTypesPojo implements Parcelable {

    public ProfileConfigCategoryTypesPojo() {
    }

    protected ProfileConfigCategoryTypesPojo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ProfileConfigCategoryTypesPojo> CREATOR = new Creator<ProfileConfigCategoryTypesPojo>() {
        @Override
        public ProfileConfigCategoryTypesPojo createFromParcel(Parcel source) {
            return new ProfileConfigCategoryTypesPojo(source);
        }

        @Override
        public ProfileConfigCategoryTypesPojo[] newArray(int size) {
            return new ProfileConfigCategoryTypesPojo[size];
        }
    };
}
