/*
 * Holds a gateway registration reply decoded by Moshi, with snake_case JSON keys mapped through
 * @Json and its two helpers turning "Y" flag strings into booleans.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent manufacturer, model or chosen_smartphone fall back to their defaults, while missing
 * non-null fields without defaults fail decoding.
 */
@JsonClass(generateAdapter = true)
data class RegistrationResponse(
    val version: Int,
    val name: String,
    val mac: String?,
    val manufacturer: String = "unknown",
    val model: String = "unknown",
    val sequence: Int,
    @Json(name = "service_status") val serviceStatus: String,
    @Json(name = "smartphone_status") val smartphoneStatus: String,
    @Json(name = "chosen_smartphone") val chosenSmartphone: String = "",
    val server: ServerInfo?,
    val throughput: Throughput?,
    val ping: String,
    @Json(name = "datacap") val routerDataCap: RouterDataCap?,
    @Json(name = "message") val routerMessage: RouterMessage?,
    @Json(name = "location_required") val location: String?
) {
    /**
     * Only an exact, case-sensitive "Y" returns true.
     */
    fun isPingRequested(): Boolean {
        return this.ping == "Y"
    }

    /**
     * A null or absent location_required value yields false.
     */
    fun isLocationRequired(): Boolean {
        return this.location == "Y"
    }
}
