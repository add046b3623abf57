/*
 * Reads and writes Usage as a JSON object with the keys allocation, used and daysuntilreset, all
 * through one Int adapter from the Moshi instance. Every field is required. fromJson collects
 * values into nullable locals while it scans the keys, rejects a null read during the scan, and
 * rejects absent keys only after endObject. toJson emits the three keys in a fixed order.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UsageJsonAdapter(moshi: Moshi) : JsonAdapter<Usage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("allocation", "used",
            "daysuntilreset")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "allocation")

    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(Usage)")
        .toString()

    override fun fromJson(reader: JsonReader): Usage {
        reader.beginObject()
        var allocation: Int? = null
        var used: Int? = null
        var daysUntilReset: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null from the Int adapter raises an unexpected-null error that names both the
                // Kotlin property and the JSON key, and used and daysUntilReset follow the same
                // rule.
                0 -> {
                    allocation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allocation",
                            "allocation", reader)

                }
                1 -> {
                    used = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("used", "used",
                            reader)

                }
                2 -> {
                    daysUntilReset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysUntilReset",
                            "daysuntilreset", reader)

                }
            }
        }
        reader.endObject()
        // Example: {"allocation":10,"used":3} has no daysuntilreset key, so it fails here with a
        // missing-property error even though both other fields were read.
        return Usage(
                allocation = allocation ?: throw Util.missingProperty("allocation", "allocation",
                        reader),
                used = used ?: throw Util.missingProperty("used", "used", reader),
                daysUntilReset = daysUntilReset ?: throw Util.missingProperty("daysUntilReset",
                        "daysuntilreset", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: Usage?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("allocation")
        intAdapter.toJson(writer, value_.allocation)
        name("used")
        intAdapter.toJson(writer, value_.used)
        name("daysuntilreset")
        intAdapter.toJson(writer, value_.daysUntilReset)
        endObject()
    }
}
