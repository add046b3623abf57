/*
 * Converts SimNetworkCode to and from a JSON object with "mcc" and "mnc" integer keys, using one
 * Int adapter from the supplied Moshi for both. Unlike SimNetworkCodeAdapter, this reader is
 * strict: a null or missing value raises a JsonDataException instead of yielding null. Unknown
 * keys are skipped, and writing rejects a null value and emits mcc before mnc.
 */
package com.norlalia.hybridlink.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "unused"
)
class SimNetworkCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimNetworkCode>() {
  /**
   * By this order, selectName returns 0 for mcc and 1 for mnc, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mcc", "mnc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "mcc")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SimNetworkCode").append(')') }

  override fun fromJson(reader: JsonReader): SimNetworkCode {
    var mcc: Int? = null
    var mnc: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mcc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mcc", "mcc", reader)
        1 -> mnc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mnc", "mnc", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object has been read, so the keys may come in any
    // order; an object holding only "mcc" throws an error naming mnc.
    return SimNetworkCode(
        mcc = mcc ?: throw Util.missingProperty("mcc", "mcc", reader),
        mnc = mnc ?: throw Util.missingProperty("mnc", "mnc", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SimNetworkCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mcc")
    intAdapter.toJson(writer, value_.mcc)
    writer.name("mnc")
    intAdapter.toJson(writer, value_.mnc)
    writer.endObject()
  }
}
