/*
 * Reads and writes RouterDataCap as a JSON object with keys amount and dayofreset, mapped to
 * amountInMegabytes and dayOfReset. fromJson collects both values in any order and skips unknown
 * keys. It builds the object only after the closing brace, so both keys must be present and
 * neither may be null. toJson writes both keys in fixed order.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RouterDataCapJsonAdapter(moshi: Moshi) : JsonAdapter<RouterDataCap>() {
    /**
     * Index 0 is amount and index 1 is dayofreset, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "dayofreset")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "amountInMegabytes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "dayOfReset")

    override fun toString(): String {
        // 35 is the exact result length: 21 prefix characters, 13 for the class name and a closing
        // parenthesis.
        return buildString (35) {
            append("GeneratedJsonAdapter(").append("RouterDataCap").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RouterDataCap {
        var amountInMegabytes: Long? = null
        var dayOfReset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once, while a missing key is reported only after
                    // the loop.
                    amountInMegabytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "amountInMegabytes", "amount", reader)
                }
                1 -> {
                    dayOfReset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dayOfReset", "dayofreset", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // RouterDataCap has no defaults, so the constructor is called directly; if both keys are
        // absent, amount is reported first.
        return RouterDataCap(
                amountInMegabytes = amountInMegabytes ?: throw Util.missingProperty(
                        "amountInMegabytes", "amount", reader),
                dayOfReset = dayOfReset ?: throw Util.missingProperty("dayOfReset", "dayofreset",
                        reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: RouterDataCap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value_.amountInMegabytes)
        writer.name("dayofreset")
        intAdapter.toJson(writer, value_.dayOfReset)
        writer.endObject()
    }
}
