/*
 * Outcome of a monitoring start request; Failed carries a readable error message.
 */
package com.norlalia.hybridlink

sealed class NetworkMonitoringResult {
    class Failed(val error: String) : NetworkMonitoringResult()
    object Success : NetworkMonitoringResult()
    object AlreadyRunning : NetworkMonitoringResult()
}
