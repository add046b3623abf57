/*
 * Holds the content of a loading or status screen: header, message, optional sub-message, icon,
 * one or two call-to-action labels with their action codes, and polling settings. Gson fills it
 * through the serialized names, and the constructors let code build a screen directly. Only the
 * polling constructor sets a polling period and URL, and it fixes the action to the API constant.
 * After construction the values can only be read, since the class exposes getters and no setters.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APILoadingScreenInfo implements Serializable {

    /**
     * Values for ctaAction; the polling constructor stores the API one.
     */
    static final String FOR_YOU_CTA_ACTION_API = "API";
    static final String FOR_YOU_CTA_ACTION_CLOSE = "CLOSE";

    @SerializedName("type")
    private String type;

    @SerializedName("icon")
    private String icon;

    @SerializedName("header")
    private String header;

    @SerializedName("message")
    private String message;

    @SerializedName("subMessage")
    private String subMessage;

    @SerializedName("cta")
    private String cta;

    @SerializedName("ctaAction")
    private String ctaAction;

    @SerializedName("pollingPeriod")
    private int pollingPeriod;

    @SerializedName("pollingUrl")
    private String pollingUrl;

    /**
     * cta2 and ctaAction2 carry no serialized name, so under Gson's default naming they map by
     * their field names. Only the six-argument constructor sets them.
     */
    private String cta2;
    private String ctaAction2;

    /**
     * Leaves type, subMessage, cta, cta2 and ctaAction2 null. The no-argument constructor uses
     * empty strings for most of these instead.
     */
    public APILoadingScreenInfo(String header, String message, String icon, int pollingPeriod, String pollingUrl) {
        this.ctaAction = APILoadingScreenInfo.FOR_YOU_CTA_ACTION_API;
        this.header = header;
        this.message = message;
        this.icon = icon;
        this.pollingPeriod = pollingPeriod;
        this.pollingUrl = pollingUrl;
    }

    public APILoadingScreenInfo(String header, String message, String cta, String ctaAction) {
        this.header = header;
        this.message = message;
        this.cta = cta;
        this.ctaAction = ctaAction;
    }

    public APILoadingScreenInfo(String header, String message, String subMessage, String cta, String ctaAction) {
        this.header = header;
        this.message = message;
        this.subMessage = subMessage;
        this.cta = cta;
        this.ctaAction = ctaAction;
    }

    public APILoadingScreenInfo(String header, String message, String cta, String ctaAction, String cta2, String ctaAction2) {
        this.header = header;
        this.message = message;
        this.cta = cta;
        this.ctaAction = ctaAction;
        this.cta2 = cta2;
        this.ctaAction2 = ctaAction2;
    }



    /**
     * Gson uses a no-argument constructor when one exists, so any key missing from the JSON keeps
     * these empty strings. pollingUrl, cta2 and ctaAction2 stay null, and pollingPeriod stays 0.
     */
    public APILoadingScreenInfo(){
        this.type = "";
        this.icon = "";
        this.header = "";
        this.message = "";
        this.subMessage = "";
        this.cta = "";
        this.ctaAction = "";
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getCta() {
        return cta;
    }

    public String getCta2() {
        return cta2;
    }

    public String getCtaAction() {
        return ctaAction;
    }

    public String getCtaAction2() {
        return ctaAction2;
    }

    public int getPollingPeriod() {
        return pollingPeriod;
    }

    public String getPollingUrl() {
        return pollingUrl;
    }
}
