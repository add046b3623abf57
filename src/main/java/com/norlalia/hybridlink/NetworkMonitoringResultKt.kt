/*
 * Turns a validation verdict into the public result: Allowed becomes Success, and Denied's string
 * resource is resolved through the context into Failed's message.
 */
@file:JvmName("NetworkMonitoringResultKt")

package com.norlalia.hybridlink

import android.content.Context

fun NetworkMonitoringValidationResult.toNetworkMonitoringResult(context: Context): NetworkMonitoringResult = when(this) {
    NetworkMonitoringValidationResult.Allowed -> NetworkMonitoringResult.Success
    is NetworkMonitoringValidationResult.Denied -> NetworkMonitoringResult.Failed(context.getString(errorRes))
}
