package com.peltara.sdkidprosecurity;

/**
 * Why enrolling or unenrolling the account failed.
 */
public class SdkIdProSecurityAccountException extends Exception {

    public enum ErrorType {
        NETWORK_UNAVAILABLE,
        SERVICE_NOT_REACHABLE,
        SERVICE_THROTTLED,
        INVALID_FIELD_FORMAT,
        ACCOUNT_NOT_AUTHENTICATED,
        NOT_INITIALIZED,
        UNEXPECTED_ERROR
    }

    private final ErrorType errorType;

    public SdkIdProSecurityAccountException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
