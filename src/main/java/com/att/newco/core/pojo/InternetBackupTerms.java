package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Internet Backup agreement document; content holds its text.
 */
public class InternetBackupTerms {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
