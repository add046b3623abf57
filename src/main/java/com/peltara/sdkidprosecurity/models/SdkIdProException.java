package com.peltara.sdkidprosecurity.models;

/**
 * Why an ID Pro call failed.
 */
public class SdkIdProException extends Exception {

    public enum ErrorType {
        NETWORK_UNAVAILABLE,
        SERVICE_NOT_REACHABLE,
        SERVICE_THROTTLED,
        INVALID_FIELD_FORMAT,
        ACCOUNT_NOT_AUTHENTICATED,
        DUPLICATE_ENTRY,
        UNRECOGNIZED_GUID,
        TOO_MANY_MONITORS_OF_TYPE,
        UNEXPECTED_ERROR
    }

    private final ErrorType errorType;

    public SdkIdProException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
