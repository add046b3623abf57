/*
 * Enumerates traffic flow status; Moshi serialises it without a generated adapter.
 */
package com.norlalia.hybridlink

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TrafficState {
    FLOWING,
    STOPPED,
    UNKNOWN,
}
