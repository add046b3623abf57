package com.norlalia.hybridlink.gateway

import com.norlalia.hybridlink.helpers.AppVersionHelper
import com.norlalia.hybridlink.logging.HLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.random.Random

/**
 * <p>
 * This data class represents message for server containing activation information of the gateway
 * </p>
 *  SERVICE_ACTIVATION = {
 *      activation_id: int
 *      activation_timestamp: int
 *      router_mac: str
 *      router_name: str
 *      router_model: str
 *      smartphone_name: str
 *      os_version: str
 *      os: str
 *      version: str
 *      manufacturer: str
 *      model: str
 *      phone_id: str
 *      customer_id: str
 *  }
 *
 */
@JsonClass(generateAdapter = true)
data class ServiceActivationMessage(
    @Json(name = "activation_timestamp") val timestamp: Long,
    @Json(name = "router_mac") val routerMacAddress: String,
    @Json(name = "router_name") val routerName: String,
    @Json(name = "router_model") val routerModel: String,
    @Json(name = "smartphone_name") val smartphoneName: String,
    @Json(name = "os_version") val osVersion: String,
    val os: String,
    val version: String,
    val manufacturer: String,
    val model: String,
    @Json(name = "phone_id") val phoneId: String,
    @Json(name = "customer_id") val customerId: String?,
    @Json(name = "activation_id") val activationId: Int = generateActivationId()
) {

    /**
     * activationId is never taken from the gateway. When omitted, each new instance draws a fresh
     * one, while copy() keeps the existing ID.
     */
    companion object {

        /**
         * Static factory method to create new instances of this class
         *
         * @param gateway the HybridLinkGateway to build the message for
         * @param handsetName the model name of the smartphone that is used for activation
         * @param appVersion the version of the hybrid access app used for activation
         * @param phoneId the unique ID of the smartphone that is used for activation
         *
         * @return A new instance of this data class
         */
        fun from(
            gateway: Gateway,
            handsetName: String,
            appVersion: String,
            phoneId: String,
            customerId: String?
        ): ServiceActivationMessage? {
            // The approval timestamp is the only gateway field checked here. Without it no message
            // is built and the caller gets null.
            if (gateway.approvedTimestamp == null) {
                HLog.e("Error: Gateway 'approveTimestamp' is null. Could not generate [ServiceActivationMessage]")
                return null
            }

            // os is always "android". The OS version, manufacturer and model come from
            // AppVersionHelper, not from the arguments, and activationId takes its random default.
            return ServiceActivationMessage(
                timestamp = gateway.approvedTimestamp!!,
                routerMacAddress = gateway.mac,
                routerName = gateway.name,
                routerModel = gateway.model,
                smartphoneName = handsetName,
                osVersion = AppVersionHelper.getAndroidReleaseVersion(),
                os = "android",
                version = appVersion,
                manufacturer = AppVersionHelper.getBrand(),
                model = AppVersionHelper.getModel(),
                phoneId = phoneId,
                customerId = customerId
            )
        }

        /* The activation ID is a random 7 digit number that identifies
           an initiated service activation message. */
        private const val MIN_ACTIVATION = 1_000_000
        private const val MAX_ACTIVATION = 9_999_999
        /**
         * nextInt(9_000_000) yields 0..8_999_999, and adding 1_000_000 gives 1_000_000..9_999_999,
         * so every ID has exactly seven digits.
         */
        private fun generateActivationId() = Random
            .nextInt(MAX_ACTIVATION - MIN_ACTIVATION + 1)
            .plus(MIN_ACTIVATION)
    }
}
