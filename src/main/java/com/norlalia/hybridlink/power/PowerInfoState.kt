/*
 * Holds battery level, power source and power saver state together.
 */
package com.norlalia.hybridlink.power

data class PowerInfoState(
    val batteryLevel: Int,
    val powerSource: PowerSource,
    val isPowerSaveMode: Boolean,
) {
    companion object {
        /**
         * Full battery, running on battery, power saver off.
         */
        val DEFAULT = PowerInfoState(100, PowerSource.BATTERY, false)

        /**
         * Turns the power saver flag into a one-letter text value.
         */
        fun powerSaverModeValue(state: PowerInfoState): String =
            if (state.isPowerSaveMode) "Y" else "N"
    }
}
