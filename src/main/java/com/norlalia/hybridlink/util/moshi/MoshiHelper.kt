/*
 * Converts gateway messages and configuration between JSON and Kotlin objects through one Moshi
 * instance. The default Moshi registers the project's custom adapters, and each typed JsonAdapter
 * is built from it on first use and then reused. Outgoing messages go through the toJson
 * overloads. Incoming payloads arrive as UTF-8 byte arrays and are parsed leniently, with data or
 * encoding errors logged and turned into null. The exception is toActivationResponse, which parses
 * strictly and lets exceptions reach the caller.
 */
package com.norlalia.hybridlink.util.moshi

import com.norlalia.hybridlink.cellular.CellularInfoAdapter
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.config.DebugConfigAdapter
import com.norlalia.hybridlink.config.SimNetworkCodeAdapter
import com.norlalia.hybridlink.gateway.QualityThresholds
import com.norlalia.hybridlink.gateway.RegistrationMessage
import com.norlalia.hybridlink.gateway.RegistrationResponse
import com.norlalia.hybridlink.gateway.ServiceActivationMessage
import com.norlalia.hybridlink.gateway.ServiceActivationResponse
import com.norlalia.hybridlink.gateway.auth.AuthorisationTypeAdapter
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.wifi.WifiInfoAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * The Moshi can be passed in; the default adds the adapters that map ConnectionState, TrafficState
 * and ServiceStatus to RegistrationAdapter's string forms.
 */
class MoshiHelper(private val moshi: Moshi = Moshi
    .Builder()
    .add(SimNetworkCodeAdapter())
    .add(RegistrationAdapter())
    .add(WifiInfoAdapter())
    .add(CellularInfoAdapter())
    .add(AuthorisationTypeAdapter())
    .add(DebugConfigAdapter())
    .build()) {

    /**
     * Each adapter is created on first access and cached, so every type's adapter is built once
     * per helper instance.
     */
    private val registrationAdapter: JsonAdapter<RegistrationMessage> by lazy {
        moshi.adapter<RegistrationMessage>(RegistrationMessage::class.java)
    }

    private val registrationResponseAdapter: JsonAdapter<RegistrationResponse> by lazy {
        moshi.adapter<RegistrationResponse>(RegistrationResponse::class.java)
    }

    private val qualityThresholdAdapter: JsonAdapter<QualityThresholds> by lazy {
        moshi.adapter<QualityThresholds>(QualityThresholds::class.java)
    }

    private val configAdapter: JsonAdapter<Config> by lazy {
        moshi.adapter<Config>(Config::class.java)
    }

    private val serviceActivationAdapter: JsonAdapter<ServiceActivationMessage> by lazy {
        moshi.adapter<ServiceActivationMessage>(ServiceActivationMessage::class.java)
    }

    private val serviceActivationResponseAdapter: JsonAdapter<ServiceActivationResponse> by lazy {
        moshi.adapter<ServiceActivationResponse>(ServiceActivationResponse::class.java)
    }

    fun toJson(registrationMessage: RegistrationMessage): String = registrationAdapter.toJson(registrationMessage)
    fun toJson(registrationResponse: RegistrationResponse): String = registrationResponseAdapter.toJson(registrationResponse)
    fun toJson(serviceActivationMessage: ServiceActivationMessage): String = serviceActivationAdapter.toJson(serviceActivationMessage)

    /**
     * Parses a registration reply and replaces an empty manufacturer or model with "unknown" via
     * copy. For example, {"model":""} yields model "unknown". A null parse result passes through
     * as null.
     */
    fun toRegistrationResponse(payload: ByteArray): RegistrationResponse? {
        return try {
            // Lenient mode accepts input that strict parsing rejects, such as unquoted names or
            // single-quoted strings.
            var registrationResponse = registrationResponseAdapter.lenient().fromJson(payload.toString(Charsets.UTF_8))
            if (registrationResponse?.manufacturer == "") {
                registrationResponse = registrationResponse?.copy(manufacturer = "unknown")
            }
            if (registrationResponse?.model == "") {
                registrationResponse = registrationResponse?.copy(model = "unknown")
            }
            registrationResponse
        } catch (exception: JsonDataException) {
            HLog.e("JSON Parsing failed with error \n $exception")
            null
        } catch (exception: JsonEncodingException) {
            HLog.e("JSON Parsing failed with error \n $exception")
            null
        }
    }

    fun toActivationResponse(byteArray: ByteArray): ServiceActivationResponse? = serviceActivationResponseAdapter.fromJson(byteArray.toString(Charsets.UTF_8))

    @Throws(IOException::class)
    fun toQualityThresholds(payload: ByteArray): QualityThresholds? {
        return try {
            qualityThresholdAdapter.lenient().fromJson(payload.toString(Charsets.UTF_8))
        } catch (exception: JsonDataException) {
            HLog.e("JSON Parsing failed with error \n $exception")
            null
        } catch (exception: JsonEncodingException) {
            HLog.e("JSON Parsing failed with error \n $exception")
            null
        }
    }

    fun toConfig(payload: ByteArray): Config? {
        return try {
            configAdapter.lenient().fromJson(payload.toString(Charsets.UTF_8))
        } catch (exception: JsonDataException) {
            HLog.e("JSON Parsing failed with error \n $exception")
            null
        } catch (exception: JsonEncodingException) {
            HLog.e("JSON Parsing failed with error \n $exception")
            null
        }
    }
}
