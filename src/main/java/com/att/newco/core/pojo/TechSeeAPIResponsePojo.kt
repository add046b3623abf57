/*
 * Holds a session-request reply parsed from JSON. Five fields are private with no accessors. Only
 * statusCode and URL can be read outside, through getStatusCode and getURL, and neither can be set
 * there.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class TechSeeAPIResponsePojo {
    @SerializedName("alias")
    private var alias: String? = null
    @SerializedName("accountId")
    private var accountId: String? = null
    @SerializedName("requestId")
    private var requestId: String? = null
    @SerializedName("customerID")
    private var customerID: String? = null
    @SerializedName("sessionLink")
    private var sessionLink: String? = null
    @SerializedName("statusCode")
    var statusCode: String? = null
        private set
    /**
     * The odd property name gives the Java getter the name getURL.
     */
    @SerializedName("URL")
    var uRL: String? = null
        private set
}
