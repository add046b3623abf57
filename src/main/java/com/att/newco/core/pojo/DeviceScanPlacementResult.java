package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * This POJO represents the result from a client device scan placement result.
 */
public class DeviceScanPlacementResult
{
    //region Member Variables
    @SerializedName("result") private String code;
    /**
     * There are no setters, so all three values come only from deserialization.
     */
    @SerializedName("header") private String header;
    @SerializedName("message") private String message;
    //endregion

    //region Public Methods
    /**
     * getCode
     *
     * Get the result code for the placement result.
     *
     * @return the result code for the placement result
     */
    public String getCode()
    {
        // Returns the value of the JSON key "result"; no key named "code" is read.
        return code;
    }

    /**
     * getHeader
     *
     * Get the header related to the scan placement result.
     *
     * @return a string containing the header related to the result
     */
    public String getHeader()
    {
        return header;
    }

    /**
     * getMessage
     *
     * Get the message related to the scan placement result.
     *
     * @return a string containing the message related to the result
     */
    public String getMessage()
    {
        return message;
    }
    //endregion
}
