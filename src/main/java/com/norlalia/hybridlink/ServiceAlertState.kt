/*
 * Lists the alert kinds, each pairing the name used to look it up with the string resource for its
 * text.
 */
package com.norlalia.hybridlink

import androidx.annotation.StringRes

enum class ServiceAlertState(
    val notificationName: String,
    @StringRes val notificationString: Int,
) {
    SHOW_ACTIVE_TO_NO_WIFI("NoWifi", R.string.state_failover_to_no_wifi),
    SHOW_ACTIVE_TO_NO_CELL("NoCell", R.string.state_failover_to_no_cell),
    SHOW_ACTIVE_TO_STANDBY("BroadbandRestored", R.string.state_failover_to_standby),
    SHOW_LOW_BATTERY("LowBattery", R.string.state_low_power);

    companion object {
        /**
         * Linear search by exact, case-sensitive name; returns null when no constant matches.
         */
        fun fromNotificationName(name: String): ServiceAlertState? {
            for (value in values()) {
                if (value.notificationName == name) {
                    return value
                }
            }
            return null
        }

        /**
         * Two nulls count as equal, and a null never equals a constant.
         */
        fun areEqual(first: ServiceAlertState?, second: ServiceAlertState?): Boolean {
            return first == second
        }
    }
}
