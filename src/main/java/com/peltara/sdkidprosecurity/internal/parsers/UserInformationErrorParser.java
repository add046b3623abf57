/*
 * Turns a Hosted Core error from the UserInformation call into an SdkIdProException that carries
 * an SDK error type. When a failure reason is present and listed, it decides the result first.
 * Otherwise the HTTP status code is examined, along with the response's string error code for 400
 * and 409. Codes 402–599 without a specific mapping become UNEXPECTED_ERROR; anything else,
 * including a missing code, becomes SERVICE_NOT_REACHABLE.
 */
package com.peltara.sdkidprosecurity.internal.parsers;

import com.peltara.identityprotectionhostedcore.IdProHostedCoreError;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreErrorResponse;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreFailureReason;
import com.peltara.sdkidprosecurity.models.SdkIdProException;

/**
 * Parser for errors returned when calling the UserInformation Hosted Core API
 */
public class UserInformationErrorParser {

    /**
     * Parses a Hosted Core error into an SdkIdProException
     *
     * @param error The Hosted Core error
     * @return The SdkIdProException
     */
    public static SdkIdProException toException(IdProHostedCoreError error) {
        // Stays null when the status-code switch has no specific mapping, which hands control to
        // the range check below.
        SdkIdProException sdkIdProException;
        IdProHostedCoreFailureReason failureReason = error.getFailureReason();

        // Checked first because switching on a null enum throws NullPointerException; a reason not
        // listed in the cases leaves the switch and the status code decides instead.
        if (failureReason != null) {
            switch (failureReason) {
                case NO_NETWORK:
                    return new SdkIdProException(SdkIdProException.ErrorType.NETWORK_UNAVAILABLE);
                case FORMAT_ERROR:
                case INVALID_DATA_VALUES:
                    return new SdkIdProException(SdkIdProException.ErrorType.INVALID_FIELD_FORMAT);
                case RATE_LIMITED:
                    return new SdkIdProException(SdkIdProException.ErrorType.SERVICE_THROTTLED);
                case SERVER_ERROR:
                    return new SdkIdProException(SdkIdProException.ErrorType.SERVICE_NOT_REACHABLE);
            }
        }

        Integer errorCode = error.getErrorCode();
        IdProHostedCoreErrorResponse errorResponse = error.getErrorResponse();

        // A null status code skips all status handling and goes straight to SERVICE_NOT_REACHABLE.
        if (errorCode != null) {
            switch (errorCode){
                case 400:
                    // The sub-code is null-checked because a switch on a null String throws. A 400
                    // whose sub-code is missing or unlisted leaves the exception null, and because
                    // 400 is below the 402 range it ends as SERVICE_NOT_REACHABLE.
                    if (errorResponse != null && errorResponse.getErrorCode() != null){
                        switch (errorResponse.getErrorCode()) {
                            case "INVALID_FIELD":
                                sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.INVALID_FIELD_FORMAT);
                                break;
                            case "NO_RECORD":
                                sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.UNRECOGNIZED_GUID);
                                break;
                            case "USERINFO_COUNT_EXCEEDED":
                                sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.TOO_MANY_MONITORS_OF_TYPE);
                                break;
                            default:
                                sdkIdProException = null;
                        }

                    }else{
                        sdkIdProException = null;
                    }
                    break;
                case 401:
                    sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.ACCOUNT_NOT_AUTHENTICATED);
                    break;
                case 409:
                    // Calling equals on the literal tolerates a null sub-code; a 409 without
                    // DUPLICATE_RECORD falls in the 402–599 range and becomes UNEXPECTED_ERROR.
                    if (errorResponse != null && "DUPLICATE_RECORD".equals(errorResponse.getErrorCode())){
                        sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.DUPLICATE_ENTRY);
                    }else{
                        sdkIdProException = null;
                    }
                    break;
                case 500:
                    sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.SERVICE_NOT_REACHABLE);
                    break;
                default:
                    sdkIdProException = null;
                    break;
            }
            
            if (sdkIdProException != null){
                return sdkIdProException;
            }
            // Example: 404 or 503 give UNEXPECTED_ERROR, while 200, 302 or 600 pass this check and
            // fall to the final return.
            if (errorCode >= 402 && errorCode <= 599){
                sdkIdProException = new SdkIdProException(SdkIdProException.ErrorType.UNEXPECTED_ERROR);
                return sdkIdProException;
            }
        }
        
        return new SdkIdProException(SdkIdProException.ErrorType.SERVICE_NOT_REACHABLE);
    }
}
