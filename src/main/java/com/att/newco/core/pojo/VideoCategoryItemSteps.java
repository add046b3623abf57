package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Text of one step, which is null when the payload omits it.
 */
public class VideoCategoryItemSteps {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
