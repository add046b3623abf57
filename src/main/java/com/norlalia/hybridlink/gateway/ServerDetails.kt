/*
 * Data holder for a server's address, serialized to JSON by Moshi.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerDetails(
    val ip: String,
    val port: Int
)
