/*
 * Usage figures with three required Ints; the JSON key daysuntilreset maps to daysUntilReset.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Usage (
        val allocation: Int,
        val used: Int,
        @Json(name = "daysuntilreset") val daysUntilReset: Int
)
