/*
 * Wraps one private SharedPreferences file in typed properties for the app's persisted state:
 * data-cap settings, service and notification flags, phone and handset identity, per-socket uptime
 * and restart counters, router messages, connection info and diagnostic text. Each getter reads
 * the preferences directly and supplies a default when the key is absent. Each setter writes
 * through an editor with apply, so the in-memory value changes at once and the disk write happens
 * later. Only the data-cap lock also feeds a StateFlow, which it updates from a coroutine launched
 * on the helper's scope.
 */
package com.norlalia.hybridlink.helpers

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.edit
import com.norlalia.hybridlink.R
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.gateway.RouterMessage
import com.norlalia.hybridlink.gateway.auth.AuthorisationType
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Visible outside this file, unlike the constants below. Its text is the same literal that
 * lastServerConnectedInfo returns when no connection time has been stored.
 */
const val SERVER_NEVER_CONNECTED = "Server never connected."
private const val GATEWAY_NEVER_CONNECTED = "Gateway never connected."
private const val SOCKET_NOT_UP = "Socket unavailable"
private const val LAST_GATEWAY_CONNECTED_INFO_KEY = "last_gateway_connected_time_key"
private const val LAST_GATEWAY_CONNECTED_MAC_KEY = "last_gateway_connected_mac_key"
private const val LAST_SERVER_CONNECTED_INFO_KEY = "last_server_connected_time_key"
private const val LAST_SENT_WIFI_TRAFFIC_KEY = "last_sent_wifi_key"
private const val LAST_SENT_CELL_TRAFFIC_KEY = "last_sent_cell_key"
private const val LAST_RECEIVED_WIFI_TRAFFIC_KEY = "last_dropped_wifi_key"
private const val LAST_RECEIVED_CELL_TRAFFIC_KEY = "last_dropped_cell_key"
private const val CUSTOMER_ID_KEY = "customer_id_key"
private const val PHONE_ID_KEY = "phone_id_key"
private const val HANDSET_NAME_KEY = "handset_name_key"
private const val DEVICE_NAME = "device_name"
private const val AUTH_TYPE_KEY = "auth_type_key"
private const val SERVICE_ENABLED_KEY = "service_enabled_key"
private const val STATE_NOTIFICATIONS_ENABLE_KEY = "state_notifications_enabled_key"
private const val DEFAULT_APP_VERSION_KEY = "app_version_key"
private const val CUSTOM_APP_VERSION_KEY = "custom_app_version_key"
private const val CAP_ENABLED_KEY = "cap_enabled_key"
private const val CAP_AMOUNT_KEY = "cap_amount_key"
private const val CAP_LOCKED_KEY = "cap_locked_key"
private const val CAP_RESET_DAY_KEY = "cap_reset_day_key"
private const val CAP_RESET_TIMESTAMP_KEY = "cap_reset_timestamp_key"
private const val LAST_RESET_TIMESTAMP_KEY = "last_reset_timestamp_key"
private const val SERVICE_UPTIME_KEY = "service_uptime_key"
private const val SOCKET_SEQUENCE_KEY = "socket_sequence_key"
private const val SOCKET_TRAFFIC_STATE_KEY = "socket_traffic_state_key"
private const val WIFI_SOCKET_UPTIME_KEY = "wifi_socket_uptime_key"
private const val WIFI_SOCKET_LAST_RESTART_TIME_KEY = "wifi_socket_last_restart_time_key"
private const val WIFI_SOCKET_NUMBER_OF_RESTARTS_KEY = "wifi_socket_number_of_restarts_key"
private const val CELL_SOCKET_UPTIME_KEY = "cell_socket_uptime_key"
private const val CELL_SOCKET_LAST_RESTART_TIME_KEY = "cell_socket_last_restart_time_key"
private const val CELL_SOCKET_NUMBER_OF_RESTARTS_KEY = "cell_socket_number_of_restarts_key"
private const val LAST_ROUTER_SHORT_MESSAGE_KEY = "last_router_long_message_key"
private const val LAST_ROUTER_LONG_MESSAGE_KEY = "last_router_short_message_key"
private const val GATEWAY_ACTIVATION_CONFIRMATION_KEY = "gateway_activation_confirmation_key"
private const val LAST_BASIC_SERVER_DIAGNOSTIC_KEY = "last_basic_server_diagnostic_key"
private const val LAST_FULL_SERVER_DIAGNOSTIC_KEY = "last_full_server_diagnostic_key"
private const val LAST_BASIC_GATEWAY_DIAGNOSTIC_KEY = "last_basic_gateway_diagnostic_key"
private const val LAST_FULL_GATEWAY_DIAGNOSTIC_KEY = "last_full_gateway_diagnostic_key"
private const val LAST_BASIC_PRIVATE_GATEWAY_DIAGNOSTIC_KEY = "last_basic_private_gateway_diagnostic_key"
private const val LAST_FULL_PRIVATE_GATEWAY_DIAGNOSTIC_KEY = "last_full_private_gateway_diagnostic_key"

