/*
 * Carries a min and max speed pair, filled by Gson from the "min" and "max" keys and passed
 * between Android components as a Parcelable.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpeedRangeInfo implements Parcelable{

    @SerializedName("min")
    private String min;
    @SerializedName("max")
    private String max;

    public SpeedRangeInfo(){
        super();
    }
    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // Values are written min first, then max, which must match the read order in the Parcel
       // constructor; otherwise the two values swap on restore.
       dest.writeString(this.min);
       dest.writeString(this.max);
    }

    protected SpeedRangeInfo(Parcel in) {
       this.min = in.readString();
       this.max = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SpeedRangeInfo> CREATOR = new Parcelable.Creator<SpeedRangeInfo>() {
       @Override
       public SpeedRangeInfo createFromParcel(Parcel source) {
          return new SpeedRangeInfo(source);
       }

       @Override
       public SpeedRangeInfo[] newArray(int size) {
          return new SpeedRangeInfo[size];
       }
    };
}
