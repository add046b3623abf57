package com.norlalia.hybridlink

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.datacap.DataCapManager
import com.norlalia.hybridlink.datacap.TrafficInfo
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.diagnostics.Result
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.gateway.auth.AuthorisationListener
import com.norlalia.hybridlink.gateway.auth.AuthorisationType
import com.norlalia.hybridlink.service.HybridLinkService
import com.norlalia.hybridlink.service.HybridLinkState
import com.norlalia.hybridlink.service.ServiceActivationListener
import com.norlalia.hybridlink.service.ServiceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Public entry point that forwards each call and property to the shared Service instance for the
 * app context.
 */
class HybridLink internal constructor(private val appContext: Context) {

    private val service by lazy { Service.getInstance(appContext) }
    /**
     * Properties with initialisers read the service once when this object is built, so the lazy
     * service is created then. Properties with getters read the service on every access.
     */
    val permissions = service.permissions
    val dataCapManager = service.dataCapManager
    val trafficInfo: Flow<TrafficInfo> = service.trafficInfo
    val routerMessage = service.routerLongMessage
    /**
     * Loaded once when this object is built, not again on each read.
     */
    val gateways = service.gatewayRepository.loadGatewayList()
    val state: HybridLinkState
        get() = service.state
    val handsetName: String
        get() = service.handsetName ?: ""
    val appVersion
        get() = service.appVersion
    val isMonitoring
        get() = service.isMonitoring()

    fun updateHandsetName(name: String) = service.updateHandsetName(name)
    fun setCustomerId(customerId: String) = service.setCustomerId(customerId)
    fun updateAppVersion(version: String) = service.updateAppVersion(version)
    val isBackgroundLocationRequired: Boolean
        get() = service.isBackgroundLocationRequired

    val isServiceEnabled
        get() = service.isServiceEnabled

    val serviceInfo
        get() = service.serviceInfo

    /**
     * Sets the automatic pause and restore behaviour of the app for manual authorisation.
     */
    var authorisationBehaviour
        get() = service.authorisationBehaviour
        set(value) {
            service.authorisationBehaviour = value
        }

    /**
     * Sets whether authorisation is manual or automatic for external control.
     */
    var gatewayAuthListener
        get() = service.gatewayManager.gatewayAuthorisationListener
        set(value) {
            service.gatewayManager.gatewayAuthorisationListener = value
        }

    var serviceActivationListener
        get() = service.serviceActivationListener
        set(value) {
            service.serviceActivationListener = value
        }

    val config
        get() = service.config

    /**
     * By default, the instance of HybridLinkService used by the Service is specified by the
     * "service_class" in the config.json. This method provides a way for this to be overridden
     * during runtime.
     */
    @Deprecated("Has been replaced by the 'config.json' \"service_class\". " +
            "This will be removed in a future release.")
    var serviceName
        get() = service.hybridService
        set(value) {
            service.hybridService = value
        }

    /**
     *
     * Enables the hybrid service so it will run when the user is connected to the internet. This
     * method will require user permissions to be present.
     * @see getPermissions
     *
     */
    fun enable() = service.startService()

    /**
     *
     * Returns a Diagnostic object containing the state values at the time it was called. Takes a
     * boolean flag to return a full diagnostic with date stamped logs. Use sendDiagnostic() to
     * send the diagnostic directly to the diagnostic server.
     *
     */
    fun getDiagnostic(isFull: Boolean) = service.getDiagnostic(isFull)

    /**
     *
     * Uploads and returns the diagnostic immediately to the HybridLink diagnostics server which can
     * help when debugging.
     *
     */
    fun sendDiagnostic(additionalData: String? = null) = service.sendDiagnostic(additionalData)

    /**
     *
     * Dependent on the modifications to the Android Manifest, this method requests HybridLink to
     * stay running indefinitely on some devices which are in a battery saving mode.
     *
     */
    fun requestDontOptimiseBattery(context: Context) = service.requestDontOptimiseBattery(context)

    /**
     * Returns Failed with a readable reason when a precondition is not met, or AlreadyRunning when
     * monitoring is already active.
     */
    fun startNetworkMonitoring(): NetworkMonitoringResult = service.startNetworkMonitoring()

    fun stopNetworkMonitoring() = service.stopNetworkMonitoring()

    /**
     * Should be called when the hosting app's Activity enters the foreground, e.g. in onResume().
     */
    @Deprecated(level = DeprecationLevel.WARNING,
               message = "This function is deprecated and will be removed in a future release.")
    fun onEnteredForeground() {
        service.onEnteredForeground()
    }

    /**
     *
     * Disables the HybridLink service and stops monitoring the network and sending data to the server.
     *
     */
    fun disable() = service.stopService()

    @Deprecated(message ="No longer required.")
    fun onPermissionsGranted() = service.onPhonePermissionGranted()

    val isInBatteryRestrictionsList
        get() = service.isInBatteryRestrictionsList()

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun resetTrafficInfo() {
        service.resetTrafficStats()
    }
    fun recordTraffic() = service.recordTraffic()
    fun stopRecordingTraffic() = service.stopRecordingTraffic()

    companion object {
        // Action and extra names must match the filter and lookup in PermissionsBroadcastReceiver,
        // or grants are silently dropped.
        const val PERMISSIONS_UPDATED_ACTION
            = "com.norlalia.hybridlink.service.permissions_updated"

        const val EXTRA_GRANTED_PERMISSIONS
            = "com.norlalia.hybridlink.service.granted_permissions"

        /**
         * This method is used to notify the HybridLink SDK about granted permissions.
         *
         * @param context the application context.
         * @param grantedPermissions list of permission strings granted to the app by the user.
         */
        fun notifyPermissionsGranted(context: Context, grantedPermissions: List<String>) {
            // An empty list sends no broadcast, since the receiver would ignore it anyway.
            if (grantedPermissions.isEmpty()) return
            // Setting the package limits delivery to this app's own receivers.
            val intent = Intent()
                .setAction(PERMISSIONS_UPDATED_ACTION)
                .setPackage(context.packageName)
                .putStringArrayListExtra(EXTRA_GRANTED_PERMISSIONS, ArrayList(grantedPermissions))
            // Fire and forget: the receiver acts only if READ_PHONE_STATE is in the list and the
            // service is enabled.
            context.sendBroadcast(intent)
        }
    }
}
