/*
 * Holds a feedback submission whose fields Gson maps to and from JSON under the keys given in each
 * SerializedName annotation. Callers fill it through the setters and read it back through the
 * getters. Apart from issues, each field starts at zero or an empty string, so a field that is
 * never set still carries a value.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubmitFeedbackPojo {
    @SerializedName("serviceRating")
    private int serviceRating = 0;

    @SerializedName("appRating")
    private int appRating = 0;

    @SerializedName("futureSuggestion")
    private String futureSuggestion = "";

    @SerializedName("futureSuggestionDetails")
    private String futureSuggestionDetails = "";

    /**
     * Unlike the other fields, issues starts as null, and getIssues returns that null until
     * setIssues is called. By default Gson leaves null fields out of the JSON it writes.
     */
    @SerializedName("issues")
    private ArrayList<String> issues = null;

    @SerializedName("comments")
    private String comments = "";

    /**
     * This class has no getter for numExtenders, so its value leaves the object only when Gson
     * serializes this field.
     */
    @SerializedName("numExtenders")
    private int numExtenders = 0;

    @SerializedName("source")
    private String source = "";

    public int getAppRating() {
        return appRating;
    }

    public String getComments() {
        return comments;
    }

    public String getFutureSuggestion() {
        return futureSuggestion;
    }

    public String getFutureSuggestionDetails() {
        return futureSuggestionDetails;
    }

    public ArrayList<String> getIssues() {
        return issues;
    }

    public int getServiceRating() {
        return serviceRating;
    }

    public String getSource() {
        return source;
    }

    public void setAppRating(int appRating) {
        this.appRating = appRating;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFutureSuggestion(String futureSuggestion) {
        this.futureSuggestion = futureSuggestion;
    }

    public void setFutureSuggestionDetails(String futureSuggestionDetails) {
        this.futureSuggestionDetails = futureSuggestionDetails;
    }

    public void setIssues(ArrayList<String> issues) {
        this.issues = issues;
    }

    public void setNumExtenders(int numExtenders){this.numExtenders = numExtenders;}

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
