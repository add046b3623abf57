/*
 * Publishes the service's current snapshot and its status to the service's flows and stored state.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.logging.HLog

internal suspend fun Service.emitServiceState() {
    // One snapshot feeds all three updates, so they agree.
    val serviceInfo = this.toServiceInfo()
    HLog.d("Service status emit $serviceInfo")
    this._serviceInfo.emit(serviceInfo)
    this._currentState.emit(serviceInfo.status)
    setState(serviceInfo.status)
}
