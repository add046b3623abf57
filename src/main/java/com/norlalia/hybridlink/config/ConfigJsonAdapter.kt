/*
 * Converts a configuration JSON object to and from Config, mapping each snake_case key to one
 * property through delegate adapters obtained once from the supplied Moshi instance. fromJson
 * matches keys against a fixed option table and records which of the fourteen keys it saw in a bit
 * mask. If every key was present it calls the primary constructor; otherwise it reflectively
 * invokes the constructor that fills in defaults for the missing ones. That reflected constructor
 * is looked up on first need and cached in a field shared across calls, and toJson writes all
 * fourteen keys back in the table's order.
 */
package com.norlalia.hybridlink.config

import com.norlalia.hybridlink.gateway.auth.AuthorisationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Config>() {
    /**
     * Each name's position here is the index selectName returns, so it must stay aligned with the
     * when branches in fromJson and with the mask bit each branch clears; inserting or reordering
     * a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "app_prefix",
            "service_class",
            "auth_type",
            "foreground_performance_enabled",
            "permissions_notification_enabled",
            "state_notifications_enabled",
            "diagnostic_privacy",
            "report_location",
            "debug",
            "optimized_devices",
            "allow_background_devices",
            "valid_provider_names",
            "valid_provider_codes",
            "detect_vpn",
        )

    /**
     * One instance serves both app_prefix and service_class, even though only one field name is
     * given for the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "appPrefix",
        )

    private val authorisationTypeAdapter: JsonAdapter<AuthorisationType> =
        moshi.adapter<AuthorisationType>(
            AuthorisationType::class.java,
            emptySet(),
            "authorisationType",
        )

    /**
     * Requested for the primitive boolean type and reused for all six boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isForegroundPerformanceEnabled",
        )

    private val debugConfigAdapter: JsonAdapter<DebugConfig> =
        moshi.adapter<DebugConfig>(
            DebugConfig::class.java,
            emptySet(),
            "debugConfig",
        )

    /**
     * One instance reads and writes all three string-list keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "optimizedDevices",
        )

    /**
     * The element type is SimNetworkCode, so elements are handled by whatever adapter Moshi
     * resolves for that class.
     */
    private val listOfNullableSimNetworkCodeAdapter: JsonAdapter<List<SimNetworkCode>> =
        moshi.adapter<List<SimNetworkCode>>(
            Types.newParameterizedType(
                List::class.java,
                SimNetworkCode::class.java,
            ),
            emptySet(),
            "validNetworkProviderCodes",
        )

    /**
     * Caches the defaults constructor across calls; volatile so that a constructor found by one
     * thread is seen by others. Two threads racing on first use may both reflect, and each stores
     * an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Config)"

    /**
     * Reads one JSON object and never returns null. A key present with a JSON null value throws
     * through Util.unexpectedNull, naming both the property and the JSON key, instead of falling
     * back to a default. Keys absent from the object are handled by the mask below.
     */
    override fun fromJson(reader: JsonReader): Config? {
        var appPrefix: String? = null
        var serviceName: String? = null
        var authorisationType: AuthorisationType? = null
        // The booleans start as false rather than null because, on the reflective path, they go
        // into primitive boolean parameters where null cannot be unboxed. When the matching mask
        // bit is still set, the synthetic constructor replaces the placeholder with the declared
        // default.
        var isForegroundPerformanceEnabled: Boolean? = false
        var isPermissionsNotificationEnabled: Boolean? = false
        var isStateNotificationsEnabled: Boolean? = false
        var isDiagnosticPrivacyEnabled: Boolean? = false
        var isReportLocationEnabled: Boolean? = false
        var debugConfig: DebugConfig? = null
        var optimizedDevices: List<String>? = null
        var allowBackgroundDevices: List<String>? = null
        var validNetworkProviderNames: List<String>? = null
        var validNetworkProviderCodes: List<SimNetworkCode>? = null
        var detectVpn: Boolean? = false
        // All 32 bits start set, and each key read clears its own bit, from bit 0 for app_prefix
        // to bit 13 for detect_vpn. A set bit among the low fourteen therefore marks a key the
        // object did not contain. A duplicate key overwrites the earlier value and clears the same
        // bit again.
        var mask: Int = -1
        // Throws if the current value is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the loop can advance.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appPrefix =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appPrefix",
                                "app_prefix",
                                reader,
                            )
                    // Bit 0 (value 1); each later branch clears the next power of two, matching
                    // its index in options.
                    mask = mask and 1.inv()
                }
                1 -> {
                    serviceName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "serviceName",
                                "service_class",
                                reader,
                            )
                    mask = mask and 2.inv()
                }
                2 -> {
                    authorisationType =
                        authorisationTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "authorisationType",
                                "auth_type",
                                reader,
                            )
                    mask = mask and 4.inv()
                }
                3 -> {
                    isForegroundPerformanceEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isForegroundPerformanceEnabled",
                            "foreground_performance_enabled",
                            reader,
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    isPermissionsNotificationEnabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isPermissionsNotificationEnabled",
                                "permissions_notification_enabled",
                                reader,
                            )
                    mask = mask and 16.inv()
                }
                5 -> {
                    isStateNotificationsEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isStateNotificationsEnabled",
                            "state_notifications_enabled",
                            reader,
                        )
                    mask = mask and 32.inv()
                }
                6 -> {
                    isDiagnosticPrivacyEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isDiagnosticPrivacyEnabled",
                            "diagnostic_privacy",
                            reader,
                        )
                    mask = mask and 64.inv()
                }
                7 -> {
                    isReportLocationEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isReportLocationEnabled",
                            "report_location",
                            reader,
                        )
                    mask = mask and 128.inv()
                }
                8 -> {
                    debugConfig =
                        debugConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "debugConfig",
                                "debug",
                                reader,
                            )
                    mask = mask and 256.inv()
                }
                9 -> {
                    optimizedDevices =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "optimizedDevices",
                            "optimized_devices",
                            reader,
                        )
                    mask = mask and 512.inv()
                }
                10 -> {
                    allowBackgroundDevices =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "allowBackgroundDevices",
                            "allow_background_devices",
                            reader,
                        )
                    mask = mask and 1024.inv()
                }
                11 -> {
                    validNetworkProviderNames =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "validNetworkProviderNames",
                            "valid_provider_names",
                            reader,
                        )
                    mask = mask and 2048.inv()
                }
                12 -> {
                    validNetworkProviderCodes =
                        listOfNullableSimNetworkCodeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "validNetworkProviderCodes",
                                "valid_provider_codes",
                                reader,
                            )
                    mask = mask and 4096.inv()
                }
                13 -> {
                    detectVpn =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "detectVpn",
                                "detect_vpn",
                                reader,
                            )
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is -1 with bits 0 to 13 cleared, which only happens when all fourteen keys
        // were read. For example, an object missing debug and detect_vpn leaves 256 and 8192 set,
        // giving 0xffffe100, so the reflective branch runs.
        if (mask == 0xffffc000.toInt()) {
            // All required fields are set
            @Suppress("UNCHECKED_CAST")
            return Config(
                appPrefix = appPrefix!!,
                serviceName = serviceName!!,
                authorisationType = authorisationType!!,
                isForegroundPerformanceEnabled = isForegroundPerformanceEnabled!!,
                isPermissionsNotificationEnabled = isPermissionsNotificationEnabled!!,
                isStateNotificationsEnabled = isStateNotificationsEnabled!!,
                isDiagnosticPrivacyEnabled = isDiagnosticPrivacyEnabled!!,
                isReportLocationEnabled = isReportLocationEnabled!!,
                debugConfig = debugConfig!!,
                optimizedDevices = optimizedDevices!!,
                allowBackgroundDevices = allowBackgroundDevices!!,
                validNetworkProviderNames = validNetworkProviderNames!!,
                validNetworkProviderCodes = validNetworkProviderCodes!!,
                detectVpn = detectVpn!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Config> =
                constructorRef
                    ?: (
                        Config::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            AuthorisationType::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            DebugConfig::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
                    )
            // The trailing mask tells the synthetic constructor which parameters to replace with
            // Config's declared defaults. The final null fills the marker parameter, which only
            // distinguishes this constructor's signature. An exception thrown inside the
            // constructor surfaces wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                appPrefix,
                serviceName,
                authorisationType,
                isForegroundPerformanceEnabled,
                isPermissionsNotificationEnabled,
                isStateNotificationsEnabled,
                isDiagnosticPrivacyEnabled,
                isReportLocationEnabled,
                debugConfig,
                optimizedDevices,
                allowBackgroundDevices,
                validNetworkProviderNames,
                validNetworkProviderCodes,
                detectVpn,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property unconditionally, so the output always carries all fourteen keys and
     * reads back through the primary-constructor path.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Config?,
    ) {
        // A null Config is rejected here, unlike in DebugConfigAdapter.toJson; callers that need
        // null output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_prefix")
        stringAdapter.toJson(writer, value.appPrefix)
        writer.name("service_class")
        stringAdapter.toJson(writer, value.serviceName)
        writer.name("auth_type")
        authorisationTypeAdapter.toJson(writer, value.authorisationType)
        writer.name("foreground_performance_enabled")
        booleanAdapter.toJson(writer, value.isForegroundPerformanceEnabled)
        writer.name("permissions_notification_enabled")
        booleanAdapter.toJson(writer, value.isPermissionsNotificationEnabled)
        writer.name("state_notifications_enabled")
        booleanAdapter.toJson(writer, value.isStateNotificationsEnabled)
        writer.name("diagnostic_privacy")
        booleanAdapter.toJson(writer, value.isDiagnosticPrivacyEnabled)
        writer.name("report_location")
        booleanAdapter.toJson(writer, value.isReportLocationEnabled)
        writer.name("debug")
        // Delegates to whichever DebugConfig adapter Moshi resolved when this adapter was built,
        // so the shape of the nested object depends on that registration.
        debugConfigAdapter.toJson(writer, value.debugConfig)
        writer.name("optimized_devices")
        listOfStringAdapter.toJson(writer, value.optimizedDevices)
        writer.name("allow_background_devices")
        listOfStringAdapter.toJson(writer, value.allowBackgroundDevices)
        writer.name("valid_provider_names")
        listOfStringAdapter.toJson(writer, value.validNetworkProviderNames)
        writer.name("valid_provider_codes")
        // Elements are written in the list's own order.
        listOfNullableSimNetworkCodeAdapter.toJson(writer, value.validNetworkProviderCodes)
        writer.name("detect_vpn")
        booleanAdapter.toJson(writer, value.detectVpn)
        writer.endObject()
    }
}
