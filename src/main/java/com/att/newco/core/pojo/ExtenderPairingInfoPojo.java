/*
 * Describes one screen of the extender pairing flow: header, message, optional sub-message, icon,
 * up to two button labels with their actions, and polling settings. Gson fills it from JSON, and
 * four argument constructors build it in code for different screen shapes.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is DTO come for Extenderpairing  page .
 */

public class ExtenderPairingInfoPojo implements Serializable {

    /**
     * Package-private action values; the polling constructor stores API as its action.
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

    /**
     * The second action and label have no annotation, so Gson matches them by field name.
     */
    private String ctaAction2;

    private String cta2;

    @SerializedName("pollingPeriod")
    private int pollingPeriod;

    @SerializedName("pollingUrl")
    private String pollingUrl;

    /**
     * Builds a polling screen with no button label. ctaAction is forced to API, while cta,
     * subMessage and type stay null.
     */
    public ExtenderPairingInfoPojo(String header, String message, String icon, int pollingPeriod, String pollingUrl) {
        this.header = header;
        this.message = message;
        this.icon = icon;
        this.pollingPeriod = pollingPeriod;
        this.pollingUrl = pollingUrl;
        this.ctaAction = FOR_YOU_CTA_ACTION_API;
    }

    /**
     * Builds a two-button screen; the icon, sub-message and polling fields stay unset.
     */
    public ExtenderPairingInfoPojo(String header, String message, String cta, String ctaAction, String cta2, String ctaAction2) {
        this.header = header;
        this.message = message;
        this.cta = cta;
        this.ctaAction = ctaAction;
        this.cta2 = cta2;
        this.ctaAction2 = ctaAction2;
    }

    public ExtenderPairingInfoPojo(String header, String message, String subMessage, String cta, String ctaAction) {
        this.header = header;
        this.message = message;
        this.subMessage = subMessage;
        this.cta = cta;
        this.ctaAction = ctaAction;
    }

    public ExtenderPairingInfoPojo(String header, String message, String cta, String ctaAction) {
        this.header = header;
        this.message = message;
        this.cta = cta;
        this.ctaAction = ctaAction;
    }

    /**
     * Sets the main strings to "", so Gson-built objects read "" for missing keys. cta2,
     * ctaAction2 and pollingUrl still start null, and pollingPeriod starts at 0.
     */
    public ExtenderPairingInfoPojo() {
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
