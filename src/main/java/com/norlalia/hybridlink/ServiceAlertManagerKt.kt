/*
 * Holds file-private names equal to the alert states' notification names.
 */
@file:JvmName("ServiceAlertManagerKt")

package com.norlalia.hybridlink

private const val NO_WIFI = "NoWifi"

private const val NO_CELL = "NoCell"

private const val BROADBAND_RESTORED = "BroadbandRestored"

private const val LOW_BATTERY = "LowBattery"
