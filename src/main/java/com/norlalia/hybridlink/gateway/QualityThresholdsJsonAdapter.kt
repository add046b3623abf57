/*
 * Converts QualityThresholds to and from a JSON object whose wifi_thresholds and mobile_thresholds
 * values are nested objects. Both fields go through a single QualityThreshold adapter obtained
 * from Moshi. fromJson collects the two fields while walking the object and skips unknown keys. It
 * throws if either field is null or absent. toJson writes wifi first, then mobile.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QualityThresholdsJsonAdapter(moshi: Moshi) : JsonAdapter<QualityThresholds>() {
  /**
   * Index 0 is wifi_thresholds and 1 is mobile_thresholds, matching the when branches below. Error
   * helpers take the Kotlin property name first and the JSON key second.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wifi_thresholds", "mobile_thresholds")

  /**
   * One adapter is shared by both fields; "wifiThreshold" only names the field in Moshi's lookup
   * errors.
   */
  private val qualityThresholdAdapter: JsonAdapter<QualityThreshold> = moshi.adapter(QualityThreshold::class.java,
      emptySet(), "wifiThreshold")

  override fun toString(): String = "GeneratedJsonAdapter(QualityThresholds)"

  override fun fromJson(reader: JsonReader): QualityThresholds {
    var wifiThreshold: QualityThreshold? = null
    var mobileThreshold: QualityThreshold? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed, and that key's name and whole value are then
      // skipped.
      when (reader.selectName(this.options)) {
        0 -> wifiThreshold = this.qualityThresholdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wifiThreshold", "wifi_thresholds", reader)
        1 -> mobileThreshold = this.qualityThresholdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mobileThreshold", "mobile_thresholds", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in order. For example, an object with only mobile_thresholds leaves
    // wifiThreshold null, so the error reports wifiThreshold before mobile is checked.
    return QualityThresholds(
        wifiThreshold = wifiThreshold ?: throw Util.missingProperty("wifiThreshold", "wifi_thresholds", reader),
        mobileThreshold = mobileThreshold ?: throw Util.missingProperty("mobileThreshold", "mobile_thresholds",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QualityThresholds?) {
    // A null value throws instead of being written; a nullSafe() wrapper is needed to emit JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wifi_thresholds")
    this.qualityThresholdAdapter.toJson(writer, value_.wifiThreshold)
    writer.name("mobile_thresholds")
    this.qualityThresholdAdapter.toJson(writer, value_.mobileThreshold)
    writer.endObject()
  }
}
