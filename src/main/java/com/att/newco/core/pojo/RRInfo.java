/*
 * Holds one recommendation record from JSON, with identifiers, title, help link, popup and card
 * texts, one-click-fix texts and flags, plus indexLocal and isLocalVisible, which only the setters
 * change. The ignored, new and learn-more flags also have setters, so code can change them after
 * parsing.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RRInfo implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("ban")
    private String ban;
    @SerializedName("rgSerial")
    private String rgSerial;
    @SerializedName("rrId")
    private String rrId;
    @SerializedName("ignored")
    private boolean ignored;
    @SerializedName("title")
    private String title;
    @SerializedName("helpUrl")
    private String helpUrl;
    /**
     * Kept as a string, so its getter returns the raw text rather than a boolean.
     */
    @SerializedName("hasOneClickFix")
    private String hasOneClickFix;
    @SerializedName("extras")
    private String extras;
    /**
     * The JSON key "new" is a Java keyword, so the annotation is what maps it onto isNew.
     */
    @SerializedName("new")
    private boolean isNew;
    @SerializedName("installPopupDescription")
    private String installPopupDescription;
    @SerializedName("popupDescription")
    private String popupDescription;
    @SerializedName("cardDescription")
    private String cardDescription;
    /**
     * The "learnMore" key fills iLearnMoreAvailable; its getter and setter keep the leading i in
     * their names.
     */
    @SerializedName("learnMore")
    private boolean iLearnMoreAvailable;
    @SerializedName("oneClickFixLoadingTitle")
    private String oneClickFixLoadingTitle;
    @SerializedName("oneClickFixLoadingText")
    private String oneClickFixLoadingText;
    @SerializedName("oneClickFixSuccessTitle")
    private String oneClickFixSuccessTitle;

    public String getOneClickFixLoadingTitle() {
        return oneClickFixLoadingTitle;
    }

    public String getOneClickFixLoadingText() {
        return oneClickFixLoadingText;
    }

    public String getOneClickFixSuccessTitle() {
        return oneClickFixSuccessTitle;
    }

    public boolean isiLearnMoreAvailable() {
        return iLearnMoreAvailable;
    }

    public void setiLearnMoreAvailable(boolean iLearnMoreAvailable) {
        this.iLearnMoreAvailable = iLearnMoreAvailable;
    }

    public String getPopupDescription() {
        return popupDescription;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public int getIndexLocal() {
        return indexLocal;
    }

    public void setIndexLocal(int indexLocal) {
        this.indexLocal = indexLocal;
    }

    /**
     * These two fields carry no annotation, so Gson matches them only by field name; without such
     * keys they start at 0 and false.
     */
    private int indexLocal;
    private boolean isLocalVisible;

    /**
     * Unlike the is-prefixed boolean getters elsewhere in this class, this one is named
     * getLocalVisible.
     */
    public boolean getLocalVisible() {
        return isLocalVisible;
    }

    public void setLocalVisible(boolean localVisible) {
        isLocalVisible = localVisible;
    }


    public String getId() {
        return id;
    }

    public String getBan() {
        return ban;
    }

    public String getRgSerial() {
        return rgSerial;
    }

    public String getRrId() {
        return rrId;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public String getTitle() {
        return title;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getHasOneClickFix() {
        return hasOneClickFix;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Returns installPopupDescription even though the method name adds Str.
     */
    public String getStrInstallPopupDescription() {
        return installPopupDescription;
    }

    public String getExtras() {
        return extras;
    }
}
