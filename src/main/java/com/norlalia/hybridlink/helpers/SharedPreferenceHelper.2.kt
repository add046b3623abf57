package com.norlalia.hybridlink.helpers

/**
 * Public, unlike every other constant in this file, so other files can use this text; rewording it
 * changes what they show or compare.
 */
const val SERVER_NEVER_CONNECTED = "Server never connected."
/**
 * This and the next constant are message texts, not storage keys.
 */
private const val GATEWAY_NEVER_CONNECTED = "Gateway never connected."
private const val SOCKET_NOT_UP = "Socket unavailable"
/**
 * Each key string must stay unique, or two constants would read and write one stored entry. The
 * string, not the constant name, is what is matched, so editing a string detaches anything saved
 * under the old text.
 */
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
