/*
 * Reads and writes ServerDetails as a JSON object with "ip" and "port" keys. fromJson collects the
 * keys in any order into nullable locals, skips unknown ones, then builds the object. toJson
 * always writes ip, then port. The field adapters are fetched once from the given Moshi.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServerDetails>() {
  /**
   * This order sets the selectName indexes: 0 is "ip" and 1 is "port", matching the branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ip", "port")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ip")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "port")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ServerDetails").append(')') }

  override fun fromJson(reader: JsonReader): ServerDetails {
    var ip: String? = null
    var port: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, and a repeated key overwrites the earlier value.
        0 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip",
            reader)
        1 -> port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed so the reader moves past the whole unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so this throws missingProperty.
    return ServerDetails(
        ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
        port = port ?: throw Util.missingProperty("port", "port", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ServerDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ip")
    stringAdapter.toJson(writer, value.ip)
    writer.name("port")
    intAdapter.toJson(writer, value.port)
    writer.endObject()
  }
}
