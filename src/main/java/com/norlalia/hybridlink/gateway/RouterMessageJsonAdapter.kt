/*
 * Converts RouterMessage to and from a JSON object with two required string keys, "short" and
 * "long". fromJson goes through the object's names by matching each one against a fixed options
 * table. It keeps the last value seen for each key, skips unknown keys, and throws if either key
 * holds null or never appears. toJson writes "short" and then "long" through one shared String
 * adapter. A null message must be handled by wrapping the adapter with nullSafe.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RouterMessageJsonAdapter(moshi: Moshi) : JsonAdapter<RouterMessage>() {
    /**
     * The order here matters: selectName returns 0 for "short" and 1 for "long", and the when in
     * fromJson relies on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("short", "long")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "shortMessage")

    override fun toString(): String = "GeneratedJsonAdapter(RouterMessage)"

    override fun fromJson(reader: JsonReader): RouterMessage {
        var shortMessage: String? = null
        var longMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options, and a repeated key overwrites its
            // earlier value.
            when (reader.selectName(options)) {
                0 -> shortMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortMessage", "short", reader)
                1 -> longMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longMessage", "long", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported with both the property name and the JSON key, so {"short":"x"}
        // fails on longMessage/"long".
        return RouterMessage(
                shortMessage = shortMessage ?: throw Util.missingProperty("shortMessage", "short",
                        reader),
                longMessage = longMessage ?: throw Util.missingProperty("longMessage", "long",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RouterMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("short")
        stringAdapter.toJson(writer, value_.shortMessage)
        writer.name("long")
        stringAdapter.toJson(writer, value_.longMessage)
        writer.endObject()
    }
}
