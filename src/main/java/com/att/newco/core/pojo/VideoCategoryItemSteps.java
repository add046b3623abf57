/*
 * Holds the text of a single step, which Gson maps from the JSON key message.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoCategoryItemSteps implements Serializable {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
