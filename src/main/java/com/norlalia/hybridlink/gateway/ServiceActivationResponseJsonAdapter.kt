/*
 * Reads and writes ServiceActivationResponse as a JSON object whose only known key is
 * activation_id, passing the number through the int adapter obtained from Moshi.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceActivationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceActivationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activation_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "activationId")

  override fun fromJson(reader: JsonReader): ServiceActivationResponse {
    // Stays null until the key is read, so an object without activation_id fails with
    // missingProperty after the loop ends.
    var activationId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only match; unknown keys are skipped, and a repeated activation_id keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> activationId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activationId", "activation_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceActivationResponse(
        activationId = activationId ?: throw Util.missingProperty("activationId", "activation_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceActivationResponse?) {
    // A null response is rejected here; wrap the adapter with nullSafe to emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activation_id")
    intAdapter.toJson(writer, value.activationId)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 characters for the prefix, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ServiceActivationResponse").append(')') }
}
