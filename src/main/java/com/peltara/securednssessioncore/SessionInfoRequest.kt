/*
 * Carries the device ID, tenant ID and user agent. Gson writes each field under its annotated key,
 * and every field defaults to an empty string.
 */
package com.peltara.securednssessioncore

import com.google.gson.annotations.SerializedName

data class SessionInfoRequest (
    /**
     * device ID
     */
    @SerializedName("deviceId")
    val deviceId: String = "",
    /**
     * tenant ID
     */
    @SerializedName("tenantId")
    val tenantId: String = "",
    /**
     * user agent
     */
    @SerializedName("userAgent")
    val userAgent: String = "")
