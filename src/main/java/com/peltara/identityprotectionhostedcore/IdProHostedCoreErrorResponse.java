package com.peltara.identityprotectionhostedcore;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of the ID Pro service, e.g. {"errorCode": "DUPLICATE_RECORD"}.
 */
public class IdProHostedCoreErrorResponse {

    @SerializedName("errorCode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
