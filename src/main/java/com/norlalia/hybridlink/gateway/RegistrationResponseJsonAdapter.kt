/*
 * Converts RegistrationResponse objects to and from JSON with Moshi, mapping fifteen JSON keys to
 * constructor parameters and handing nested objects to their own adapters. fromJson reads keys in
 * any order into local variables and records in a bit mask which of manufacturer, model and
 * chosen_smartphone it saw. It then calls the constructor directly when all three arrived, or
 * otherwise invokes Kotlin's synthetic defaults constructor so the missing ones take their
 * defaults. toJson writes every key in the same fixed order as the options table, and the only
 * shared state is the lazily cached reflective constructor.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RegistrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationResponse>() {
    /**
     * The position of each key here is the index selectName returns, so the branch numbers in
     * fromJson must stay aligned with this list; the Kotlin names differ for datacap, message and
     * location_required.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "name", "mac",
            "manufacturer", "model", "sequence", "service_status", "smartphone_status",
            "chosen_smartphone", "server", "throughput", "ping", "datacap", "message",
            "location_required")

    /**
     * Shared by version and sequence; fromJson treats a null result from it as an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Same String type as stringAdapter; it differs only in that fromJson keeps its null results,
     * which is how mac and location_required accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mac")

    private val nullableServerInfoAdapter: JsonAdapter<ServerInfo> = moshi.adapter(
            ServerInfo::class.java, emptySet(), "server")

    private val nullableThroughputAdapter: JsonAdapter<Throughput> = moshi.adapter(
            Throughput::class.java, emptySet(), "throughput")

    private val nullableRouterDataCapAdapter: JsonAdapter<RouterDataCap> = moshi.adapter(
            RouterDataCap::class.java, emptySet(), "routerDataCap")

    private val nullableRouterMessageAdapter: JsonAdapter<RouterMessage> = moshi.adapter(
            RouterMessage::class.java, emptySet(), "routerMessage")

    @Volatile
    private var constructorRef: Constructor<RegistrationResponse>? = null

    override fun toString(): String {
        // Capacity 42 is the exact result length: 21 characters of prefix, 20 of class name and
        // one closing parenthesis.
        return buildString (42) {
            append("GeneratedJsonAdapter(").append("RegistrationResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RegistrationResponse {
        var version: Int? = null
        var name: String? = null
        var mac: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var sequence: Int? = null
        var serviceStatus: String? = null
        var smartphoneStatus: String? = null
        var chosenSmartphone: String? = null
        var server: ServerInfo? = null
        var throughput: Throughput? = null
        var ping: String? = null
        var routerDataCap: RouterDataCap? = null
        var routerMessage: RouterMessage? = null
        var location: String? = null
        // Starts as all ones. Bits 3, 4 and 8 match the parameter positions of manufacturer, model
        // and chosenSmartphone and are cleared when those keys are read. A bit still set later
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property fails here at once; an absent
                    // key is caught only after the loop by missingProperty.
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> mac = nullableStringAdapter.fromJson(reader)
                3 -> {
                    manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "manufacturer", "manufacturer", reader)
                    // The bit is cleared on a repeated key too, and the last occurrence's value
                    // wins because each read overwrites the variable.
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                            "model", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
                            "sequence", reader)
                }
                6 -> {
                    serviceStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "serviceStatus", "service_status", reader)
                }
                7 -> {
                    smartphoneStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "smartphoneStatus", "smartphone_status", reader)
                }
                8 -> {
                    chosenSmartphone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "chosenSmartphone", "chosen_smartphone", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                // A JSON null here simply leaves the nested object null, and the field is not
                // tracked in the mask.
                9 -> server = nullableServerInfoAdapter.fromJson(reader)
                10 -> throughput = nullableThroughputAdapter.fromJson(reader)
                11 -> {
                    ping = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ping",
                            "ping", reader)
                }
                12 -> routerDataCap = nullableRouterDataCapAdapter.fromJson(reader)
                13 -> routerMessage = nullableRouterMessageAdapter.fromJson(reader)
                14 -> location = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFEE7 is all ones minus 0x8, 0x10 and 0x100, which is -281 as an Int. JSON without
        // model leaves -1 with only 0x108 cleared, giving -265, so the reflective branch runs. In
        // the direct branch the casts cannot fail because the mask proves all three were assigned.
        // Required properties are checked in argument order, so the first absent one is reported.
        if (mask0 == 0xFFFFFEE7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RegistrationResponse(
                    version = version ?: throw Util.missingProperty("version", "version", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    mac = mac,
                    manufacturer = manufacturer as String,
                    model = model as String,
                    sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
                    serviceStatus = serviceStatus ?: throw Util.missingProperty("serviceStatus", "service_status", reader),
                    smartphoneStatus = smartphoneStatus ?: throw Util.missingProperty("smartphoneStatus", "smartphone_status", reader),
                    chosenSmartphone = chosenSmartphone as String,
                    server = server,
                    throughput = throughput,
                    ping = ping ?: throw Util.missingProperty("ping", "ping", reader),
                    routerDataCap = routerDataCap,
                    routerMessage = routerMessage,
                    location = location
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RegistrationResponse> = this.constructorRef ?:
                    RegistrationResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, ServerInfo::class.java, Throughput::class.java,
                    String::class.java, RouterDataCap::class.java, RouterMessage::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the looked-up constructor so later calls skip reflection lookup.
                this.constructorRef = it
            }
            // Arguments follow the parameter order, then mask0 and a null marker. manufacturer,
            // model or chosenSmartphone may be null here, which the defaults constructor ignores
            // because their mask bits are still set.
            return localConstructor.newInstance(
                    version ?: throw Util.missingProperty("version", "version", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    mac,
                    manufacturer,
                    model,
                    sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
                    serviceStatus ?: throw Util.missingProperty("serviceStatus", "service_status", reader),
                    smartphoneStatus ?: throw Util.missingProperty("smartphoneStatus", "smartphone_status", reader),
                    chosenSmartphone,
                    server,
                    throughput,
                    ping ?: throw Util.missingProperty("ping", "ping", reader),
                    routerDataCap,
                    routerMessage,
                    location,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null; callers that need
     * null wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RegistrationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in options order and under the JSON
        // names rather than the Kotlin ones.
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("service_status")
        stringAdapter.toJson(writer, value_.serviceStatus)
        writer.name("smartphone_status")
        stringAdapter.toJson(writer, value_.smartphoneStatus)
        writer.name("chosen_smartphone")
        stringAdapter.toJson(writer, value_.chosenSmartphone)
        writer.name("server")
        nullableServerInfoAdapter.toJson(writer, value_.server)
        writer.name("throughput")
        nullableThroughputAdapter.toJson(writer, value_.throughput)
        writer.name("ping")
        stringAdapter.toJson(writer, value_.ping)
        writer.name("datacap")
        nullableRouterDataCapAdapter.toJson(writer, value_.routerDataCap)
        writer.name("message")
        nullableRouterMessageAdapter.toJson(writer, value_.routerMessage)
        writer.name("location_required")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
