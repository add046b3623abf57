/*
 * Converts RegistrationMessage to and from a JSON object whose keys use snake_case names such as
 * app_version and phone_id. fromJson reads keys in any order into local nullable variables, using
 * adapters taken from the Moshi instance passed to the constructor. It then checks the required
 * values and builds the object. It calls the constructor directly when language was present, or
 * calls a reflected constructor that fills in the default when it was absent. toJson writes every
 * property back under the same keys in a fixed order, and the only state kept between calls is the
 * cached reflected constructor.
 */
package com.norlalia.hybridlink.gateway

import com.norlalia.hybridlink.TrafficState
import com.norlalia.hybridlink.cellular.CellularInfo
import com.norlalia.hybridlink.service.ServiceStatus
import com.norlalia.hybridlink.wifi.WifiInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier", "RedundantConstructorKeyword", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "NullableBooleanElvis", "NAME_SHADOWING")
/**
 * Every nested adapter is requested once here, so any error Moshi raises while building one
 * surfaces when this adapter is constructed, not while a message is parsed.
 */
public class RegistrationMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationMessage>() {
  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson depend
   * on this order: version is 0 and language is 17. Adding or reordering names means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "app_version",
      "os_version", "battery_level", "power_source", "low_power_mode", "name", "os", "model",
      "status", "traffic_flowing", "wifi", "cellular", "phone_id", "socket_sequence", "usage",
      "location", "language")

  /**
   * This single adapter is shared by version, battery_level and socket_sequence, all read as
   * non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  /**
   * Shared by every required string key, from app_version through language.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appVersion")

  /**
   * The JSON shape of status and traffic_flowing is set by whatever adapters Moshi supplies for
   * ServiceStatus and TrafficState, not here.
   */
  private val serviceStatusAdapter: JsonAdapter<ServiceStatus> =
      moshi.adapter(ServiceStatus::class.java, emptySet(), "status")

  private val trafficStateAdapter: JsonAdapter<TrafficState> =
      moshi.adapter(TrafficState::class.java, emptySet(), "trafficFlowing")

  private val wifiInfoAdapter: JsonAdapter<WifiInfo> = moshi.adapter(WifiInfo::class.java,
      emptySet(), "wifi")

  private val cellularInfoAdapter: JsonAdapter<CellularInfo> =
      moshi.adapter(CellularInfo::class.java, emptySet(), "cellular")

  /**
   * Nullable, so an explicit JSON null under usage is stored as null instead of raising
   * unexpectedNull.
   */
  private val nullableUsageAdapter: JsonAdapter<Usage?> = moshi.adapter(Usage::class.java,
      emptySet(), "usage")

  /**
   * Used only for location; same String type as stringAdapter but read without a null check in
   * fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "location")

  @Volatile
  private var constructorRef: Constructor<RegistrationMessage>? = null

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RegistrationMessage").append(')') }

  /**
   * Throws if a required key is missing or holds JSON null. Unknown keys are skipped, and a
   * repeated key keeps its last value because each branch overwrites its variable.
   */
  override fun fromJson(reader: JsonReader): RegistrationMessage {
    var version: Int? = null
    var appVersion: String? = null
    var osVersion: String? = null
    var batteryLevel: Int? = null
    var powerSource: String? = null
    var lowPowerMode: String? = null
    var name: String? = null
    var os: String? = null
    var model: String? = null
    var status: ServiceStatus? = null
    var trafficFlowing: TrafficState? = null
    var wifi: WifiInfo? = null
    var cellular: CellularInfo? = null
    var phoneId: String? = null
    var socketSequence: Int? = null
    var usage: Usage? = null
    var location: String? = null
    var languageCode: String? = null
    // Bit mask of constructor parameters to take from defaults, where bit i stands for parameter
    // i. It starts with every bit set, and only language, parameter 17, ever has its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 when the key
      // is not listed.
      when (reader.selectName(options)) {
        0 -> {
            version = intAdapter.fromJson(reader)
            // A JSON null for a required key fails at once with both property and JSON names,
            // instead of being reported as missing after the object ends.
            if (version == null) {
                throw Util.unexpectedNull("version", "version", reader)
            }
        }
        1 -> {
            appVersion = stringAdapter.fromJson(reader)
            if (appVersion == null) {
                throw Util.unexpectedNull("appVersion", "app_version", reader)
            }
        }
        2 -> {
            osVersion = stringAdapter.fromJson(reader)
            if (osVersion == null) {
                throw Util.unexpectedNull("osVersion", "os_version", reader)
            }
        }
        3 -> {
            batteryLevel = intAdapter.fromJson(reader)
            if (batteryLevel == null) {
                throw Util.unexpectedNull("batteryLevel", "battery_level", reader)
            }
        }
        4 -> {
            powerSource = stringAdapter.fromJson(reader)
            if (powerSource == null) {
                throw Util.unexpectedNull("powerSource", "power_source", reader)
            }
        }
        5 -> {
            lowPowerMode = stringAdapter.fromJson(reader)
            if (lowPowerMode == null) {
                throw Util.unexpectedNull("lowPowerMode", "low_power_mode", reader)
            }
        }
        6 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
        }
        7 -> {
            os = stringAdapter.fromJson(reader)
            if (os == null) {
                throw Util.unexpectedNull("os", "os", reader)
            }
        }
        8 -> {
            model = stringAdapter.fromJson(reader)
            if (model == null) {
                throw Util.unexpectedNull("model", "model", reader)
            }
        }
        9 -> {
            status = serviceStatusAdapter.fromJson(reader)
            if (status == null) {
                throw Util.unexpectedNull("status", "status", reader)
            }
        }
        10 -> {
            trafficFlowing = trafficStateAdapter.fromJson(reader)
            if (trafficFlowing == null) {
                throw Util.unexpectedNull("trafficFlowing", "traffic_flowing", reader)
            }
        }
        11 -> {
            wifi = wifiInfoAdapter.fromJson(reader)
            if (wifi == null) {
                throw Util.unexpectedNull("wifi", "wifi", reader)
            }
        }
        12 -> {
            cellular = cellularInfoAdapter.fromJson(reader)
            if (cellular == null) {
                throw Util.unexpectedNull("cellular", "cellular", reader)
            }
        }
        13 -> {
            phoneId = stringAdapter.fromJson(reader)
            if (phoneId == null) {
                throw Util.unexpectedNull("phoneId", "phone_id", reader)
            }
        }
        14 -> {
            socketSequence = intAdapter.fromJson(reader)
            if (socketSequence == null) {
                throw Util.unexpectedNull("socketSequence", "socket_sequence", reader)
            }
        }
        // usage and location get no null check and change no mask bit, so an absent key and an
        // explicit null both leave them null.
        15 -> usage = nullableUsageAdapter.fromJson(reader)
        16 -> location = nullableStringAdapter.fromJson(reader)
        17 -> {
            languageCode = stringAdapter.fromJson(reader)
            if (languageCode == null) {
                throw Util.unexpectedNull("languageCode", "language", reader)
            }
            // Clears bit 17: 1 shl 17 is 0x20000, and its inverse is 0xfffdffff, so the mask now
            // records that language was supplied.
            mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue discards the whole value, including any nested object or array, so the
            // loop resumes at the next key.
            reader.skipValue()
        }
      }
    }
    // Required values that never appeared are detected only after the closing brace is consumed,
    // through missingProperty below.
    reader.endObject()
    // Equal only when language was read, since no other branch changes mask0. In that case every
    // argument is known and languageCode!! cannot fail.
    if (mask0 == 0xfffdffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegistrationMessage(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
        batteryLevel = batteryLevel ?: throw Util.missingProperty("batteryLevel", "battery_level", reader),
        powerSource = powerSource ?: throw Util.missingProperty("powerSource", "power_source", reader),
        lowPowerMode = lowPowerMode ?: throw Util.missingProperty("lowPowerMode", "low_power_mode", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        os = os ?: throw Util.missingProperty("os", "os", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        trafficFlowing = trafficFlowing ?: throw Util.missingProperty("trafficFlowing", "traffic_flowing", reader),
        wifi = wifi ?: throw Util.missingProperty("wifi", "wifi", reader),
        cellular = cellular ?: throw Util.missingProperty("cellular", "cellular", reader),
        phoneId = phoneId ?: throw Util.missingProperty("phoneId", "phone_id", reader),
        socketSequence = socketSequence ?: throw Util.missingProperty("socketSequence", "socket_sequence", reader),
        usage = usage,
        location = location,
        languageCode = languageCode!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: RegistrationMessage::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          ServiceStatus::class.java,
          TrafficState::class.java,
          WifiInfo::class.java,
          CellularInfo::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Usage::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The lookup above asks for the 18 property types in constructor order plus an Int mask and
      // the marker type. Here mask0 is still -1, so bit 17 is set and the constructor substitutes
      // the default for language, with null passed for the marker. Required values are still
      // checked in order, and the first missing one throws.
      return localConstructor.newInstance(
          version ?: throw Util.missingProperty("version", "version", reader),
          appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
          osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
          batteryLevel ?: throw Util.missingProperty("batteryLevel", "battery_level", reader),
          powerSource ?: throw Util.missingProperty("powerSource", "power_source", reader),
          lowPowerMode ?: throw Util.missingProperty("lowPowerMode", "low_power_mode", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          os ?: throw Util.missingProperty("os", "os", reader),
          model ?: throw Util.missingProperty("model", "model", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          trafficFlowing ?: throw Util.missingProperty("trafficFlowing", "traffic_flowing", reader),
          wifi ?: throw Util.missingProperty("wifi", "wifi", reader),
          cellular ?: throw Util.missingProperty("cellular", "cellular", reader),
          phoneId ?: throw Util.missingProperty("phoneId", "phone_id", reader),
          socketSequence ?: throw Util.missingProperty("socketSequence", "socket_sequence", reader),
          usage,
          location,
          languageCode,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes all 18 keys in the same order as options. A null usage or location goes through the
   * nullable adapters, and whether its key then appears depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: RegistrationMessage?) {
    // Only a non-null message can be written; a caller needing null output wraps this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.name("app_version")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("os_version")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("battery_level")
    intAdapter.toJson(writer, value.batteryLevel)
    writer.name("power_source")
    stringAdapter.toJson(writer, value.powerSource)
    writer.name("low_power_mode")
    stringAdapter.toJson(writer, value.lowPowerMode)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("os")
    stringAdapter.toJson(writer, value.os)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("status")
    serviceStatusAdapter.toJson(writer, value.status)
    writer.name("traffic_flowing")
    trafficStateAdapter.toJson(writer, value.trafficFlowing)
    writer.name("wifi")
    wifiInfoAdapter.toJson(writer, value.wifi)
    writer.name("cellular")
    cellularInfoAdapter.toJson(writer, value.cellular)
    writer.name("phone_id")
    stringAdapter.toJson(writer, value.phoneId)
    writer.name("socket_sequence")
    intAdapter.toJson(writer, value.socketSequence)
    writer.name("usage")
    nullableUsageAdapter.toJson(writer, value.usage)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("language")
    // language goes through the non-null string adapter, which includes a value the constructor
    // filled in from its default.
    stringAdapter.toJson(writer, value.languageCode)
    writer.endObject()
  }
}
