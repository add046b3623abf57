/*
 * Converts CellularInfo values to and from JSON objects with Moshi, handing each field to a
 * per-type adapter taken from the Moshi instance at construction. fromJson streams the object's
 * keys, matches each against a fixed name list by index, and gathers values into nullable locals.
 * It then rejects any field that never appeared before building the result. toJson writes all nine
 * fields in a fixed order, and neither direction applies defaults or allows a null field.
 */
package com.norlalia.hybridlink.cellular

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CellularInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CellularInfo>() {
    /**
     * selectName returns a matched key's position in this list, so the numbered branches in
     * fromJson depend on this order; reordering entries without renumbering those branches would
     * send values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "status",
        "provider",
        "type",
        "strength",
        "minrtt",
        "maxrtt",
        "loss",
        "networkQuality",
        "dataSimStatus",
    )

    private val connectionStateAdapter: JsonAdapter<ConnectionState> =
        moshi.adapter(ConnectionState::class.java, emptySet(), "status")
    /**
     * One String adapter serves both provider and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "provider")
    /**
     * Built for the primitive int type and shared by strength, minrtt, maxrtt and loss.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "strength")
    private val networkQualityDataAdapter: JsonAdapter<NetworkQualityData> =
        moshi.adapter(NetworkQualityData::class.java, emptySet(), "networkQuality")
    private val dataSimStatusAdapter: JsonAdapter<DataSimStatus> =
        moshi.adapter(DataSimStatus::class.java, emptySet(), "dataSimStatus")

    override fun toString(): String {
        // Returns a fixed label naming the adapted class, with no field values.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CellularInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CellularInfo {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent from the input.
        var status: ConnectionState? = null
        var provider: String? = null
        var type: String? = null
        var strength: Int? = null
        var minrtt: Int? = null
        var maxrtt: Int? = null
        var loss: Int? = null
        var networkQuality: NetworkQualityData? = null
        var dataSimStatus: DataSimStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key matched no option; skipping both name and value
                    // lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with an explicit JSON null fails here with unexpectedNull,
                    // which is distinct from the missingProperty error raised after the loop for
                    // absent keys. A repeated key simply overwrites the earlier value.
                    status = connectionStateAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                1 -> {
                    provider = stringAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                3 -> {
                    strength = intAdapter.fromJson(reader)
                    if (strength == null) {
                        throw Util.unexpectedNull("strength", "strength", reader)
                    }
                }

                4 -> {
                    minrtt = intAdapter.fromJson(reader)
                    if (minrtt == null) {
                        throw Util.unexpectedNull("minrtt", "minrtt", reader)
                    }
                }

                5 -> {
                    maxrtt = intAdapter.fromJson(reader)
                    if (maxrtt == null) {
                        throw Util.unexpectedNull("maxrtt", "maxrtt", reader)
                    }
                }

                6 -> {
                    loss = intAdapter.fromJson(reader)
                    if (loss == null) {
                        throw Util.unexpectedNull("loss", "loss", reader)
                    }
                }

                7 -> {
                    networkQuality = networkQualityDataAdapter.fromJson(reader)
                    if (networkQuality == null) {
                        throw Util.unexpectedNull("networkQuality", "networkQuality", reader)
                    }
                }

                8 -> {
                    dataSimStatus = dataSimStatusAdapter.fromJson(reader)
                    if (dataSimStatus == null) {
                        throw Util.unexpectedNull("dataSimStatus", "dataSimStatus", reader)
                    }
                }
            }
        }
        reader.endObject()

        // The checks run in constructor order, so only the first missing field is reported; for
        // example, input lacking both type and loss fails on type.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (provider == null) {
            throw Util.missingProperty("provider", "provider", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (strength == null) {
            throw Util.missingProperty("strength", "strength", reader)
        }
        if (minrtt == null) {
            throw Util.missingProperty("minrtt", "minrtt", reader)
        }
        if (maxrtt == null) {
            throw Util.missingProperty("maxrtt", "maxrtt", reader)
        }
        if (loss == null) {
            throw Util.missingProperty("loss", "loss", reader)
        }
        if (networkQuality == null) {
            throw Util.missingProperty("networkQuality", "networkQuality", reader)
        }
        if (dataSimStatus == null) {
            throw Util.missingProperty("dataSimStatus", "dataSimStatus", reader)
        }
        // The preceding checks smart-cast every local to non-null; arguments are positional and
        // must stay in CellularInfo's constructor order.
        return CellularInfo(
            status,
            provider,
            type,
            strength,
            minrtt,
            maxrtt,
            loss,
            networkQuality,
            dataSimStatus,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CellularInfo?) {
        // A null CellularInfo is refused outright; callers that need null output must use the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and nested values go through
        // their own adapters, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("status")
        connectionStateAdapter.toJson(writer, value_.status)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("strength")
        intAdapter.toJson(writer, value_.strength)
        writer.name("minrtt")
        intAdapter.toJson(writer, value_.minrtt)
        writer.name("maxrtt")
        intAdapter.toJson(writer, value_.maxrtt)
        writer.name("loss")
        intAdapter.toJson(writer, value_.loss)
        writer.name("networkQuality")
        networkQualityDataAdapter.toJson(writer, value_.networkQuality)
        writer.name("dataSimStatus")
        dataSimStatusAdapter.toJson(writer, value_.dataSimStatus)
        writer.endObject()
    }
}
