/*
 * Holds the extra values of a card configuration, which Gson fills from JSON. Each annotated field
 * binds to the key named in its @SerializedName, and the three unannotated public fields bind by
 * their own names. Gson builds the object through the implicit no-argument constructor, so the
 * field initializers run first. A key missing from the JSON therefore keeps its default: an empty
 * list for the client ids, "" for the string fields initialized that way, and false, 0 or 0.0 for
 * primitives. Getters return the stored references as they are, and the setters let callers
 * overwrite single values after parsing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only if every object reachable from it, including the
 * nested card, scan, hotspot and location objects, is itself serializable.
 */
public class ForYouCardConfigExtrasInfo implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("age")
    private String age;
    @SerializedName("clientIds")
    private ArrayList<String> hybridClients = new ArrayList<>();
    @SerializedName("materialCode")
    public String materialCode;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("orderNumber")
    private String orderNumber;
    /**
     * Gson matches keys case-sensitively, so the JSON must use the capital letter in "Date" and
     * the exact spaces and hyphen in "Start Time - End Time".
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("Start Time - End Time")
    private String startTimeEndTime;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("address")
    private String address;
    @SerializedName("shippingAddress")
    public String shippingAddress;
    @SerializedName("orderPlacedDate")
    private String orderPlacedDate;
    @SerializedName("upsStore")
    private String upsStore;
    @SerializedName("shippingDate")
    private String shippingDate;
    @SerializedName("trackingNumber")
    private String trackingNumber;
    @SerializedName("trackingUrl")
    private String trackingUrl;
    @SerializedName("serviceDate")
    private String serviceDate;
    @SerializedName("serviceWindow")
    private String serviceWindow;
    @SerializedName("duration")
    private String duration;
    @SerializedName("techName")
    private String techName;
    /**
     * dispatchWorkId and workDispatchID bind to two different keys and are stored independently,
     * so setting one never changes the other.
     */
    @SerializedName("dispatchWorkId")
    private String dispatchWorkId;
    @SerializedName("workDispatchID")
    private String workDispatchID;
    @SerializedName("estimatedDelivery")
    private String estimatedDelivery;
    /**
     * This list has no initializer and stays null when its key is absent, as do every other list
     * field and the extender map in this class except hybridClients.
     */
    @SerializedName("rgSerialList")
    private ArrayList<String> rgSerialList;

    @SerializedName("attTvSerialNos")
    private ArrayList<String> attTvSerialNos;

    @SerializedName("rgFeatures")
    private ArrayList<String> rgFeatures;

    /**
     * Starts as "", so getFlowType returns an empty string rather than null when the key is
     * missing; setFlowType can still store any value, null included.
     */
    @SerializedName("flowType")
    private String flowType = "";
    @SerializedName("fiberJackLocation")
    private String fiberJackLocation;
    @SerializedName("csiKit")
    private String csiKit;
    @SerializedName("workOrderId")
    private String workOrderId;
    /**
     * The JSON key is "model", but the value is stored as modal and read through getModal.
     */
    @SerializedName("model")
    private String modal;
    @SerializedName("rrID")
    private String rrID;
    /**
     * The JSON key is "mrcMonthTax", while the field and its getter use the longer monthly
     * spelling.
     */
    @SerializedName("mrcMonthTax")
    private String mrcMonthlyTax;
    @SerializedName("reasonOutage")
    public String reasonOutage;
    @SerializedName("mrcMonthlyCost")
    private String mrcMonthlyCost;

    @SerializedName("rgModel")
    private String rgModel;

    @SerializedName("timeReported")
    public String timeReported;

    @SerializedName("dueDate")
    public String dueDate;

    @SerializedName("eta")
    public String eta;

    @SerializedName("dueBy")
    private String dueBy;

    public String getAccountNumber(){
        return accountNumber;
    }

    public ForYouCardInfo getWifiOrder() {
        return wifiOrder;
    }

    public void setWifiOrder(final ForYouCardInfo wifiOrder) {
        this.wifiOrder = wifiOrder;
    }

    /**
     * Bound from the key "EWCS_ORDER" as a nested ForYouCardInfo; it is null when absent, and
     * setWifiOrder replaces it after parsing. The getter above can refer to it because field order
     * in a class body does not matter to methods.
     */
    @SerializedName("EWCS_ORDER")
    private ForYouCardInfo wifiOrder;

    @SerializedName("numOfExtenders")
    private String numOfExtenders;

    @SerializedName("incompatibleExtenders")
    private ArrayList<String> incompatibleExtenders;

    @SerializedName("extenderSerials")
    private ArrayList<String> extenderSerials;

    @SerializedName("upgradeType")
    private String upgradeType;

    @SerializedName("boostYourCoverageNow")
    private String boostYourCoverageNow;

    /**
     * Primitive booleans such as sfpInstalled and outage read false when their key is absent, so
     * callers cannot tell a missing key from an explicit false.
     */
    @SerializedName("sfpInstalled")
    private boolean sfpInstalled;

    @SerializedName("outage")
    private boolean outage;

    @SerializedName("uvOrderActionType")
    private String uvOrderActionType;

    @SerializedName("learnMoreUrl")
    private String learnMoreUrl;

    @SerializedName("recommendation")
    private ArrayList<Scan> recommendation;

    @SerializedName("cardId")
    private String cardId = "";

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isSfpInstalled(){
        return sfpInstalled;
    }

    /**
     * hotSpotDetails and locationDetails have package access, so code in the same package can read
     * or replace them without going through their getters.
     */
    @SerializedName("hotSpotDetails")
    ArrayList<HotSpotDetailsInfo> hotSpotDetails;

    @SerializedName("locationDetails")

    ArrayList<LocationDetails> locationDetails;

    /**
     * latitude and longitude are primitive doubles, so a missing coordinate reads as 0.0, the same
     * as a real zero.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("showExtenderOffer")
    private boolean showExtenderOffer;

    @SerializedName("iONTActivationRequired")
    private boolean iONTActivationRequired;

    @SerializedName("apptOnHoldLinkTitle")
    private String apptOnHoldLinkTitle = "";

    @SerializedName("apptOnHoldText")
    private String apptOnHoldText = "";

    @SerializedName("apptOnHoldTitle")
    private String apptOnHoldTitle = "";

    /**
     * This is a boxed Boolean with a false default. Gson stores null into object fields when the
     * JSON value is null, so callers that unbox getFlagOfHasOnHoldAppt depend on that key never
     * arriving as null.
     */
    @SerializedName("hasOnHoldAppt")
    private Boolean hasOnHoldAppt = false;

    @SerializedName("durationExpandedHeader")
    private String durationExpandedHeader = "";

    @SerializedName("durationMessage")
    private String durationMessage = "";

    @SerializedName("jepCode")
    private String jepCode = "";

    public String getJepCode() {
        return jepCode;
    }

    @SerializedName("tagName")
    private String tagName = "";

    public String getTagName() {
        return tagName;
    }

    @SerializedName("isDSLMigrator")
    private boolean isDSLMigrator = false;

    @SerializedName("defaultList")
    private ArrayList<String> defaultList;

    @SerializedName("completeList")
    private ArrayList<String> completeList;

    @SerializedName("customList")
    private ArrayList<String> customList;

    @SerializedName("fedexOffice")
    private String fedexOffice;

    public ArrayList<String> getCompleteList() {
        return completeList;
    }

    public ArrayList<String> getDefaultList() {
        return defaultList;
    }

    public boolean isShowExtenderOffer() {
        return showExtenderOffer;
    }

    public void setShowExtenderOffer(boolean showExtenderOffer) {
        this.showExtenderOffer = showExtenderOffer;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getTimeReported() {
        return timeReported;
    }

    public String getReasonOutage() {
        return reasonOutage;
    }

    public ArrayList<Scan> getRecommendation() {
        return recommendation;
    }

    public String getUvOrderActionType() {
        return uvOrderActionType;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes what every later
     * reader of this object sees; the other list getters behave the same way.
     */
    public ArrayList<String> getHybridClients() {
        return hybridClients;
    }

    /**
     * These three flags default to false when their keys are absent; among them, only the swap
     * flag has a setter.
     */
    @SerializedName("isSwapOrder")
    private boolean isSwapOrder = false;

    @SerializedName("isDirecTVReady")
    private boolean isDirecTVReady = false;

    @SerializedName("canReschedule")
    private boolean canReschedule = false;

    public ArrayList<HotSpotDetailsInfo> getHotSpotDetails() {
        return hotSpotDetails;
    }

    public ArrayList<LocationDetails> getLocationDetails() {
        return locationDetails;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDueBy() {
        return dueBy;
    }

    public String getMrcMonthlyCost() {
        return mrcMonthlyCost;
    }

    public String getModal() {
        return modal;
    }

    public String getMrcMonthlyTax() {
        return mrcMonthlyTax;
    }

    public String getEstimatedDelivery() {
        return estimatedDelivery;
    }

    public ArrayList<String> getRgSerialList() {
        return rgSerialList;
    }

    public ArrayList<String> getAttTvSerialNos() { return attTvSerialNos; }

    public String getRgModel() {
        return rgModel;
    }

    /**
     * Bound from the key "isPreventCsi", stored as noOntRecord and read through getNoRecord; trace
     * it by the JSON key, since all three names differ.
     */
    @SerializedName("isPreventCsi")
    private boolean noOntRecord;

    public boolean getNoRecord(){
        return this.noOntRecord;
    }



    @SerializedName("dateTimeBadge")
    private String dateTimeBadge = "";

    public String getStartTimeEndTime() {
        return startTimeEndTime;
    }

    @SerializedName("sapOrderStatus")
    private String sapOrderStatus;

    public String getSapOrderStatus() {
        return sapOrderStatus;
    }

    public String getDate() {
        return date;
    }

    /**
     * setDate writes only date; serviceDate has its own setter, so updating one leaves the other
     * unchanged.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setServiceDate(String date) {
        this.serviceDate = date;
    }

    public void setServiceWindow(String serviceWindow) {
        this.serviceWindow = serviceWindow;
    }


    @SerializedName("AppointmentType")
    private String appointmentType;

    @SerializedName("displayModel")
    private String displayModal;

    public String getAppointmentType() {
        return appointmentType;
    }

    /**
     * canReschedule is a primitive, so this autoboxes it into a Boolean that is never null.
     */
    public Boolean getCanReschedule() {return canReschedule;}

    /**
     * Reads a field declared just below; it is false when "vaInReScheduleAppointment" is absent.
     */
    public boolean getVaInReScheduleAppointment(){
        return vaInReScheduleAppointment;
    }

    @SerializedName("vaInReScheduleAppointment")
    private boolean vaInReScheduleAppointment;


    @SerializedName("caseId")
    private String caseId;

    public String getCaseId() {
        return caseId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getAge() {
        return age;
    }

    public String getOrderPlacedDate() {
        return orderPlacedDate;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns emailId, bound from "emailId" and replaceable through setEmailId.
     */
    public String getEmail(){
        return emailId;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceWindow() {
        return serviceWindow;
    }

    public String getDuration() {
        return duration;
    }

    public String getTechName() {
        return techName;
    }

    public String getDispatchWorkId() {
        return dispatchWorkId;
    }

    public String getWorkDispatchID() { return workDispatchID; }

    /**
     * Read as an int and 0 when the key is absent; the class itself applies no unit or bounds to
     * it.
     */
    @SerializedName("refreshTimer")
    private int refreshTimer;

    public int getRefreshTimer() {
        return refreshTimer;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl;
    }

    /**
     * getRGSerialList and getRgSerialList return the same field, as do getTVSerialList and
     * getAttTvSerialNos, and getRGModel and getRgModel, so either name in each pair gives the same
     * value.
     */
    public ArrayList<String> getRGSerialList() {
        return rgSerialList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * the getters.
     */
    public void setRGSerialList(final ArrayList<String> rgSerialList){
        this.rgSerialList = rgSerialList;
    }

    public ArrayList<String> getTVSerialList() {
        return attTvSerialNos;
    }

    public String getRGModel() {
        return rgModel;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType){
        this.flowType = flowType;
    }

    public String getFiberJackLocation() {
        return fiberJackLocation;
    }

    public String getCsiKit() {
        return csiKit;
    }

    public boolean isiONTActivationRequired(){
        return iONTActivationRequired;
    }

    public boolean isSwapOrder() {
        return isSwapOrder;
    }

    public void setSwapOrder(boolean swapOrder) {
        isSwapOrder = swapOrder;
    }

    public boolean isDirecTVReady() {
        return isDirecTVReady;
    }

    /**
     * These upper-case keys must appear in the JSON exactly as written; both counts read as 0 when
     * absent.
     */
    @SerializedName("MIN_RECOMMENDATION_THRESHOLD")
    private int MIN_RECOMMENDATION_THRESHOLD;

    public int getMIN_RECOMMENDATION_THRESHOLD() {
        return MIN_RECOMMENDATION_THRESHOLD;
    }

    @SerializedName("MIN_RECOMMENDATION_DOTS_COUNT")
    private int MIN_RECOMMENDATION_DOTS_COUNT;

    public int getMIN_RECOMMENDATION_DOTS_COUNT() {
        return MIN_RECOMMENDATION_DOTS_COUNT;
    }

    public ArrayList<String> getRgFeatures() {
        return rgFeatures;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getNumOfExtenders(){return numOfExtenders;}

    public ArrayList<String> getExtenderSerials(){ return extenderSerials;}

    public String getUpgradeType(){return upgradeType;}

    public String getRrID() {
        return rrID;
    }

    public void setDispatchWorkId(String dispatchWorkId) {
        this.dispatchWorkId = dispatchWorkId;
    }
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * Gson builds this from a JSON object whose values are strings; it is null when "extenderData"
     * is absent.
     */
    @SerializedName("extenderData")
    private Map<String, String> extenderData;

    public Map<String, String> getExtenderData() {
        return extenderData;
    }

    public void setiONTActivationRequired(boolean iONTActivationRequired) {
        this.iONTActivationRequired = iONTActivationRequired;
    }

    public String getMaterialCode() { return materialCode;  }

    /**
     * Returns boostYourCoverageNow, bound from "boostYourCoverageNow", not the "EWCS_ORDER" object
     * held in wifiOrder.
     */
    public String getEwcs() {
        return boostYourCoverageNow;
    }

    public String getApptOnHoldLinkTitle(){return apptOnHoldLinkTitle;}

    public String getApptOnHoldTitle() {
        return apptOnHoldTitle;
    }
    public String getApptOnHoldText() {
        return apptOnHoldText;
    }

    public boolean isDSLMigrator() {
        return isDSLMigrator;
    }

    /**
     * Stores the given list reference directly, with no copy, as setRGSerialList does.
     */
    public void setCustomList(ArrayList<String> customList) { this.customList = customList; }

    public ArrayList<String> getCustomList() { return customList; }

    public String getUpsStore() { return upsStore; }
    public String getFedexOffice() { return fedexOffice; }

    @SerializedName("ontLocation")
    private String ontLocation ;

    public String getOntLocation() { return ontLocation; }

    public ArrayList<String> getIncompatibleExtenders() { return incompatibleExtenders; }

    public boolean isOutage() { return outage; }

    @SerializedName("restoralDateTime")
    private String restoralDateTime;

    /**
     * Returns the raw restoralDateTime string from "restoralDateTime" without any parsing or
     * formatting.
     */
    public String getRestoreTimeMessage() { return restoralDateTime; }

    public String getDateTimeBadge() { return dateTimeBadge; }

    public Boolean getFlagOfHasOnHoldAppt() { return hasOnHoldAppt; }

    @SerializedName("outageModalTitle")
    private String outageModalTitle = "";

    public String getOutageModalTitle() { return outageModalTitle; }

    @SerializedName("outageModalBody")
    private String outageModalBody = "";

    public String getOutageModalBody() { return outageModalBody; }

    @SerializedName("outageModalIconName")
    private String outageModalIconName = "";

    public String getOutageModalIconName() { return outageModalIconName; }

    @SerializedName("outageModalLinkText")
    private String outageModalLinkText = "";

    public String getOutageModalLinkText() { return outageModalLinkText; }

    public  String getDurationExpandedHeader(){return  durationExpandedHeader;}

    public  String getDurationMessage(){return  durationMessage;}

    public String getDisplayModal() { return displayModal; }

    /**
     * useExternalBuyFlow is a boxed Boolean defaulting to false, and externalBuyFlowUrl defaults
     * to "", so both keep those values when their keys are absent.
     */
    @SerializedName("useExternalBuyFlow")
    private Boolean useExternalBuyFlow = false;

    @SerializedName("externalBuyFlowUrl")
    private String externalBuyFlowUrl = "";

    public Boolean getUseExternalBuyFlow() {return useExternalBuyFlow;}

    public String getExternalBuyFlowUrl() {return  externalBuyFlowUrl;}



    @SerializedName("month")
    private String month;

    public String getMonth() { return month; }

    /**
     * The actual and plan speeds are kept as strings exactly as received; no field in this class
     * parses or compares them.
     */
    @SerializedName("actualDownload")
    private String actualDownload;

    @SerializedName("actualUpload")
    private String actualUpload;

    @SerializedName("planDownload")
    private String planDownload;

    @SerializedName("planUpload")
    private String planUpload;

    /**
     * Primitive flag: false when "showCancelService" is absent.
     */
    @SerializedName("showCancelService")
    private boolean showCancelService;

    public String getActualDownload() { return actualDownload; }
    public String getActualUpload() { return actualUpload; }
    public String getPlanDownload() { return planDownload; }
    public String getPlanUpload() { return planUpload; }
    public boolean isShowCancelService() { return showCancelService; }
}
