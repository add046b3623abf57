/*
 * Converts WifiInfo objects to and from JSON objects for Moshi, keyed by eight property names.
 * Reading matches each name against a fixed options table, collects values in local variables,
 * then builds the object. Every property except status must be present and non-null, while an
 * absent status is left to WifiInfo's own default through a bitmask passed to Kotlin's defaults
 * constructor. That constructor is found by reflection once and cached in a volatile field shared
 * across calls. Writing emits all eight properties in one fixed order through the same delegate
 * adapters.
 */
package com.norlalia.hybridlink.wifi

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are obtained once from the given Moshi instance at construction and reused for
 * every read and write.
 */
class WifiInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WifiInfo>() {

    /**
     * The position of each name is the index selectName returns, so branches 0 to 7 in fromJson
     * depend on this exact order; unlisted names come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sequence",
        "status",
        "rtt",
        "ssid",
        "channel",
        "strength",
        "rate",
        "networkQuality"
    )
    /**
     * One adapter serves all five Int properties: sequence, rtt, channel, strength and rate.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType ?: kotlin.Int::class.java,
        emptySet(),
        "sequence"
    )
    /**
     * Its result may be null, and a JSON null for status is kept as null rather than rejected.
     */
    private val nullableConnectionStateAdapter: JsonAdapter<ConnectionState?> = moshi.adapter(
        ConnectionState::class.java, emptySet(), "status"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "ssid"
    )
    private val networkQualityDataAdapter: JsonAdapter<NetworkQualityData?> = moshi.adapter(
        NetworkQualityData::class.java, emptySet(), "networkQuality"
    )

    /**
     * Holds the reflected defaults constructor after its first lookup; two threads may both
     * perform the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<WifiInfo>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("WifiInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): WifiInfo {
        var sequence: Int? = null
        var status: ConnectionState? = null
        var rtt: Int? = null
        var ssid: String? = null
        var channel: Int? = null
        var strength: Int? = null
        var rate: Int? = null
        var networkQuality: NetworkQualityData? = null
        // Every bit starts set; bit 1 (value 2) stands for status, the second constructor
        // parameter, and stays set while status has not been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values so they do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails later as a
                    // missing property; a repeated key simply overwrites the earlier value.
                    sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence", "sequence", reader)
                }
                1 -> {
                    status = nullableConnectionStateAdapter.fromJson(reader)
                    // Clear the bit of the defaulted "status" parameter once it was read
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    rtt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtt", "rtt", reader)
                }
                3 -> {
                    ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
                }
                4 -> {
                    channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                }
                5 -> {
                    strength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strength", "strength", reader)
                }
                6 -> {
                    rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
                }
                7 -> {
                    networkQuality = networkQualityDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("networkQuality", "networkQuality", reader)
                }
            }
        }
        reader.endObject()
        // All parameters present: use the primary constructor, otherwise the synthetic defaults constructor
        if (mask0 == 0xFFFFFFFD.toInt()) {
            WifiInfo.Companion
            return WifiInfo(
                sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
                status = status,
                rtt = rtt ?: throw Util.missingProperty("rtt", "rtt", reader),
                ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                strength = strength ?: throw Util.missingProperty("strength", "strength", reader),
                rate = rate ?: throw Util.missingProperty("rate", "rate", reader),
                networkQuality = networkQuality ?: throw Util.missingProperty("networkQuality", "networkQuality", reader)
            )
        } else {
            // Parameters are the eight properties, the Int mask, then the marker type, matching
            // the signature Kotlin gives constructors with default values.
            val localConstructor: Constructor<WifiInfo> = constructorRef ?: WifiInfo::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType, ConnectionState::class.java, kotlin.Int::class.javaPrimitiveType, String::class.java, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, NetworkQualityData::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // With bit 1 still set in the mask, the constructor substitutes the default for status
            // and ignores the null status passed here; the marker argument is null.
            return localConstructor.newInstance(
                sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
                status,
                rtt ?: throw Util.missingProperty("rtt", "rtt", reader),
                ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                strength ?: throw Util.missingProperty("strength", "strength", reader),
                rate ?: throw Util.missingProperty("rate", "rate", reader),
                networkQuality ?: throw Util.missingProperty("networkQuality", "networkQuality", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WifiInfo?) {
        // Null values are refused; callers must wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, so output order is the same for
        // every value.
        writer.beginObject()
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("status")
        nullableConnectionStateAdapter.toJson(writer, value_.status)
        writer.name("rtt")
        intAdapter.toJson(writer, value_.rtt)
        writer.name("ssid")
        stringAdapter.toJson(writer, value_.ssid)
        writer.name("channel")
        intAdapter.toJson(writer, value_.channel)
        writer.name("strength")
        intAdapter.toJson(writer, value_.strength)
        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)
        writer.name("networkQuality")
        networkQualityDataAdapter.toJson(writer, value_.networkQuality)
        writer.endObject()
    }
}
