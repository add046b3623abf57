/*
 * Lists service states, each paired with a lowercase text in jsonStringValue, some with spaces,
 * such as "out of data".
 */
package com.norlalia.hybridlink.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ServiceStatus(val jsonStringValue: String) {

    // operational
    AVAILABLE("available"),

    UNAVAILABLE("unavailable"),

    OUT_OF_DATA("out of data"),

    NO_MOBILE("no mobile"),

    SERVER_UNREACHABLE("server unreachable"),

    WAITING_PERMISSION("waiting permission"),

    LOCATION_NOT_PROVIDED("location not provided"),

    DENIED("denied")
}
