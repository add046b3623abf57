/*
 * Tells whether the device runs on battery or is charging.
 */
package com.norlalia.hybridlink.power

enum class PowerSource { BATTERY, CHARGE }
