package com.peltara.identityprotectionhostedcore;

/**
 * A failed call: either a failure reason (no network, unreadable answer, ...) or the HTTP status
 * and error body the service answered with.
 */
public class IdProHostedCoreError {

    private final IdProHostedCoreFailureReason failureReason;
    private final Integer errorCode;
    private final IdProHostedCoreErrorResponse errorResponse;

    public IdProHostedCoreError(IdProHostedCoreFailureReason failureReason, Integer errorCode,
            IdProHostedCoreErrorResponse errorResponse) {
        this.failureReason = failureReason;
        this.errorCode = errorCode;
        this.errorResponse = errorResponse;
    }

    public IdProHostedCoreFailureReason getFailureReason() {
        return failureReason;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public IdProHostedCoreErrorResponse getErrorResponse() {
        return errorResponse;
    }

    @Override
    public String toString() {
        return "IdProHostedCoreError{" + failureReason + ", " + errorCode + ", "
                + (errorResponse == null ? null : errorResponse.getErrorCode()) + "}";
    }
}
