/*
 * Converts a DebugConfig to and from a JSON object whose four snake_case keys map onto its four
 * properties, passing each value to a String, Int or Boolean adapter obtained from the supplied
 * Moshi. Reading keeps each value in a nullable local, accepts keys in any order, and skips
 * unknown keys. The DebugConfig is built only after the object closes, so a JSON null for a known
 * key and an absent key both fail with a JsonDataException. Writing always emits all four keys in
 * a fixed order and rejects a null DebugConfig outright.
 */
package com.norlalia.hybridlink.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DebugConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DebugConfig>() {
  /**
   * The order of keys here fixes the indexes selectName returns: 0 is the address, 1 the port, 2
   * force_wifi and 3 encryption_enabled, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default_gateway_address",
      "default_gateway_port", "force_wifi", "encryption_enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "defaultGatewayAddress")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "defaultGatewayPort")

  /**
   * This one Boolean adapter serves both force_wifi and encryption_enabled.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isForceWifiEnabled")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DebugConfig").append(')') }

  override fun fromJson(reader: JsonReader): DebugConfig {
    var defaultGatewayAddress: String? = null
    var defaultGatewayPort: Int? = null
    var isForceWifiEnabled: Boolean? = null
    var isEncryptionEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside the options gives -1, while a repeated known key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> defaultGatewayAddress = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("defaultGatewayAddress", "default_gateway_address",
            reader)
        1 -> defaultGatewayPort = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("defaultGatewayPort", "default_gateway_port", reader)
        2 -> isForceWifiEnabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isForceWifiEnabled", "force_wifi", reader)
        3 -> isEncryptionEnabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isEncryptionEnabled", "encryption_enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run here, after endObject, so a key found anywhere in the object
    // satisfies them; for example, an object without "force_wifi" throws an error naming
    // isForceWifiEnabled.
    return DebugConfig(
        defaultGatewayAddress = defaultGatewayAddress ?: throw
            Util.missingProperty("defaultGatewayAddress", "default_gateway_address", reader),
        defaultGatewayPort = defaultGatewayPort ?: throw
            Util.missingProperty("defaultGatewayPort", "default_gateway_port", reader),
        isForceWifiEnabled = isForceWifiEnabled ?: throw
            Util.missingProperty("isForceWifiEnabled", "force_wifi", reader),
        isEncryptionEnabled = isEncryptionEnabled ?: throw
            Util.missingProperty("isEncryptionEnabled", "encryption_enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DebugConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default_gateway_address")
    stringAdapter.toJson(writer, value_.defaultGatewayAddress)
    writer.name("default_gateway_port")
    intAdapter.toJson(writer, value_.defaultGatewayPort)
    writer.name("force_wifi")
    booleanAdapter.toJson(writer, value_.isForceWifiEnabled)
    writer.name("encryption_enabled")
    booleanAdapter.toJson(writer, value_.isEncryptionEnabled)
    writer.endObject()
  }
}
