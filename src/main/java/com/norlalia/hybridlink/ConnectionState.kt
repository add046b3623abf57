/*
 * Two connection states, each carrying its lowercase JSON string value.
 */
package com.norlalia.hybridlink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ConnectionState(val jsonStringValue: String) {
    CONNECTED("connected"),
    DISCONNECTED("disconnected")
}
