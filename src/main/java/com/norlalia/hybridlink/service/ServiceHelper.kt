/*
 * Instance wrapper that forwards each call to the matching HybridLinkService companion function,
 * so callers can hold an object instead of calling companion functions. Only start adds its own
 * catch, so validateServiceDetails lets ServiceClassCheckFailedException reach the caller.
 */
package com.norlalia.hybridlink.service

import android.content.Context
import com.norlalia.hybridlink.ServiceAlertState
import com.norlalia.hybridlink.gateway.RouterMessage
import com.norlalia.hybridlink.logging.HLog

class ServiceHelper {

    /**
     * HybridLinkService.start already logs failures of the start call itself; this outer catch
     * logs any other Exception instead of passing it on.
     */
    fun start(context: Context, service: Class<out HybridLinkService>) {
        try {
            HybridLinkService.start(context, service)
        } catch (e: Exception) {
            HLog.e("Foreground service failed to start: $e")
        }
    }

    /**
     * Throws when the manifest's service class is not serviceName, so callers must handle that
     * exception.
     */
    fun validateServiceDetails(context: Context, serviceName: String) {
        HybridLinkService.validateServiceInfoClass(context, serviceName)
    }

    /**
     * A null byId dismisses every known notification, while a given id dismisses only that one.
     */
    fun dismissLocalNotifications(context: Context, service: Class<out HybridLinkService>, byId: Int? = null) {
        HybridLinkService.dismissNotifications(context, service, byId)
    }

    fun stop(context: Context, service: Class<out HybridLinkService>) {
        HybridLinkService.stop(context, service)
    }

    fun showRouterMessageNotification(context: Context, service: Class<out HybridLinkService>, routerMessage: RouterMessage) {
        HybridLinkService.showRouterMessageNotification(context, service, routerMessage)
    }

    fun showNotGrantedPermissionsNotification(context: Context, service: Class<out HybridLinkService>) {
        HybridLinkService.showNotGrantedPermissionsNotification(context, service)
    }

    fun showServiceStateNotification(context: Context, service: Class<out HybridLinkService>, serviceAlertState: ServiceAlertState) {
        HybridLinkService.showServiceStateNotification(context, service, serviceAlertState)
    }
}
