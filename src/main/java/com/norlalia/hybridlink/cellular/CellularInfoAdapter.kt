/*
 * Hand-written Moshi adapter between CellularInfo and a flat JSON object of seven fields. fromJson
 * gathers each known field into a nullable local and builds the object only when all seven were
 * seen. networkQuality and dataSimStatus are never read from JSON; they get fixed defaults. toJson
 * writes the same seven fields, so those two values do not survive a round trip.
 */
package com.norlalia.hybridlink.cellular

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class CellularInfoAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): CellularInfo? {
        var cellularInfo: CellularInfo? = null
        reader.beginObject()
        var status: ConnectionState? = null
        var provider: String? = null
        var type: String? = null
        var strength: Int? = null
        var minrtt: Int? = null
        var maxrtt: Int? = null
        var loss: Int? = null

        // Unknown names are skipped with skipValue, which keeps the reader positioned at the next
        // name.
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "status" -> status = ConnectionState.valueOf(reader.nextString())
                "provider" -> provider = reader.nextString()
                "type" -> type = reader.nextString()
                "strength" -> strength = reader.nextInt()
                "minrtt" -> minrtt = reader.nextInt()
                "maxrtt" -> maxrtt = reader.nextInt()
                "loss" -> loss = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        // Runs even when fields were missing, so the whole object is consumed before null is
        // returned.
        reader.endObject()

        if (status != null &&
            provider != null &&
            type != null &&
            strength != null &&
            minrtt != null &&
            maxrtt != null &&
            loss != null
        ) {
            // GOOD quality with 0L and UNKNOWN SIM status are placeholders because the JSON
            // carries neither value.
            cellularInfo =
                CellularInfo(
                    status = status,
                    provider = provider,
                    type = type,
                    strength = strength,
                    minrtt = minrtt,
                    maxrtt = maxrtt,
                    loss = loss,
                    networkQuality = NetworkQualityData(NetworkQuality.GOOD, 0L),
                    dataSimStatus = DataSimStatus.UNKNOWN,
                )
        }
        return cellularInfo
    }

    /**
     * A null CellularInfo is written as a JSON null.
     */
    @ToJson
    fun toJson(
        writer: JsonWriter,
        cellularInfo: CellularInfo?,
    ) {
        if (cellularInfo == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("status").value(cellularInfo.status?.name)
            writer.name("provider").value(cellularInfo.provider)
            writer.name("type").value(cellularInfo.type)
            writer.name("strength").value(cellularInfo.strength)
            writer.name("minrtt").value(cellularInfo.minrtt)
            writer.name("maxrtt").value(cellularInfo.maxrtt)
            writer.name("loss").value(cellularInfo.loss)
            writer.endObject()
        }
    }
}
