/*
 * Holds an error reported by the authentication service. The @JSONField fields can be filled from
 * its JSON body, while the raw failure text is set only through its setter and the HTTP headers
 * through their setter or the full constructor.
 */
package com.att.halox.common.beans;

import com.dalvarel.IProtocol.json.JSONClass;
import com.dalvarel.IProtocol.json.JSONField;

import java.util.Map;

// ****************************************************************************
//
//	Error returned by the authentication service.
//
// ****************************************************************************
@JSONClass
public class AuthsvcError {
    @JSONField
    private String appName;
    @JSONField
    private String state;
    @JSONField
    private String error;
    @JSONField
    private String error_description;
    /**
     * Exposed as getError_code and setError_code, and filled from the constructor's error_code
     * parameter, despite the field's own name.
     */
    @JSONField
    private String errorCode;
    private String fullFailedResponse;
    private Map<String, String> httpResponseHeader;

    public AuthsvcError() {
    }

    /**
     * Leaves fullFailedResponse null; it can be added afterwards with its setter.
     */
    public AuthsvcError(String appName,
                        String state,
                        String error,
                        String error_description,
                        String error_code,
                        Map<String, String> httpResponseHeader) {
        this.appName = appName;
        this.state = state;
        this.error = error;
        this.error_description = error_description;
        this.errorCode = error_code;
        this.httpResponseHeader = httpResponseHeader;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getError_code() {
        return errorCode;
    }

    public void setError_code(String error_code) {
        this.errorCode = error_code;
    }

    public String getFullFailedResponse() {
        return fullFailedResponse;
    }

    public void setFullFailedResponse(String fullFailedResponse) {
        // Null or empty input is ignored and keeps any earlier value rather than clearing it.
        if (fullFailedResponse == null || fullFailedResponse.isEmpty()) return;
        // Unescapes &quot; and keeps only the text before the first '<': "{&quot;a&quot;:1}<br>"
        // becomes {"a":1}. Input starting with '<' yields an empty string.
        this.fullFailedResponse = fullFailedResponse.replaceAll("&quot;", "\"").split("<")[0];
    }

    public Map<String, String> getHttpResponseHeader() {
        return httpResponseHeader;
    }

    public void setHttpResponseHeader(Map<String, String> httpResponseHeader) {
        this.httpResponseHeader = httpResponseHeader;
    }

    /**
     * Leaves out the raw response and the headers.
     */
    @Override
    public String toString() {
        return "AuthsvcError{" +
                "appName=" + appName +
                ", state=" + state +
                ", error=" + error +
                ", error_description=" + error_description +
                ", Error_code=" + errorCode +
                '}';
    }
}