/**
 * Receives the preferences, dispatcher and scope from outside, so tests can supply their own.
 * Default arguments are evaluated in order, so the default scope uses whatever dispatcher was
 * passed. SupervisorJob keeps the scope alive if one launched emission fails. The context is
 * needed only to read the device-name setting.
 */
class SharedPreferenceHelper(
    private val sharedPreferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob()),
    private val context: Context
) {
    /**
     * Opens the preferences file named by the R.string.prefs resource in MODE_PRIVATE, and uses
     * the Main dispatcher and a fresh scope.
     */
    constructor(context: Context) : this(
        context.getSharedPreferences(context.getString(R.string.prefs), Context.MODE_PRIVATE),
        context = context
    )

    /**
     * Key strings read by the properties below. Inside the class these names take precedence over
     * top-level constants with the same name, such as PHONE_ID_KEY and the two router-message
     * keys.
     */
    companion object {
        private const val CAP_LOCKED = "cap_locked_key"
        private const val DATA_CAP_AMOUNT = "cap_amount_key"

        private const val LAST_DATA_RESET_TIMESTAMP = "last_reset_timestamp_key"

        // Data cap reset day
        private const val DATA_CAP_RESET_DAY = "cap_reset_day_key"

        private const val DATA_CAP_RESET_TIMESTAMP = "cap_reset_timestamp_key"

        private const val PHONE_ID_KEY = "phone_id_key"

        private const val LAST_ROUTER_SHORT_MESSAGE_KEY = "last_router_short_message_key"
        private const val LAST_ROUTER_LONG_MESSAGE_KEY = "last_router_long_message_key"

        private const val DATA_CAP_ENABLED = "cap_enabled_key"

        private const val SERVICE_ENABLED = "service_enabled_key"

        private const val GATEWAY_ACTIVATION_CONFIRMATION = "gateway_activation_confirmation_key"

        private const val SOCKET_TRAFFIC_STATE = "socket_traffic_state_key"

        private const val LAST_DROPPED_WIFI = "last_dropped_wifi_key"

        private const val LAST_DROPPED_CELL = "last_dropped_cell_key"

        private const val LAST_SENT_WIFI = "last_sent_wifi_key"

        private const val LAST_SENT_CELL = "last_sent_cell_key"

        private const val WIFI_SOCKET_UPTIME = "wifi_socket_uptime_key"

        private const val CELL_SOCKET_UPTIME = "cell_socket_uptime_key"

        private const val WIFI_SOCKET_NUM_OF_RESTARTS = "wifi_socket_number_of_restarts_key"

        private const val WIFI_SOCKET_LAST_RESTART = "wifi_socket_last_restart_time_key"

        private const val CELL_SOCKET_NUM_OF_RESTARTS = "cell_socket_number_of_restarts_key"

        private const val CELL_SOCKET_LAST_RESTART = "cell_socket_last_restart_time_key"

        private const val SOCKET_SEQUENCE = "socket_sequence_key"

        private const val HANDSET_NAME = "handset_name_key"

        private const val LAST_SERVER_CONNECTED_TIME = "last_server_connected_time_key"

        private const val LAST_BASIC_GATEWAY_DIAG = "last_basic_gateway_diagnostic_key"

        private const val LAST_BASIC_PRIVATE_GATEWAY_DIAG = "last_basic_private_gateway_diagnostic_key"

        private const val LAST_FULL_PRIVATE_GATEWAY_DIAG = "last_full_private_gateway_diagnostic_key"

        private const val LAST_GATEWAY_CONNECTED_TIME = "last_gateway_connected_time_key"

        private const val LAST_GATEWAY_CONNECTED_MAC = "last_gateway_connected_mac_key"

        private const val LAST_BASIC_SERVER_DIAG = "last_basic_server_diagnostic_key"

        private const val LAST_FULL_GATEWAY_DIAG = "last_full_gateway_diagnostic_key"

        private const val LAST_FULL_SERVER_DIAG = "last_full_server_diagnostic_key"

        private const val STATE_NOTIFICATION_ENABLED = "state_notifications_enabled_key"

        private const val APP_VERSION = "app_version_key"

        private const val CUSTOM_APP_VERSION = "custom_app_version_key"

        private const val SERVICE_UPTIME = "service_uptime_key"

        private const val AUTH_TYPE = "auth_type_key"

        private const val CUSTOMER_ID = "customer_id_key"

        // 100 MB
        private const val DEFAULT_CAP_AMOUNT = 100000000L

        // Default value of first day of month for cap reset
        private const val DEFAULT_CAP_RESET_DAY = 1
    }

    /**
     * Reads the system's Settings.Global.DEVICE_NAME through the content resolver. Returns null
     * when the setting is not present.
     */
    private fun getDefaultHandsetName(): String? {
        return Settings.Global.getString(
            context.contentResolver,
            Settings.Global.DEVICE_NAME
        )
    }

    /**
     * Reads false until a value has been stored.
     */
    var isDataCapEnabled: Boolean
        get() = sharedPreferences.getBoolean(DATA_CAP_ENABLED, false)
        set(value) = sharedPreferences.edit().putBoolean(DATA_CAP_ENABLED, value).apply()

    var isServiceEnabled: Boolean
        get() = sharedPreferences.getBoolean(SERVICE_ENABLED, false)
        set(value) = sharedPreferences.edit().putBoolean(SERVICE_ENABLED, value).apply()

    /**
     * Falls back to DEFAULT_CAP_AMOUNT when absent. Any Long is stored as given, including zero or
     * a negative number.
     */
    var dataCapAmount: Long
        get() = sharedPreferences.getLong(DATA_CAP_AMOUNT, DEFAULT_CAP_AMOUNT)
        set(value) = sharedPreferences.edit().putLong(DATA_CAP_AMOUNT, value).apply()

    /**
     * Defaults to day 1 and is not range-checked, so a value such as 31 is stored unchanged.
     */
    var dataCapResetDay: Int
        get() = sharedPreferences.getInt(DATA_CAP_RESET_DAY, DEFAULT_CAP_RESET_DAY)
        set(value) = sharedPreferences.edit().putInt(DATA_CAP_RESET_DAY, value).apply()

    /**
     * Reads 0L until a timestamp has been stored.
     */
    var dataCapResetTimestamp: Long
        get() = sharedPreferences.getLong(DATA_CAP_RESET_TIMESTAMP, 0L)
        set(value) = sharedPreferences.edit().putLong(DATA_CAP_RESET_TIMESTAMP, value).apply()

    /**
     * Reads 0L until a reset has been recorded.
     */
    var lastDataResetTimestamp: Long
        get() = sharedPreferences.getLong(LAST_DATA_RESET_TIMESTAMP, 0L)
        set(value) = sharedPreferences.edit().putLong(
            LAST_DATA_RESET_TIMESTAMP,
            value
        ).apply()

    /**
     * Starts at the stored flag. Only values written through isDataCapLocked reach
     * collectors, and writing the current value again emits nothing, since StateFlow skips equal
     * values.
     */
    private val _dataCapLocked = MutableStateFlow(sharedPreferences.getBoolean(CAP_LOCKED, false))
    /**
     * The getter reads the preferences, not the flow. The setter stores the value first and then
     * emits it from a launched coroutine. With the default Main dispatcher, collectors see the
     * change only after that coroutine runs, while the getter reflects it immediately.
     */
    var isDataCapLocked: Boolean
        get() = sharedPreferences.getBoolean(CAP_LOCKED, false)
        set(value) {
            sharedPreferences.edit().putBoolean(
                CAP_LOCKED,
                value
            ).apply()
            // Launched rather than emitted inline because the setter is not a suspend function.
            scope.launch {
                _dataCapLocked.emit(value)
            }
        }

    /**
     * A read-only view of the lock state. A new collector receives the current value at once.
     */
    val dataCapLocked: Flow<Boolean> = _dataCapLocked

    /**
     * Returns a message only when both strings are present. The setter makes two separate editor
     * writes. Passing null stores null in both, which the SharedPreferences editor treats as
     * removal, so the getter then returns null.
     */
    var lastRouterMessage: RouterMessage?
        get() {
            val short = sharedPreferences.getString(LAST_ROUTER_SHORT_MESSAGE_KEY, null)
            val long = sharedPreferences.getString(LAST_ROUTER_LONG_MESSAGE_KEY, null)

        // If only one of the two keys is stored, the result is still null.
        return if (short == null || long == null) null else RouterMessage(long, short)
        }
        set(value) = sharedPreferences.edit().putString(
            LAST_ROUTER_SHORT_MESSAGE_KEY,
            value?.longMessage
        ).apply().also {
            sharedPreferences.edit().putString(
                LAST_ROUTER_LONG_MESSAGE_KEY,
                value?.shortMessage
            ).apply()
        }

    /**
     * Null until set. Writing null removes the key.
     */
    var customAppVersion: String?
        get() = sharedPreferences.getString(CUSTOM_APP_VERSION, null)
        set(value) = sharedPreferences.edit().putString(
            CUSTOM_APP_VERSION,
            value
        ).apply()

    /**
     * Unlike customAppVersion, this reads an empty string rather than null when nothing has been
     * stored.
     */
    var defaultAppVersion: String?
        get() = sharedPreferences.getString(APP_VERSION, "")
        set(value) = sharedPreferences.edit().putString(APP_VERSION, value).apply()

    /**
     * Backing store for getPhoneId. It is private so callers always go through the
     * generate-on-first-use path.
     */
    private var uniquePhoneId: String?
        get() = sharedPreferences.getString(PHONE_ID_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(PHONE_ID_KEY, value).apply()
        }

    /**
     * Returns the stored ID if one exists. Otherwise it creates one with
     * PhoneIdHelper.generateNewPhoneId, persists it, and returns it, so later calls get the same
     * value.
     */
    fun getPhoneId(): String {
        var id = uniquePhoneId
        if (id == null) {
            id = PhoneIdHelper.generateNewPhoneId()
            uniquePhoneId = id
        }

        return id
    }

    /**
     * Every type other than WIFI is written to the cell slot. A null date stores the literal
     * "Socket unavailable" instead of a formatted time.
     */
    fun setUptimeForSocket(date: Date?, type: NetworkInterfaceSocket.Type) {
        if (type == NetworkInterfaceSocket.Type.WIFI) {
            wifiSocketUptime = date?.let { Diagnostic.formatDiag(it) } ?: "Socket unavailable"
        } else {
            cellSocketUptime = date?.let { Diagnostic.formatDiag(it) } ?: "Socket unavailable"
        }
    }

    /**
     * Returns an empty string for a socket whose uptime has never been set.
     */
    fun getUptimeForSocket(type: NetworkInterfaceSocket.Type): String {
        return if (type == NetworkInterfaceSocket.Type.WIFI) {
            wifiSocketUptime
        } else {
            cellSocketUptime
        }
    }

    /**
     * Reads 0 for a socket that has never restarted.
     */
    fun getNumOfRestartsForSocket(type: NetworkInterfaceSocket.Type): Int {
        return if (type == NetworkInterfaceSocket.Type.WIFI) {
            wifiSocketNumberOfRestarts
        } else {
            cellSocketNumberOfRestarts
        }
    }

    /**
     * Returns an empty string until the first restart has been recorded.
     */
    fun getLastRestartTimeForSocket(type: NetworkInterfaceSocket.Type): String {
        return if (type == NetworkInterfaceSocket.Type.WIFI) {
            wifiSocketLastRestartTime
        } else {
            cellSocketLastRestartTime
        }
    }

    /**
     * The ++ operator calls the private getter and then the setter, so a stored 3 becomes 4. The
     * same step stamps the current time, formatted by Diagnostic.formatDiag, as the last restart
     * time for that socket.
     */
    fun incrementNumOfRestartsForSocket(type: NetworkInterfaceSocket.Type) {
        if (type == NetworkInterfaceSocket.Type.WIFI) {
            wifiSocketNumberOfRestarts++
            wifiSocketLastRestartTime = Diagnostic.formatDiag(Date())
        } else {
            cellSocketNumberOfRestarts++
            cellSocketLastRestartTime = Diagnostic.formatDiag(Date())
        }
    }

    /**
     * The ?: "" only satisfies the non-null type. Reads of an absent key already yield the empty
     * default.
     */
    private var cellSocketUptime: String
        get() = sharedPreferences.getString(CELL_SOCKET_UPTIME, "") ?: ""
        set(value) = sharedPreferences.edit().putString(CELL_SOCKET_UPTIME, value).apply()

    private var wifiSocketUptime: String
        get() = sharedPreferences.getString(WIFI_SOCKET_UPTIME, "") ?: ""
        set(value) = sharedPreferences.edit().putString(WIFI_SOCKET_UPTIME, value).apply()

    /**
     * These counters start at 0 and only increase through incrementNumOfRestartsForSocket.
     */
    private var wifiSocketNumberOfRestarts: Int
        get() = sharedPreferences.getInt(WIFI_SOCKET_NUM_OF_RESTARTS, 0)
        set(num) = sharedPreferences.edit().putInt(WIFI_SOCKET_NUM_OF_RESTARTS, num).apply()

    private var cellSocketNumberOfRestarts: Int
        get() = sharedPreferences.getInt(CELL_SOCKET_NUM_OF_RESTARTS, 0)
        set(num) = sharedPreferences.edit().putInt(CELL_SOCKET_NUM_OF_RESTARTS, num).apply()

    private var wifiSocketLastRestartTime: String
        get() = sharedPreferences.getString(WIFI_SOCKET_LAST_RESTART, "") ?: ""
        set(value) = sharedPreferences.edit().putString(WIFI_SOCKET_LAST_RESTART, value).apply()

    private var cellSocketLastRestartTime: String
        get() = sharedPreferences.getString(CELL_SOCKET_LAST_RESTART, "") ?: ""
        set(value) = sharedPreferences.edit().putString(CELL_SOCKET_LAST_RESTART, value).apply()

    /**
     * Reads 0 until a sequence ID has been stored.
     */
    var wifiSocketSequenceId: Int
        get() = sharedPreferences.getInt(SOCKET_SEQUENCE, 0)
        set(value) = sharedPreferences.edit().putInt(SOCKET_SEQUENCE, value).apply()

    /**
     * A stored name takes priority. Otherwise the system device name is returned, which may be
     * null. Setting null removes the stored name, so later reads fall back to the system value
     * again.
     */
    var handsetName: String?
        get() {
            val name = sharedPreferences.getString(HANDSET_NAME, null)

            return if (name == null) {
                getDefaultHandsetName()
            } else {
                name
            }
        }
        set(name) = sharedPreferences.edit().putString(HANDSET_NAME, name).apply()

    /**
     * Returns "Server never connected." until a connection time has been written.
     */
    var lastServerConnectedInfo: String
        get() = sharedPreferences.getString(
            LAST_SERVER_CONNECTED_TIME,
            "Server never connected."
        ) ?: "Server never connected."
        set(time) = sharedPreferences.edit().putString(LAST_SERVER_CONNECTED_TIME, time).apply()

    /**
     * The gateway diagnostics read an empty string when absent, while both server diagnostics
     * below read null. Callers must handle both forms.
     */
    var lastBasicGatewayDiagnostic: String?
        get() = sharedPreferences.getString(LAST_BASIC_GATEWAY_DIAG, "")
        set(diag) = sharedPreferences.edit().putString(LAST_BASIC_GATEWAY_DIAG, diag).apply()

    var lastBasicPrivateGatewayDiagnostic: String?
        get() = sharedPreferences.getString(LAST_BASIC_PRIVATE_GATEWAY_DIAG, "")
        set(diag) = sharedPreferences.edit().putString(LAST_BASIC_PRIVATE_GATEWAY_DIAG, diag)
            .apply()

    var lastFullGatewayDiagnostic: String?
        get() = sharedPreferences.getString(LAST_FULL_GATEWAY_DIAG, "")
        set(diag) = sharedPreferences.edit().putString(LAST_FULL_GATEWAY_DIAG, diag).apply()

    var lastFullPrivateGatewayDiagnostic: String?
        get() = sharedPreferences.getString(LAST_FULL_PRIVATE_GATEWAY_DIAG, "")
        set(diag) = sharedPreferences.edit().putString(LAST_FULL_PRIVATE_GATEWAY_DIAG, diag).apply()

    /**
     * Null until a basic server diagnostic has been stored.
     */
    var lastBasicServerDiagnostic: String?
        get() = sharedPreferences.getString(LAST_BASIC_SERVER_DIAG, null)
        set(diag) = sharedPreferences.edit().putString(LAST_BASIC_SERVER_DIAG, diag).apply()

    var lastFullServerDiagnostic: String?
        get() = sharedPreferences.getString(LAST_FULL_SERVER_DIAG, null)
        set(diag) = sharedPreferences.edit().putString(LAST_FULL_SERVER_DIAG, diag).apply()

    /**
     * Returns "Gateway never connected." until a time has been written.
     */
    var lastGatewayConnectedInfo: String
        get() = sharedPreferences.getString(
            LAST_GATEWAY_CONNECTED_TIME,
            "Gateway never connected."
        ) ?: "Gateway never connected."
        set(time) = sharedPreferences.edit().putString(LAST_GATEWAY_CONNECTED_TIME, time).apply()

    /**
     * The MAC falls back to the same "Gateway never connected." sentence rather than to an
     * address-shaped value.
     */
    var lastConnectedGatewayMac: String
        get() = sharedPreferences.getString(
            LAST_GATEWAY_CONNECTED_MAC,
            "Gateway never connected."
        ) ?: "Gateway never connected."
        set(mac) = sharedPreferences.edit().putString(LAST_GATEWAY_CONNECTED_MAC, mac).apply()

    /**
     * Reads false until set.
     */
    var enableStateNotifications: Boolean
        get() = sharedPreferences.getBoolean(STATE_NOTIFICATION_ENABLED, false)
        set(value) = sharedPreferences.edit().putBoolean(STATE_NOTIFICATION_ENABLED, value).apply()

    /**
     * Reads an empty string until set.
     */
    var socketTrafficState: String
        get() = sharedPreferences.getString(SOCKET_TRAFFIC_STATE, "") ?: ""
        set(value) = sharedPreferences.edit().putString(SOCKET_TRAFFIC_STATE, value).apply()

    /**
     * Stored under the dropped-wifi key, despite the property's name.
     */
    var lastWifiTraffic: String
        get() = sharedPreferences.getString(LAST_DROPPED_WIFI, "") ?: ""
        set(value) = sharedPreferences.edit().putString(LAST_DROPPED_WIFI, value).apply()

    /**
     * Stored under the dropped-cell key.
     */
    var lastCellTraffic: String
        get() = sharedPreferences.getString(LAST_DROPPED_CELL, "") ?: ""
        set(value) = sharedPreferences.edit().putString(LAST_DROPPED_CELL, value).apply()

    var lastSentWifiTraffic: String
        get() = sharedPreferences.getString(LAST_SENT_WIFI, "") ?: ""
        set(value) = sharedPreferences.edit().putString(LAST_SENT_WIFI, value).apply()

    var lastSentCellTraffic: String
        get() = sharedPreferences.getString(LAST_SENT_CELL, "") ?: ""
        set(value) = sharedPreferences.edit().putString(LAST_SENT_CELL, value).apply()

    /**
     * Reads an empty string until a confirmation has been stored.
     */
    var gatewayActivationSent: String
        get() = sharedPreferences.getString(GATEWAY_ACTIVATION_CONFIRMATION, "") ?: ""
        set(value) = sharedPreferences.edit().putString(GATEWAY_ACTIVATION_CONFIRMATION, value).apply()

    /**
     * Reads an empty string until an uptime has been stored.
     */
    var serviceUptime: String
        get() = sharedPreferences.getString(SERVICE_UPTIME, "") ?: ""
        set(value) = sharedPreferences.edit().putString(SERVICE_UPTIME, value).apply()

    /**
     * When nothing is stored, -1 is passed to AuthorisationType.fromId. The setter ignores null,
     * so once a type has been stored it cannot be cleared through this property.
     */
    var authorisationType: AuthorisationType?
        get() = AuthorisationType.fromId(sharedPreferences.getInt(AUTH_TYPE, -1))
        set(value) {
            if (value != null) {
                sharedPreferences.edit().putInt(AUTH_TYPE, value.id).apply()
            }
        }

    /**
     * Uses the core-ktx edit block, which applies by default. Writing null removes the customer
     * ID.
     */
    var customerId: String?
        get() = sharedPreferences.getString(CUSTOMER_ID, null)
        set(value) = sharedPreferences.edit {
            putString(CUSTOMER_ID, value)
        }
}
