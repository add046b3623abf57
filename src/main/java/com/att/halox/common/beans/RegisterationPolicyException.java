package com.att.halox.common.beans;

/** A registration or PIN update the server refused, or whose answer could not be read. */
public class RegisterationPolicyException extends Exception {
    private final String errorCode;
    private final String errorDescription;
    private final Object data;

    public RegisterationPolicyException(String errorCode, String message, String errorDescription, Object data) {
        super(message);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
    }

    public RegisterationPolicyException(Throwable cause, String message, String errorDescription, String errorCode, Object data) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Object getData() {
        return data;
    }
}
