/*
 * An immutable pair of a network name and an integer network type that identifies a network,
 * compared by value and passable across Android Parcels. Equality and hashCode both use the type
 * and the name, and a null name equals only another null name. The parcel format writes the type
 * first and then the name, and the Parcel constructor reads them back in that order.
 */
package com.peltara.networksecurity.network;

import android.os.Parcel;
import android.os.Parcelable;

import net.jcip.annotations.Immutable;

/**
 * Used to identify the network.
 */
@Immutable
public class NetworkIdentity implements Parcelable {

    /**
     * A shared placeholder identity with an empty name; it equals any other identity built with
     * the same empty name and type.
     */
    public static final NetworkIdentity DUMMY_NETWORK_IDENTITY =
        new NetworkIdentity("", 8);
    public static final String VPN_NETWORK_NAME = "VPN";
    public final int networkType;
    public final String networkName;

    public NetworkIdentity(String inNetworkName, int inNetworkType) {
        this.networkType = inNetworkType;
        this.networkName = inNetworkName;
    }

    /**
     * The fields must be read in the exact order writeToParcel writes them, int then string;
     * changing the order on either side breaks unparcelling.
     */
    public NetworkIdentity(Parcel source) {
        networkType = source.readInt();
        networkName = source.readString();
    }

    @Override public String toString() {
        return "NetworkIdentity{" +
                "mNetworkName='" + networkName + '\'' +
                ", mNetworkType=" + networkType +
                '}';
    }


    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkType() {
        return networkType;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkIdentity)) {
            return false;
        }
        NetworkIdentity other = (NetworkIdentity)obj;
        if (networkType != other.networkType) {
            return false;
        }

        if (networkName == null) {
            return other.networkName == null;
        }

        return networkName.equals(other.networkName);
    }

    /**
     * For example, type 1 with a null name hashes to 31 * 1 + 0 = 31. Equal identities always
     * produce equal hashes because both methods use the same two fields.
     */
    @Override public int hashCode() {
        int hash = 31 * networkType;
        hash = hash + (networkName == null ? 0 : networkName.hashCode());
        return hash;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(networkType);
        dest.writeString(networkName);
    }

    public static final Creator<NetworkIdentity> CREATOR =
        new Creator<NetworkIdentity>() {
            @Override public NetworkIdentity createFromParcel(Parcel source) {
                return new NetworkIdentity(source);
            }

            @Override public NetworkIdentity[] newArray(int size) {
                return new NetworkIdentity[size];
            }
        };
}
