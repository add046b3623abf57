/*
 * Holds one signal reading: strength in dBm, gateway text, band, a display string and a creation
 * time. Both constructors set the strings to empty text and stamp the current time, so no field is
 * null unless a setter passes null. hasValidData treats a dBm of zero as no reading.
 */
package com.att.shm.fragments.arwificoverage;

@SuppressWarnings("PMD.DataClass")
public class AugmentedRealityDataObject {

    private String signalStrengthString;
    private String connectedToGateway;
    private int signalStrengthInDBM;
    private long timestamp;
    private String bandType;

    public AugmentedRealityDataObject() {
        this.signalStrengthString = "";
        this.connectedToGateway = "";
        this.signalStrengthInDBM = 0;
        this.timestamp = 0;
        this.bandType = "";
        this.timestamp = System.currentTimeMillis(); // Set current time on creation
    }

    /**
     * Chains to the no-argument constructor, so the timestamp is the build time and the display
     * string and band stay empty.
     */
    public AugmentedRealityDataObject(int signalStrengthInDBM, String connectedToGateway) {
        this();
        this.signalStrengthInDBM = signalStrengthInDBM;
        this.connectedToGateway = connectedToGateway;
    }


    /**
     * These package-private accessors let only classes in this package read or change the strength
     * and gateway fields.
     */
    String getSignalStrengthString() {
        return signalStrengthString;
    }

    void setSignalStrengthString(String signalStrengthString) {
        this.signalStrengthString = signalStrengthString;
    }

    String getConnectedToGateway() {
        return connectedToGateway;
    }

    void setConnectedToGateway(String connectedToGateway) {
        this.connectedToGateway = connectedToGateway;
    }

    int getSignalStrengthInDBM() {
        return signalStrengthInDBM;
    }

    void setSignalStrengthInDBM(int signalStrengthInDBM) {
        this.signalStrengthInDBM = signalStrengthInDBM;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBandType() {
        return bandType;
    }

    public void setBandType(String bandType) {
        this.bandType = bandType;
    }

    public boolean hasValidData() {
        return signalStrengthInDBM != 0;
    }
}
