/*
 * Supplies Moshi @ToJson conversions that write ConnectionState and ServiceStatus as their
 * jsonStringValue, and TrafficState as NativeTrafficFlowWatcher's flow description. It has no
 * @FromJson methods, so it only handles output.
 */
package com.norlalia.hybridlink.util.moshi

import com.norlalia.hybridlink.ConnectionState
import com.norlalia.hybridlink.TrafficState
import com.norlalia.hybridlink.service.ServiceStatus
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficFlowWatcher
import com.squareup.moshi.ToJson

class RegistrationAdapter {
    @ToJson fun toJson(connectionState: ConnectionState): String {
        return connectionState.jsonStringValue
    }

    @ToJson fun toJson(trafficState: TrafficState): String {
        return NativeTrafficFlowWatcher.getFlowDescription(trafficState)
    }

    @ToJson fun toJson(status: ServiceStatus): String {
        return status.jsonStringValue
    }
}
