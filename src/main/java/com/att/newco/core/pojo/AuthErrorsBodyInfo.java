package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the account and Wi-Fi calls, e.g. {"code":"403.548","message":"..."}.
 */
public class AuthErrorsBodyInfo {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
