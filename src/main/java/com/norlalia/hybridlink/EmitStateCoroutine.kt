/*
 * Builds a service info value from the link status and gateway details, then publishes it on the
 * service.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.util.logIfDebug
import timber.log.Timber

private suspend fun Service.emitState(
    smartphoneLinkStatusId: String,
    gatewayName: String,
    gatewayManufacturer: String,
    gatewayMacId: String
) {
    val serviceInfo = toServiceInfo(
        smartphoneLinkStatusId,
        gatewayName,
        gatewayManufacturer,
        gatewayMacId
    )
    Timber.logIfDebug("Service status emit $serviceInfo")
    // Emits the whole info first, then its status alone, then passes that same status to setState.
    _serviceInfo.emit(serviceInfo)
    _currentState.emit(serviceInfo.status)
    setState(serviceInfo.status)
}
