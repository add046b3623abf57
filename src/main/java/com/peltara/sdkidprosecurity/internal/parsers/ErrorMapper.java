/*
 * Converts a hosted-core error into an SDK exception. It checks the error's failure reason first
 * and falls back to the HTTP status code and the response error code. toException handles the
 * reasons it knows. Otherwise fromHttpStatus asks fromStatusCode for a specific mapping, which
 * sends 400 to the response-code switch and 409 to the duplicate check. When no specific mapping
 * applies, statuses 402 to 599 become an unexpected error. Everything else, including a missing
 * status, becomes service not reachable. Every path returns a new exception, never null.
 */
package com.peltara.sdkidprosecurity.internal.parsers;

import com.peltara.identityprotectionhostedcore.IdProHostedCoreError;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreErrorResponse;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreFailureReason;
import com.peltara.sdkidprosecurity.models.SdkIdProException;

public final class ErrorMapper {

    /**
     * A null reason, or a reason outside the four cases below, falls through to the status
     * mapping. For example, a null reason with status 401 yields ACCOUNT_NOT_AUTHENTICATED.
     */
    public static SdkIdProException toException(IdProHostedCoreError error) {
        IdProHostedCoreFailureReason failureReason = error.getFailureReason();

        if (failureReason != null) {
            switch (failureReason) {
                case NO_NETWORK:
                    return new SdkIdProException(
                            SdkIdProException.ErrorType.NETWORK_UNAVAILABLE);
                case SERVER_ERROR:
                    return new SdkIdProException(
                            SdkIdProException.ErrorType.SERVICE_NOT_REACHABLE);
                case RATE_LIMITED:
                    return new SdkIdProException(
                            SdkIdProException.ErrorType.SERVICE_THROTTLED);
                case FORMAT_ERROR:
                case INVALID_DATA_VALUES:
                    return new SdkIdProException(SdkIdProException.ErrorType.INVALID_FIELD_FORMAT);
            }
        }

        return fromHttpStatus(error.getErrorCode(), error.getErrorResponse());

    }

    private static SdkIdProException fromHttpStatus(Integer httpstatus,
            IdProHostedCoreErrorResponse errorResponse) {
        SdkIdProException exception = null;
        if (httpstatus != null) {

            exception = fromStatusCode(httpstatus, errorResponse);
            if (exception != null) {
                return exception;
            }

            // Reached when fromStatusCode gave null. Status 409 without DUPLICATE_RECORD gives
            // UNEXPECTED_ERROR here, while 400 with an unrecognised code is below 402 and ends at
            // SERVICE_NOT_REACHABLE.
            if (httpstatus >= 402 && httpstatus <= 599) {
                return new SdkIdProException(SdkIdProException.ErrorType.UNEXPECTED_ERROR);
            }
        }

        // Covers a null status and any status outside 402 to 599, such as 302 or 600.
        return new SdkIdProException(SdkIdProException.ErrorType.SERVICE_NOT_REACHABLE);
    }

    private static SdkIdProException duplicateEntryError(
            IdProHostedCoreErrorResponse errorResponse) {

        if (errorResponse != null) {
            if ("DUPLICATE_RECORD".equals(errorResponse.getErrorCode())) {
                return new SdkIdProException(SdkIdProException.ErrorType.DUPLICATE_ENTRY);
            }

        }
        return null;
    }

    private static SdkIdProException fromStatusCode(Integer code,
            IdProHostedCoreErrorResponse errorResponse) {
        // The caller has already checked code for null, so unboxing it for the switch cannot
        // throw.
        switch (code) {
            case 400:
                return fromErrorResponse(errorResponse);
            case 401:
                return new SdkIdProException(SdkIdProException.ErrorType.ACCOUNT_NOT_AUTHENTICATED);
            case 500:
                return new SdkIdProException(SdkIdProException.ErrorType.SERVICE_NOT_REACHABLE);
            case 409:
                return duplicateEntryError(errorResponse);
            default:
                return null;
        }
    }

    private static SdkIdProException fromErrorResponse(
            IdProHostedCoreErrorResponse errorResponse) {

        // The null check is needed because switching on a null String throws NullPointerException.
        if (errorResponse != null && errorResponse.getErrorCode() != null) {
            switch (errorResponse.getErrorCode()) {
                case "NO_RECORD":
                    return new SdkIdProException(SdkIdProException.ErrorType.UNRECOGNIZED_GUID);
                case "USERINFO_COUNT_EXCEEDED":
                    return new SdkIdProException(
                            SdkIdProException.ErrorType.TOO_MANY_MONITORS_OF_TYPE);
                case "INVALID_FIELD":
                    return new SdkIdProException(SdkIdProException.ErrorType.INVALID_FIELD_FORMAT);

            }
        }

        return null;
    }

}
