/*
 * Reads and writes ServerInfo as a JSON object with a required string "ip" and a required integer
 * "port". fromJson matches each name against a fixed options table and keeps the last value seen
 * for each key. It skips unknown keys together with their values, and throws if a key holds null
 * or never appears. toJson rejects a null ServerInfo and writes "ip" and then "port". Both
 * directions use the String and Int adapters obtained from the Moshi instance at construction.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ServerInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ip", "port")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ip")
    /**
     * Keyed by the primitive int type, which matches the non-null Int port on ServerInfo.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "port")

    override fun toString(): String = "GeneratedJsonAdapter(ServerInfo)"

    override fun fromJson(reader: JsonReader): ServerInfo {
        var ip: String? = null
        var port: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip",
                        reader)
                1 -> port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before the required fields are checked, so a missing key is
        // reported only after the closing brace has been read.
        reader.endObject()
        return ServerInfo(ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
                port = port ?: throw Util.missingProperty("port", "port", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ServerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.name("port")
        intAdapter.toJson(writer, value_.port)
        writer.endObject()
    }
}
