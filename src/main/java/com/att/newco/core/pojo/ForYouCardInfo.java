/*
 * Carries one card of the For You feed as read from JSON, each field bound to its key by
 * @SerializedName. Most fields are read-only after deserialization. Only header, message,
 * iotTAndCHtml, hideInForYou, index and realIndex have setters, so callers can rewrite a card's
 * visible text and its position. ForYouCardsAPIPojo orders lists of these cards by category,
 * generatedDates and index. getConfig hands back a default config object when none came with the
 * card.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForYouCardInfo implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("tagId")
    private String tagId;

    @SerializedName("type")
    private String type;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("category")
    private String category;
    @SerializedName("label")
    private String label;
    @SerializedName("logo")
    private String logo;
    @SerializedName("header")
    private String header;                  // Title
    @SerializedName("message")
    private String message;                 // Description
    @SerializedName("expandCta")
    private String expandCta;
    @SerializedName("listIcons")
    private ForYouCardExpandedListIconContainer listIcons;
    @SerializedName("expandedCard")
    private ForYouCardExpandedListStyleInfo expandedCard;
    @SerializedName("conditionalInfo")
    private String conditionalInfo;
    @SerializedName("additionalInfo")
    private String additionalInfo;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("image")
    private String image;
    /**
     * Kept as a string rather than a boolean, so callers compare its text; it is null when the key
     * is absent.
     */
    @SerializedName("hasOneClickFix")
    private String hasOneClickFix;
    @SerializedName("cta")
    private ForYouCardCTAInfo cta;
    @SerializedName("dismissCta")
    private String dismissCta;
    /**
     * Ordering key for the card comparator in ForYouCardsAPIPojo; it stays 0 unless the JSON or
     * setIndex supplies another value, so cards without one tie with each other.
     */
    @SerializedName("index")
    private int index;
    /**
     * Held apart from index and never read by the comparator, so changing it does not move a card
     * when the list is sorted.
     */
    @SerializedName("realIndex")
    private int realIndex;
    @SerializedName("version")
    private String version;
    @SerializedName("bodyContent")
    private String bodyContent;

    /**
     * The comparator pushes a card to the back only when its category is issues or optimize and
     * this list holds exactly three entries; a null list or any other size leaves the card in
     * plain index order.
     */
    @SerializedName("generatedDates")
    private ArrayList<Long> generatedDates;
    @SerializedName("hideImageOnExpandedCard")
    private boolean hideImageOnExpandedCard;
    @SerializedName("config")
    private ForYouCardConfigInfo config;

    @SerializedName("iotTAndCHtml")
    private String iotTAndCHtml;

    @SerializedName("hideInForYou")
    private boolean hideInForYou;

    /**
     * Sets only type, cardId and cta; every other reference field stays null, the ints 0 and the
     * booleans false until something fills them.
     */
    public ForYouCardInfo(String type, String cardId, ForYouCardCTAInfo cta){
        this.type = type;
        this.cardId = cardId;
        this.cta = cta;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getExpandCta() {
        return expandCta;
    }

    public ForYouCardExpandedListIconContainer getListIcons() {
        return listIcons;
    }

    public ForYouCardExpandedListStyleInfo getExpandedCard() {
        return expandedCard;
    }

    public String getConditionalInfo() {
        return conditionalInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage() {
        return image;
    }

    public String getHasOneClickFix() {
        return hasOneClickFix;
    }

    public ForYouCardCTAInfo getCta() {
        return cta;
    }

    public String getDismissCta() {
        return dismissCta;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getVersion() {
        return version;
    }

    public boolean isHideImageOnExpandedCard() {
        return hideImageOnExpandedCard;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    /**
     * Never returns null: when no config came with the card, an empty ForYouCardConfigInfo is
     * created and stored in the field, so every later call returns that same instance.
     */
    public ForYouCardConfigInfo getConfig() {

        if(config!=null) {
            return config;
        }

        config = new ForYouCardConfigInfo();
        return config;
    }

    public ArrayList<Long> getGeneratedDates() {
        return generatedDates;
    }


    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getIotTAndCHtml() {
        return iotTAndCHtml;
    }

    public void setIotTAndCHtml(String iotTAndCHtml) {
        this.iotTAndCHtml = iotTAndCHtml;
    }


    public boolean isHideInForYou() {
        return hideInForYou;
    }

    public void setHideInForYou(boolean hideInForYou) {
        this.hideInForYou = hideInForYou;
    }

    public int getRealIndex() {
        return realIndex;
    }

    public void setRealIndex(int realIndex) {
        this.realIndex = realIndex;
    }

    public String getTagId() {
        return tagId;
    }
}
