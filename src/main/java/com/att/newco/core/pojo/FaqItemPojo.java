/*
 * Holds one FAQ entry that Gson fills from JSON: an id, question, answer, featureId and note, each
 * read through a getter.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class FaqItemPojo {

    /**
     * None of these fields has a default, so a key absent from the JSON leaves its getter
     * returning null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("featureId")
    private String featureId;

    @SerializedName("note")
    private String note;

    public String getAnswer() {
        return answer;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getQuestion() {
        return question;
    }
}
