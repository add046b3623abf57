/*
 * Maps stored session JSON to session, device, tenant and group IDs, user agent, DoH and DoT
 * addresses, and timestamps kept as raw strings. Every field defaults to null, so SessionInfo()
 * means "no session", and keys missing from the JSON stay null.
 */
package com.peltara.securednssessioncore.internal

import com.google.gson.annotations.SerializedName

data class SessionInfo(
    @SerializedName("sessionId")
    val sessionId: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("groupId")
    val groupId: String? = null,
    @SerializedName("userAgent")
    val userAgent: String? = null,
    @SerializedName("dohAddress")
    val dohAddress: String? = null,
    @SerializedName("dotAddress")
    val dotAddress: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("expiresAt")
    val expiresAt: String? = null
)
