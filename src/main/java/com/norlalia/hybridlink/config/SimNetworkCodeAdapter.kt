/*
 * Reads one provider-code entry leniently, turning an object with integer "mnc" and "mcc" fields
 * in 0..999 into a SimNetworkCode. When a value is out of range, missing or fails to parse, it
 * yields null instead of throwing. The inObject flag records whether beginObject succeeded, so the
 * catch path knows whether it must drain the remaining names and close the object before returning
 * null. Writing emits a JSON null for a null value, and otherwise an object with mnc before mcc.
 */
package com.norlalia.hybridlink.config

import com.norlalia.hybridlink.logging.HLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/*
 * Custom Adapter for [Config]'s 'valid_provider_codes'. If parsing fails, null is
 * returned preventing app from crashing.
 * */
class SimNetworkCodeAdapter {
    @FromJson fun fromJson(reader: JsonReader): SimNetworkCode? {
        var inObject = false
        return try {
            var mnc: Int? = null
            var mcc: Int? = null

            reader.beginObject()
            inObject = true
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "mnc" -> mnc = reader.nextInt()
                    "mcc" -> mcc = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()

            // Simple value check to verify data has correct values
            if (mnc in 0..999 && mcc in 0..999 && mnc != null && mcc != null) {
                SimNetworkCode(mcc = mcc, mnc = mnc)
            } else null

        } catch (e: JsonDataException) {
            reader.skipValue()
            if (inObject) {
                while (reader.hasNext()) {
                    reader.nextName()
                    reader.skipValue()
                }
                reader.endObject()
            }
            HLog.e("Error. Failed to parse \"valid_provider_codes\". Please check the 'config.json'. $e")
            null
        }
    }

    @ToJson fun toJson(writer: JsonWriter, value: SimNetworkCode?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("mnc").value(value.mnc)
            writer.name("mcc").value(value.mcc)
            writer.endObject()
        }
    }
}
