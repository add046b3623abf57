/*
 * Converts a QualityThreshold to and from a JSON object with the integer keys good, medium and
 * loss. Reading walks the object once, matches each key by its index in options, parses the value
 * through one shared Int adapter and skips any other key. The object is built only after the
 * closing brace is consumed. Writing emits the three keys in a fixed order.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QualityThresholdJsonAdapter(moshi: Moshi) : JsonAdapter<QualityThreshold>() {
  /**
   * The index order (0 good, 1 medium, 2 loss) must match the branches in fromJson, so reordering
   * these strings would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("good", "medium", "loss")

  /**
   * One primitive int adapter serves all three fields; the "good" argument only names the field in
   * Moshi's lookup errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "good")

  override fun toString(): String = "GeneratedJsonAdapter(QualityThreshold)"

  override fun fromJson(reader: JsonReader): QualityThreshold {
    var good: Int? = null
    var medium: Int? = null
    var loss: Int? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a present key fails here, unlike an absent key, which fails
        // only after the loop.
        0 -> good = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("good", "good", reader)
        1 -> medium = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medium", "medium", reader)
        2 -> loss = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loss", "loss", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"good":4,"medium":12} ends the loop with loss still null, so missingProperty
    // throws for loss.
    return QualityThreshold(
        good = good ?: throw Util.missingProperty("good", "good", reader),
        medium = medium ?: throw Util.missingProperty("medium", "medium", reader),
        loss = loss ?: throw Util.missingProperty("loss", "loss", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QualityThreshold?) {
    // A null value is rejected rather than written as JSON null; callers must wrap this adapter
    // with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("good")
    this.intAdapter.toJson(writer, value_.good)
    writer.name("medium")
    this.intAdapter.toJson(writer, value_.medium)
    writer.name("loss")
    this.intAdapter.toJson(writer, value_.loss)
    writer.endObject()
  }
}
