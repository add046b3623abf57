/*
 * Reads and writes ServiceActivationMessage as a JSON object with snake_case keys. fromJson
 * matches each key against the options table and decodes its value with one of four delegate
 * adapters. The results go into local nullables, plus a bitmask that records whether activation_id
 * was seen. After the object ends, it builds the message through the primary constructor when
 * activation_id was present, or otherwise through a cached reflective synthetic constructor that
 * lets the class supply that property's default. toJson writes all thirteen keys back in a fixed
 * order.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceActivationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceActivationMessage>() {
  /**
   * Positions here are the indexes selectName returns, so case 0 is activation_timestamp and case
   * 12 is activation_id; reordering these names would require renumbering the when branches to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activation_timestamp",
      "router_mac", "router_name", "router_model", "smartphone_name", "os_version", "os",
      "version", "manufacturer", "model", "phone_id", "customer_id", "activation_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestamp")

  /**
   * One instance decodes all eleven required string fields, and each call site adds its own null
   * check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "routerMacAddress")

  /**
   * Used only for customer_id, the one property that may be null or absent.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "activationId")

  @Volatile
  private var constructorRef: Constructor<ServiceActivationMessage>? = null

  override fun fromJson(reader: JsonReader): ServiceActivationMessage {
    var timestamp: Long? = null
    var routerMacAddress: String? = null
    var routerName: String? = null
    var routerModel: String? = null
    var smartphoneName: String? = null
    var osVersion: String? = null
    var os: String? = null
    var version: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var phoneId: String? = null
    var customerId: String? = null
    // Starts at 0 rather than null because the synthetic constructor takes a primitive int; while
    // the mask bit stays set, the constructor computes the default and does not use this
    // placeholder.
    var activationId: Int? = 0
    // All bits set marks every defaultable parameter as missing; only bit 12 (value 4096), which
    // matches activationId as the thirteenth constructor parameter, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each case simply reassigns its local.
      when (reader.selectName(options)) {
        // A JSON null for a non-null property fails at once, naming both the Kotlin property and
        // the JSON key.
        0 -> timestamp = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "activation_timestamp", reader)
        1 -> routerMacAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routerMacAddress", "router_mac", reader)
        2 -> routerName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routerName", "router_name", reader)
        3 -> routerModel = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routerModel", "router_model", reader)
        4 -> smartphoneName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("smartphoneName", "smartphone_name", reader)
        5 -> osVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("osVersion", "os_version", reader)
        6 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
        7 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        8 -> manufacturer = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("manufacturer", "manufacturer", reader)
        9 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
            reader)
        10 -> phoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneId",
            "phone_id", reader)
        // A null value and an absent key both leave customerId null, and neither fails.
        11 -> customerId = nullableStringAdapter.fromJson(reader)
        12 -> {
          activationId = intAdapter.fromJson(reader) ?: throw
              // The bit is cleared only after a non-null int was read, so a null activation_id
              // throws before the mask changes.
              Util.unexpectedNull("activationId", "activation_id", reader)
          // activation_id was given, so its default value is not needed
          mask0 = mask0 and 4096.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 12 from -1 (0xFFFFFFFF) leaves 0xFFFFEFFF, which is -4097; any other value
    // means activation_id never appeared. Required properties that are still absent throw
    // missingProperty in both branches.
    if (mask0 == -4097) {
      // activationId!! cannot fail here, because this branch is reached only after a non-null int
      // was read.
      return ServiceActivationMessage(
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "activation_timestamp", reader),
          routerMacAddress = routerMacAddress ?: throw
              Util.missingProperty("routerMacAddress", "router_mac", reader),
          routerName = routerName ?: throw Util.missingProperty("routerName", "router_name", reader),
          routerModel = routerModel ?: throw Util.missingProperty("routerModel", "router_model", reader),
          smartphoneName = smartphoneName ?: throw Util.missingProperty("smartphoneName", "smartphone_name", reader),
          osVersion = osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
          os = os ?: throw Util.missingProperty("os", "os", reader),
          version = version ?: throw Util.missingProperty("version", "version", reader),
          manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer", reader),
          model = model ?: throw Util.missingProperty("model", "model", reader),
          phoneId = phoneId ?: throw Util.missingProperty("phoneId", "phone_id", reader),
          customerId = customerId,
          activationId = activationId!!
      )
    } else {
      // activation_id was absent: the synthetic constructor fills in its default value
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ServiceActivationMessage::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stored so that later objects without activation_id skip the reflective lookup.
            this.constructorRef = it
          }
      // Arguments follow the declared parameter order: the thirteen property values, then the mask
      // with bit 12 still set so the class computes activationId itself, then a null marker.
      return localConstructor.newInstance(
          timestamp ?: throw Util.missingProperty("timestamp", "activation_timestamp", reader),
          routerMacAddress ?: throw Util.missingProperty("routerMacAddress", "router_mac", reader),
          routerName ?: throw Util.missingProperty("routerName", "router_name", reader),
          routerModel ?: throw Util.missingProperty("routerModel", "router_model", reader),
          smartphoneName ?: throw Util.missingProperty("smartphoneName", "smartphone_name", reader),
          osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
          os ?: throw Util.missingProperty("os", "os", reader),
          version ?: throw Util.missingProperty("version", "version", reader),
          manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer", reader),
          model ?: throw Util.missingProperty("model", "model", reader),
          phoneId ?: throw Util.missingProperty("phoneId", "phone_id", reader),
          customerId,
          activationId,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null message is rejected instead of being written as JSON null; callers who want null output
   * must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ServiceActivationMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activation_timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("router_mac")
    stringAdapter.toJson(writer, value.routerMacAddress)
    writer.name("router_name")
    stringAdapter.toJson(writer, value.routerName)
    writer.name("router_model")
    stringAdapter.toJson(writer, value.routerModel)
    writer.name("smartphone_name")
    stringAdapter.toJson(writer, value.smartphoneName)
    writer.name("os_version")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("os")
    stringAdapter.toJson(writer, value.os)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("phone_id")
    stringAdapter.toJson(writer, value.phoneId)
    writer.name("customer_id")
    // customerId is the only property written through the nullable adapter, which matches its
    // nullable type.
    nullableStringAdapter.toJson(writer, value.customerId)
    writer.name("activation_id")
    // activation_id is always written, even when its value came from the class default during
    // reading.
    intAdapter.toJson(writer, value.activationId)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 characters for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ServiceActivationMessage").append(')') }
}
