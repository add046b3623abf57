/*
 * Holds the activation id that the service returns, read from activation_id.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceActivationResponse(
    @Json(name = "activation_id")
    val activationId: Int
)
