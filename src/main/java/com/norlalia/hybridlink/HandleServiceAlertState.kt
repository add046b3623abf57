/*
 * Shows or clears the service state notification, depending on whether an alert state is present.
 */
package com.norlalia.hybridlink

import kotlinx.coroutines.yield

internal suspend fun Service.handleServiceAlertState(serviceAlertState: ServiceAlertState?) {
    // Yields first, so other coroutines can run and cancellation is honored before notifications
    // change.
    yield()

    // A null alert means there is nothing to report, so the existing notification is dismissed.
    if (serviceAlertState == null) {
        // 104: id of the service state notification
        serviceHelper.dismissLocalNotifications(applicationContext, _hybridService, 104)
    } else {
        serviceHelper.showServiceStateNotification(applicationContext, _hybridService, serviceAlertState)
    }
}
