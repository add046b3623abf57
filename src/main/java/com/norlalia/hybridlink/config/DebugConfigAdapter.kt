/*
 * A hand-written Moshi adapter for DebugConfig, used once an instance is added to a Moshi builder.
 * Reading starts from the companion default constants and overwrites only the keys that are
 * present. Writing emits all four keys, or a JSON null.
 */
package com.norlalia.hybridlink.config

import com.norlalia.hybridlink.config.DebugConfig.Companion.DEFAULT_GATEWAY_ADDRESS
import com.norlalia.hybridlink.config.DebugConfig.Companion.DEFAULT_GATEWAY_PORT
import com.norlalia.hybridlink.config.DebugConfig.Companion.DEFAULT_IS_ENCRYPTION_ENABLED
import com.norlalia.hybridlink.config.DebugConfig.Companion.DEFAULT_IS_FORCE_WIFI_ENABLED
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class DebugConfigAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): DebugConfig {
        // Each variable starts at its default, so a missing key keeps that default. For example,
        // {"default_gateway_port": 9000} yields the default address and flags with port 9000.
        var defaultGatewayAddress: String = DEFAULT_GATEWAY_ADDRESS
        var defaultGatewayPort: Int = DEFAULT_GATEWAY_PORT
        var isForceWifiEnabled = DEFAULT_IS_FORCE_WIFI_ENABLED
        var isEncryptionEnabled = DEFAULT_IS_ENCRYPTION_ENABLED
        reader.beginObject()
        while (reader.hasNext()) {
            // nextName consumes the key. An unknown key has its value skipped, and a repeated key
            // keeps its last value. nextInt throws unless the port is an integer within Int range,
            // and each typed read throws on JSON null.
            when (reader.nextName()) {
                "default_gateway_address" -> defaultGatewayAddress = reader.nextString()
                "default_gateway_port" -> defaultGatewayPort = reader.nextInt()
                "force_wifi" -> isForceWifiEnabled = reader.nextBoolean()
                "encryption_enabled" -> isEncryptionEnabled = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return DebugConfig(
            defaultGatewayAddress = defaultGatewayAddress,
            defaultGatewayPort = defaultGatewayPort,
            isForceWifiEnabled = isForceWifiEnabled,
            isEncryptionEnabled = isEncryptionEnabled,
        )
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: DebugConfig?,
    ) {
        // A null value is written as JSON null rather than rejected, unlike in
        // ConfigJsonAdapter.toJson.
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("default_gateway_address").value(value.defaultGatewayAddress)
        writer.name("default_gateway_port").value(value.defaultGatewayPort)
        writer.name("force_wifi").value(value.isForceWifiEnabled)
        writer.name("encryption_enabled").value(value.isEncryptionEnabled)
        writer.endObject()
    }
}
