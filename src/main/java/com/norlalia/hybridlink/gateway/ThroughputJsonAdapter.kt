/*
 * Converts a Throughput to and from a JSON object with the keys fixed_down, fixed_up, mobile_down
 * and mobile_up, using one nullable-Int adapter taken from the Moshi instance. fromJson scans the
 * object's keys once and builds the Throughput after endObject. toJson writes all four keys in a
 * fixed order.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ThroughputJsonAdapter(moshi: Moshi) : JsonAdapter<Throughput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fixed_down",
            "fixed_up", "mobile_down", "mobile_up")

    /**
     * The boxed Integer type lets a JSON null come back as a Kotlin null, and this one adapter
     * serves all four fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "fixedDown")

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(Throughput)")
        .toString()

    override fun fromJson(reader: JsonReader): Throughput {
        reader.beginObject()
        var fixedDown: Int? = null
        var fixedUp: Int? = null
        var mobileDown: Int? = null
        var mobileUp: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // skipped with its value. A key that is absent leaves its field null, and a repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> fixedDown = nullableIntAdapter.fromJson(reader)
                1 -> fixedUp = nullableIntAdapter.fromJson(reader)
                2 -> mobileDown = nullableIntAdapter.fromJson(reader)
                3 -> mobileUp = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Throughput(fixedDown, fixedUp, mobileDown, mobileUp)
    }

    override fun toJson(writer: JsonWriter, value_: Throughput?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("fixed_down")
        nullableIntAdapter.toJson(writer, value_.fixedDown)
        name("fixed_up")
        nullableIntAdapter.toJson(writer, value_.fixedUp)
        name("mobile_down")
        nullableIntAdapter.toJson(writer, value_.mobileDown)
        name("mobile_up")
        nullableIntAdapter.toJson(writer, value_.mobileUp)
        endObject()
    }
}
