/*
 * Carries a postal address that Gson maps to the JSON keys addressLine1, addressLine2, city, state
 * and zipCode. The Java accessors use different names from both the fields and the keys.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class ValidAddress {

    @SerializedName("addressLine1")
    private String address1;

    @SerializedName("addressLine2")
    private String address2;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipCode")
    private String zip;

    public String getCity() {
        return city;
    }

    /**
     * getSecondary and setSecondary read and write address2, the value behind the addressLine2
     * key.
     */
    public String getSecondary() {
        return address2;
    }

    public String getState() {
        return state;
    }

    public String getStreetLine() {
        return address1;
    }

    public String getZipcode() {
        return zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSecondary(String address2) {
        this.address2 = address2;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetLine(String address1) {
        this.address1 = address1;
    }

    /**
     * The setter is named setZip but the getter is getZipcode. Both use the zip field behind the
     * zipCode key.
     */
    public void setZip(String zipCode) {
        this.zip = zipCode;
    }

}
