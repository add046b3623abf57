/*
 * Converts WifiInfo to and from JSON by hand for Moshi, reading and writing the seven link fields
 * by name. Parsing gathers each field into a nullable local and builds the object only if every
 * field except status was seen. networkQuality is never written, and reading always sets it to
 * GOOD with rtt 0, so a round trip loses the quality reading.
 */
package com.norlalia.hybridlink.wifi

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class WifiInfoAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): WifiInfo? {
        var sequence: Int? = null
        var status: ConnectionState? = null
        var rtt: Int? = null
        var ssid: String? = null
        var channel: Int? = null
        var strength: Int? = null
        var rate: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, unknown keys are skipped, and a repeated key keeps its
            // last value.
            when (reader.nextName()) {
                "sequence" -> sequence = reader.nextInt()
                "status" -> status = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<ConnectionState>()
                    else ConnectionState.valueOf(reader.nextString())
                "rtt" -> rtt = reader.nextInt()
                "ssid" -> ssid = reader.nextString()
                "channel" -> channel = reader.nextInt()
                "strength" -> strength = reader.nextInt()
                "rate" -> rate = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // A missing required field gives null instead of an exception, so an object without rate
        // parses to null.
        if(sequence == null
            || rtt == null
            || ssid == null
            || channel == null
            || strength == null
            ||rate == null)
            return null
        return WifiInfo(
            sequence = sequence,
            status = status,
            rtt = rtt,
            ssid = ssid,
            channel = channel,
            strength = strength,
            rate = rate,
            networkQuality = NetworkQualityData(
                quality = NetworkQuality.GOOD,
                rtt = 0
            )

        )
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: WifiInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sequence").value(value.sequence)
        // A null status is written as an explicit JSON null, which fromJson reads back as null.
        if(value.status == null)
            writer.name("status").nullValue()
        else
            writer.name("status").value(value.status.name)
        writer.name("rtt").value(value.rtt)
        writer.name("ssid").value(value.ssid)
        writer.name("channel").value(value.channel)
        writer.name("strength").value(value.strength)
        writer.name("rate").value(value.rate)

        writer.endObject()
    }
}
