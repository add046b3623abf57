/*
 * Holds up to three Wi-Fi network entries, each an SSID and passphrase, read from a JSON object
 * whose keys are "1", "2" and "5", and lets the whole set be passed between Android components as
 * a Parcelable. The three nested bean classes have the same layout and each one parcels itself as
 * two strings. The outer class writes each bean as a nested Parcelable, so a missing entry travels
 * as null and comes back as null. Writing and reading must keep the same field order, or the
 * values land in the wrong fields.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NetworkSSIDandPasswordList implements Parcelable {


    /**
     * Gson fills each field from the JSON key in its annotation. If a key is absent, the field
     * stays null, and so does the getter that returns it.
     */
    @SerializedName("1")
    private Network1Bean network1;
    @SerializedName("2")
    private Network2Bean network2;
    @SerializedName("5")
    private Network5Bean network5;

    public Network1Bean getNetwork1() {
        return network1;
    }

    public Network2Bean getNetwork2() {
        return network2;
    }

    public Network5Bean getNetwork5() {
        return network5;
    }

    /**
     * One network entry, built either by Gson through the no-argument constructor or from a
     * Parcel. The Passphrase and SSID field names have no annotation, so Gson matches them to JSON
     * keys with exactly that capitalisation.
     */
    public static class Network1Bean implements Parcelable {
        private String Passphrase;
        private String SSID;

        public String getPassphrase() {
            return Passphrase;
        }

        public String getSSID() {
            return SSID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Passphrase);
            dest.writeString(this.SSID);
        }

        public Network1Bean() {
        }

        /**
         * Reads the two strings in the order writeToParcel wrote them. A null string written
         * earlier comes back as null.
         */
        protected Network1Bean(Parcel in) {
            this.Passphrase = in.readString();
            this.SSID = in.readString();
        }

        /**
         * Android needs this static CREATOR to rebuild a Network1Bean. The readParcelable call in
         * the outer class uses it.
         */
        public static final Parcelable.Creator<Network1Bean> CREATOR = new Parcelable.Creator<Network1Bean>() {
            @Override
            public Network1Bean createFromParcel(Parcel source) {
                return new Network1Bean(source);
            }

            @Override
            public Network1Bean[] newArray(int size) {
                return new Network1Bean[size];
            }
        };
    }

    /**
     * Same layout and parcel order as Network1Bean, for the entry under JSON key "2".
     */
    public static class Network2Bean implements Parcelable {
        private String Passphrase;
        private String SSID;

        public String getPassphrase() {
            return Passphrase;
        }

        public String getSSID() {
            return SSID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Passphrase);
            dest.writeString(this.SSID);
        }

        public Network2Bean() {
        }

        protected Network2Bean(Parcel in) {
            this.Passphrase = in.readString();
            this.SSID = in.readString();
        }

        public static final Parcelable.Creator<Network2Bean> CREATOR = new Parcelable.Creator<Network2Bean>() {
            @Override
            public Network2Bean createFromParcel(Parcel source) {
                return new Network2Bean(source);
            }

            @Override
            public Network2Bean[] newArray(int size) {
                return new Network2Bean[size];
            }
        };
    }

    /**
     * Same layout and parcel order as Network1Bean, for the entry under JSON key "5".
     */
    public static class Network5Bean implements Parcelable {
        private String Passphrase;
        private String SSID;

        public String getPassphrase() {
            return Passphrase;
        }

        public String getSSID() {
            return SSID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Passphrase);
            dest.writeString(this.SSID);
        }

        public Network5Bean() {
        }

        protected Network5Bean(Parcel in) {
            this.Passphrase = in.readString();
            this.SSID = in.readString();
        }

        public static final Parcelable.Creator<Network5Bean> CREATOR = new Parcelable.Creator<Network5Bean>() {
            @Override
            public Network5Bean createFromParcel(Parcel source) {
                return new Network5Bean(source);
            }

            @Override
            public Network5Bean[] newArray(int size) {
                return new Network5Bean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.network1, flags);
        dest.writeParcelable(this.network2, flags);
        dest.writeParcelable(this.network5, flags);
    }

    public NetworkSSIDandPasswordList() {
    }

    /**
     * Reads the beans in the order they were written: network1, then network2, then network5. Each
     * call passes that bean's class loader so Android can resolve the class name stored in the
     * parcel.
     */
    protected NetworkSSIDandPasswordList(Parcel in) {
        this.network1 = in.readParcelable(Network1Bean.class.getClassLoader());
        this.network2 = in.readParcelable(Network2Bean.class.getClassLoader());
        this.network5 = in.readParcelable(Network5Bean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NetworkSSIDandPasswordList> CREATOR = new Parcelable.Creator<NetworkSSIDandPasswordList>() {
        @Override
        public NetworkSSIDandPasswordList createFromParcel(Parcel source) {
            return new NetworkSSIDandPasswordList(source);
        }

        @Override
        public NetworkSSIDandPasswordList[] newArray(int size) {
            return new NetworkSSIDandPasswordList[size];
        }
    };
}
