/*
 * Holds short and long message texts from JSON keys short and long; Java-serializable.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RouterMessage(@Json(name = "short") val shortMessage: String,
                         @Json(name = "long") val longMessage: String): Serializable
