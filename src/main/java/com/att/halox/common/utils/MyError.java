/*
 * Carries an error code, a message, an optional custom error object and the HTTP response headers
 * of a failed call. Only errorCode and errorMsg carry the JSONField mark, and toString leaves the
 * headers out. The three-argument constructor passes through to the full one with no custom error.
 */
package com.att.halox.common.utils;

import com.dalvarel.IProtocol.json.JSONClass;
import com.dalvarel.IProtocol.json.JSONField;

import java.util.Map;

@JSONClass
public class MyError {
    @JSONField
    private String errorCode;
    @JSONField
    private String errorMsg;
    /**
     * Holds any object the caller supplies; it has no JSONField mark and is shown in toString only
     * through its own toString.
     */
    private Object custmizedError;
    private Map<String, String> httpResponseHeader;

    /**
     * Keeps the header map it is given rather than making a copy, so later changes to that map
     * show through getHttpResponseHeader.
     */
    public MyError(String errorCode, String errorMsg, Object custmizedError, Map<String, String> header) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.custmizedError = custmizedError;
        this.httpResponseHeader = header;
    }

    public MyError(String errorCode, String errorMsg, Map<String, String> header) {
        this(errorCode, errorMsg, null, header);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getCustmizedError() {
        return custmizedError;
    }

    public void setCustmizedError(Object custmizedError) {
        this.custmizedError = custmizedError;
    }

    public Map<String,String> getHttpResponseHeader() {
        return httpResponseHeader;
    }

    public void setHttpResponseHeader(Map<String,String> header) {
        this.httpResponseHeader = header;
    }


    @Override
    public String toString() {
        return "MyError{" +
                "errorCode=" + errorCode +
                ", errorMsg=" + errorMsg +
                ", custmizedError=" + custmizedError +
                '}';
    }
}
