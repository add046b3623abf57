/*
 * Converts WifiDetails to and from a JSON object using Moshi. The two delegate adapters are built
 * once from the Moshi instance passed to the constructor. fromJson matches each name against the
 * options table and reads the values into nullable locals, skipping names it does not know. It
 * then builds WifiDetails and throws if any of the six properties was absent. toJson writes the
 * same six names in a fixed order through the same two adapters.
 */
package com.norlalia.hybridlink.wifi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WifiDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<WifiDetails>() {
    @Volatile private var constructorRef: Constructor<WifiDetails>? = null

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it. Reordering this list without changing those branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sequence", "", "ssid",
            "channel", "strength", "rate")

    /**
     * One adapter serves all five Int properties, both when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sequence")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ssid")

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("WifiDetails").append(')')
        }

    override fun fromJson(reader: JsonReader): WifiDetails {
        // Each local stays null until its name is read. If a name appears twice, the later value
        // overwrites the earlier one.
        var sequence: Int? = null
        var rtt: Int? = null
        var ssid: String? = null
        var channel: Int? = null
        var strength: Int? = null
        var rate: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name that is not in options.
            when (reader.selectName(options)) {
                0 -> sequence = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sequence", "sequence", reader)
                1 -> rtt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("", "", reader)
                2 -> ssid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ssid", "ssid", reader)
                3 -> channel = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channel", "channel", reader)
                4 -> strength = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("strength", "strength", reader)
                5 -> rate = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rate", "rate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next name for hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The properties are checked in argument order. For example, an object with every name
        // except "ssid" fails at the ssid argument with a missing-property error.
        return WifiDetails(
                sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
                rtt = rtt ?: throw Util.missingProperty("", "", reader),
                ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                strength = strength ?: throw Util.missingProperty("strength", "strength", reader),
                rate = rate ?: throw Util.missingProperty("rate", "rate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WifiDetails?) {
        // Null is rejected here; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six properties are always written, in the same order as the options table.
        writer.beginObject()
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("")
        intAdapter.toJson(writer, value_.rtt)
        writer.name("ssid")
        stringAdapter.toJson(writer, value_.ssid)
        writer.name("channel")
        intAdapter.toJson(writer, value_.channel)
        writer.name("strength")
        intAdapter.toJson(writer, value_.strength)
        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }
}
