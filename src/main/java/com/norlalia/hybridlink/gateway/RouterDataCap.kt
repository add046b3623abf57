/*
 * Holds a data cap's megabyte amount and reset day, read from keys amount and dayofreset.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouterDataCap(@Json(name = "amount") val amountInMegabytes: Long,
                         @Json(name = "dayofreset") val dayOfReset: Int)
