/*
 * Verdict of the monitoring checks; Denied holds a string resource id.
 */
package com.norlalia.hybridlink

sealed class NetworkMonitoringValidationResult {
    class Denied(val errorRes: Int) : NetworkMonitoringValidationResult()
    object Allowed : NetworkMonitoringValidationResult()
}
