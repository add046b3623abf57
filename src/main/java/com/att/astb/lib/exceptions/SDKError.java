/*
 * Plain error record for the SDK. It holds a source, code, message, description, an error type,
 * the user the error belongs to and a creation time in milliseconds. Every constructor, including
 * the empty one, stamps OnError_TimeStamp with System.currentTimeMillis(), so the time marks when
 * the object was built unless setOnError_TimeStamp replaces it. The overloads differ only in which
 * text fields they fill, and the fields they skip stay null.
 */
package com.att.astb.lib.exceptions;

import com.att.astb.lib.comm.util.json.JsonResponse;

public class SDKError {
    private String error_from;
    private String error_code;
    private String error_description;
    private String error_msg;
    /**
     * A boxed Integer that stays null until setErrorType is called. Unboxing it to int before then
     * throws NullPointerException.
     */
    private Integer errorType;
    /**
     * Milliseconds since the epoch, taken when the object is constructed.
     */
    private long OnError_TimeStamp;
    private String userID_ErrorBelongTo;
    private JsonResponse original_response;

    public SDKError() {
        this.OnError_TimeStamp = System.currentTimeMillis();
    }

    public Integer getErrorType() {
        return errorType;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_description() {
        return error_description;
    }

    public String getError_from() {
        return error_from;
    }

    public String getError_msg() {
        return error_msg;
    }

    public JsonResponse getOriginal_response() {
        return null;
    }

    public long getOnError_TimeStamp() {
        return OnError_TimeStamp;
    }

    public String getUserID_ErrorBelongTo() {
        return userID_ErrorBelongTo;
    }

    public void setErrorType(Integer errorType) {
        this.errorType = errorType;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setError_from(String error_from) {
        this.error_from = error_from;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setOnError_TimeStamp(long onError_TimeStamp) {
        OnError_TimeStamp = onError_TimeStamp;
    }

    public void setOriginal_response(JsonResponse original_response) {

    }

    public void setUserID_ErrorBelongTo(String userID_ErrorBelongTo) {
        this.userID_ErrorBelongTo = userID_ErrorBelongTo;
    }

    @Override
    public String toString() {
        // Leaves out errorType, userID_ErrorBelongTo and the original response.
        return "MyError{" +
                "error_from='" + error_from + '\'' +
                ", error_code='" + error_code + '\'' +
                ", error_description='" + error_description + '\'' +
                ", error_msg='" + error_msg + '\'' +
                ", OnError_TimeStamp=" + OnError_TimeStamp +
                '}';
    }

    /**
     * Source and description stay null with this overload.
     */
    public SDKError(String error_code, String error_msg) {

        this.error_code = error_code;
        this.error_msg = error_msg;

        this.OnError_TimeStamp = System.currentTimeMillis();
    }

    public SDKError(String error_code, String error_msg, String error_description) {

        this.error_code = error_code;
        this.error_msg = error_msg;
        this.error_description = error_description;

        this.OnError_TimeStamp = System.currentTimeMillis();
    }

    /**
     * The numeric code becomes text through String.valueOf(double), which always adds a decimal
     * part. A code of 2003 is stored as "2003.0", which does not equal the string "2003".
     */
    public SDKError(double code, String error_msg, String error_description) {

        this.error_code = String.valueOf(code);
        this.error_msg = error_msg;
        this.error_description = error_description;

        this.OnError_TimeStamp = System.currentTimeMillis();
    }

    /**
     * Fills source, code and message, and leaves the description null.
     */
    public SDKError(String err_from, String err_code, String err_msg, JsonResponse originalResp) {

        this.error_from = err_from;

        this.error_code = err_code;
        this.error_msg = err_msg;

        this.OnError_TimeStamp = System.currentTimeMillis();
    }


}
