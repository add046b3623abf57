/*
 * Carries four optional readings, fixed and mobile in each direction, mapped to snake_case JSON
 * keys, and any of them may be null.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Throughput (
    @Json(name = "fixed_down") val fixedDown: Int?,
    @Json(name = "fixed_up") val fixedUp: Int?,
    @Json(name = "mobile_down") val mobileDown: Int?,
    @Json(name = "mobile_up") val mobileUp: Int?,
)
