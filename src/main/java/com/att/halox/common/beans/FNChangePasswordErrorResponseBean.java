package com.att.halox.common.beans;

import org.json.JSONObject;

/** A FirstNet error answer: its status, code, description and the raw JSON when there is one. */
public class FNChangePasswordErrorResponseBean {
    private final String status;
    private final String errorCode;
    private final String errorDescription;
    private final JSONObject json;

    public FNChangePasswordErrorResponseBean(String status, String errorCode, String errorDescription, JSONObject json) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.json = json;
    }

    /** Reads status, errorCode and errorDescription from the server's JSON error. */
    public FNChangePasswordErrorResponseBean(JSONObject json) {
        this(json.optString("status", "FAILED"), json.optString("errorCode", null), json.optString("errorDescription", null), json);
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public JSONObject getJson() {
        return json;
    }
}
