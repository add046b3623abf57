/*
 * Holds one shipment's delivery details as Gson reads them from JSON, each field taking the key
 * named in its @SerializedName annotation. There are no setters, so values come only from
 * deserialization, and every getter returns the stored value unchanged. Dates stay raw strings, so
 * callers do any parsing themselves.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShipmentDeliveryInfo {
    @SerializedName("address")
    private String address;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("orderPlacedDate")
    private String orderPlacedDate;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("status")
    private String status;

    @SerializedName("trackingNumber")
    private String trackingNumber;

    @SerializedName("serviceDate")
    private String serviceDate;

    @SerializedName("shippingDate")
    private String shippingDate;

    @SerializedName("trackingUrl")
    private String trackingUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("flowType")
    private String flowType;

    @SerializedName("csiKit")
    private String csiKit;

    /**
     * When the key is absent this stays null. getRGSerialList returns this same list, so changes
     * made through it alter this object.
     */
    @SerializedName("rgSerialList")
    private ArrayList<String> rgSerialList;

    @SerializedName("rgModel")
    private String rgModel;

    @SerializedName("fiberJackLocation")
    private String fiberJackLocation;

    /**
     * Both flags start false and keep that value when their key is missing, because Gson builds
     * the object through the implicit no-argument constructor, which runs these initializers.
     */
    @SerializedName("iONTActivationRequired")
    private boolean iONTActivationRequired = false;

    @SerializedName("isSwapOrder")
    private boolean isSwapOrder = false;

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getOrderPlacedDate() {
        return orderPlacedDate;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public String getType() {
        return type;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getFlowType() {
        return flowType;
    }

    public String getCsiKit() {
        return csiKit;
    }

    public ArrayList<String> getRGSerialList() {
        return rgSerialList;
    }

    public String getRGModel() {
        return rgModel;
    }

    public String getFiberJackLocation() {
        return fiberJackLocation;
    }

    /**
     * With no setter, a true value in the "isSwapOrder" JSON key is the only way this becomes
     * true.
     */
    public boolean isSwapOrder() {
        return isSwapOrder;
    }
}
