package com.att.shm.helpers

import com.att.shm.application.App
import com.norlalia.hybridlink.service.ServiceInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each Internet Backup service state that HybridLink emits on to [App.appServiceInfo],
 * which the screens observe.
 */
object ServiceStateCollector : FlowCollector<ServiceInfo?> {
    override suspend fun emit(value: ServiceInfo?) {
        if (value != null) {
            App.appServiceInfo.value = value
        }
    }
}
