/*
 * One element of a card body, read from JSON by Gson into a single flat class that holds every key
 * such an element may carry. Any key absent from the JSON leaves its field null, or false for the
 * two booleans. Callers read the values only through getters, some of which are named differently
 * from their fields.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssistantBotAdaptiveCardsBodyItems{
    @SerializedName("type")
    private String type;
    @SerializedName("actions")
    private List<AssistantBotAdaptiveCardsBodyActions> actions;
    @SerializedName("choices")
    private ArrayList<VAChoiceItem> choices;
    /**
     * Exposed through isRequired(). A missing key means false.
     */
    @SerializedName("isRequired")
    private boolean isRequired;
    @SerializedName("style")
    private String style;
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Read by getMimeType, not by a getter named after the field.
     */
    @SerializedName("mimeType")
    private String mime;
    /**
     * Holds the JSON placeholder value. getPreviousData is its only getter.
     */
    @SerializedName("placeholder")
    private String placeHolder;
    @SerializedName("sources")
    private List<AssistantBotAdaptiveCardMediaSources> sources;
    @SerializedName("text")
    private String text;
    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private String id;
    @SerializedName("regex")
    private String regex;
    @SerializedName("label")
    private String label;
    @SerializedName("hint")
    private String hint;
    @SerializedName("orientation")
    private String orientation;
    /**
     * Filled from the JSON key isMultiline and returned by isMultiline(). A missing key leaves it
     * false.
     */
    @SerializedName("isMultiline")
    private boolean multiline;
    @SerializedName("format")
    private String format;

    public List<AssistantBotAdaptiveCardMediaSources> getSources() {
        return sources;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRegex() {
        return regex;
    }

    public ArrayList<VAChoiceItem> getChoices() {
        return choices;
    }

    public String getLabel() {
        return label;
    }

    public String getMimeType(){
        return mime;
    }

    public String getHint() {
        return hint;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getFormat() {
        return format;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public String getPreviousData() {
        return placeHolder;
    }

    public List<AssistantBotAdaptiveCardsBodyActions> getActions() {
        return actions;
    }
}
