package com.att.halox.common.beans;

/** The outcome of a password change: its status, error code and error message. */
public class MKeChangePasswordResponseBean {
    private final String status;
    private final String errorCode;
    private final String errorMessage;

    public MKeChangePasswordResponseBean(String status, String errorCode, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
