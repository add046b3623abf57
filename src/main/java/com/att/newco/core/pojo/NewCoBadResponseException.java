/*
 * An exception that carries an HTTP status code and a message body. The Gson annotations let both
 * values be read from a JSON error object with "code" and "message" keys.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Generic exception class that wraps any non-200 or otherwise bad response codes
 */
public class NewCoBadResponseException extends Exception {

    /**
     * Stays 0 unless it is set by the two-argument constructor, by the setter, or by Gson.
     */
    @SerializedName("code")
    private int httpResponseCode;

    @SerializedName("message")
    private String messageBody;

    /**
     * Passes the message to Exception as well, so getMessage and getMessageBody both return it.
     * The response code stays 0.
     */
    public NewCoBadResponseException(String messageBody) {
        super(messageBody);
        this.messageBody = messageBody;
    }

    public NewCoBadResponseException(int httpResponseCode, String messageBody) {
        super(messageBody);
        this.httpResponseCode = httpResponseCode;
        this.messageBody = messageBody;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public String getMessageBody() {
        return messageBody;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
