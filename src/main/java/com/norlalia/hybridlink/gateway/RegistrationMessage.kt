/*
 * Holds one device status snapshot as a Moshi-serialized data class, covering app and OS versions,
 * battery and power details, service and traffic state, Wi-Fi and cellular info, and a socket
 * sequence number under snake_case JSON keys.
 */
package com.norlalia.hybridlink.gateway

import com.norlalia.hybridlink.TrafficState
import com.norlalia.hybridlink.cellular.CellularInfo
import com.norlalia.hybridlink.service.ServiceStatus
import com.norlalia.hybridlink.wifi.WifiInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class RegistrationMessage (
		val version: Int,
		@Json(name = "app_version") val appVersion: String,
		@Json(name = "os_version") val osVersion: String,
		@Json(name = "battery_level") val batteryLevel: Int,
		@Json(name = "power_source") val powerSource: String,
		@Json(name = "low_power_mode") val lowPowerMode: String,
		val name: String,
		val os: String,
		val model: String,
		val status: ServiceStatus,
		@Json(name = "traffic_flowing") val trafficFlowing: TrafficState,
		val wifi: WifiInfo,
		val cellular: CellularInfo,
		@Json(name = "phone_id") val phoneId: String,
		@Json(name = "socket_sequence") val socketSequence: Int,
		val usage: Usage?,
		val location: String?,
		@Json(name = "language") val languageCode: String = Locale.getDefault().language.uppercase()
)
