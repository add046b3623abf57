/*
 * Shows a notification for a service alert state; a null state shows nothing.
 */
package com.norlalia.hybridlink

import kotlinx.coroutines.yield

private suspend fun Service.showServiceAlert(it: ServiceAlertState?) {
    // Lets other coroutines run first, and stops here if this one was cancelled.
    yield()
    it?.let { serviceAlertState ->
        serviceHelper.showServiceStateNotification(
            applicationContext,
            hybridService,
            serviceAlertState
        )
    }
}
