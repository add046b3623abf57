package com.norlalia.hybridlink

import android.content.Context
import android.net.ConnectivityManager

import com.norlalia.hybridlink.cellular.AppLifecycleListener
import com.norlalia.hybridlink.cellular.AppLifecycleObserver
import com.norlalia.hybridlink.cellular.CellularState
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.datacap.DataCapManager
import com.norlalia.hybridlink.diagnostics.DiagnosticsRepository
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.location.LocationHandler
import com.norlalia.hybridlink.location.LocationUpdateListener
import com.norlalia.hybridlink.power.PowerTracker
import com.norlalia.hybridlink.server.ActivationManager
import com.norlalia.hybridlink.server.ServerManager
import com.norlalia.hybridlink.service.InternalServiceListener
import com.norlalia.hybridlink.service.ServiceHelper
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.sockets.VpnObserver
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficDataWatcher
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficFlowWatcher
import com.norlalia.hybridlink.util.PermissionHelper
import com.norlalia.hybridlink.util.WakeLockManager
import com.norlalia.hybridlink.wifi.WifiState

import kotlinx.coroutines.CoroutineScope
import androidx.room.Room
import com.norlalia.hybridlink.database.AppDatabase
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper

/**
 * Interface that exposes methods for producing concrete classes that can be used by the HybridLink [Service].
 */
internal interface ServiceFactory {

    /**
     * Creates an [AppLifecycleObserver].
     */
    fun provideLifecycleObserver(listeners: List<AppLifecycleListener>): AppLifecycleObserver

    /**
     * Creates the [ActivationManager].
     */
    fun provideActivationManager(
        nativeSocket: NativeSocket,
        scope: CoroutineScope,
        service: Service
    ): ActivationManager

    /**
     * Creates a [ServerManager] for the given [ServerInfo].
     */
    fun provideServer(
        serverInfo: ServerInfo,
        nativeSocket: NativeSocket,
        scope: CoroutineScope,
        service: Service
    ): ServerManager

    /**
     * Creates a [GatewayManager].
     */
    fun provideGatewayManager(service: Service, scope: CoroutineScope, nativeSocket: NativeSocket): GatewayManager

    /**
     * Creates a [Config].
     */
    fun provideConfig(): Config

    /**
     * Creates a [CellularState].
     */
    fun provideCellState(): CellularState

    /**
     * Creates a [WifiState].
     */
    fun provideWifiState(): WifiState

    /**
     * Creates a [ConnectivityManager].
     */
    fun provideConnectivityManager(): ConnectivityManager

    /**
     * Creates a [NativeSocket] using Wi-Fi.
     */
    fun provideWifiSocket(serviceListener: InternalServiceListener): NativeSocket

    /**
     * Creates a [NativeSocket] using cellular.
     */
    fun provideCellularSocket(serviceListener: InternalServiceListener, cellularState: CellularState): NativeSocket

    /**
     * Creates a [NativeTrafficDataWatcher] for cellular traffic.
     */
    fun provideCellTrafficStatsWatcher(): NativeTrafficDataWatcher

    /**
     * Creates a [NativeTrafficDataWatcher] for Wi-Fi traffic.
     */
    fun provideWifiTrafficStatsWatcher(): NativeTrafficDataWatcher

    /**
     * Creates a [NativeTrafficFlowWatcher] for Wi-Fi.
     */
    fun provideWifiNativeTrafficFlowWatcher(): NativeTrafficFlowWatcher

    /**
     * Creates a [ServiceHelper].
     */
    fun provideServiceHelper(): ServiceHelper

    /**
     * Creates a [ServiceAlertManager] for monitoring [Service] and battery state changes.
     */
    fun provideServiceAlertManager(service: Service): ServiceAlertManager

    /**
     * Creates a [ServiceState] for the given [Context].
     */
    suspend fun provideServiceState(context: Context?): ServiceState

    /**
     * Creates a [DiagnosticsRepository].
     */
    fun provideDiagnosticsRepository(): DiagnosticsRepository

    /**
     * Creates a [PermissionHelper].
     */
    fun providePermissionHelper(service: Service): PermissionHelper

    /**
     * Creates a [PermissionsBroadcastReceiver].
     */
    fun providePermissionsBroadcastReceiver(service: Service): PermissionsBroadcastReceiver

    /**
     * Creates a [LocationHandler] that reports to the given [LocationUpdateListener].
     */
    fun provideLocationHandler(listener: LocationUpdateListener): LocationHandler

    /**
     * Creates a [PowerTracker].
     */
    fun providePowerTracker(): PowerTracker

    /**
     * Creates a [VpnObserver].
     */
    fun provideVpnObserver(): VpnObserver

    /**
     * Creates a [DataCapManager].
     */
    fun provideDataCapManager(serviceListener: InternalServiceListener?): DataCapManager

    /**
     * Creates a [WakeLockManager].
     */
    fun provideWakeLockManager(context: Context): WakeLockManager

    /**
     * Every migration in AppDatabase.MIGRATIONS is registered, since Room fails to open an upgraded
     * database with no migration path.
     */
    companion object :
        (Context) -> Service {

        override fun invoke(context: Context): Service {
            return Service(
                context,
                SharedPreferenceHelper(context),
                Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "database-name"
                ).apply {
                    AppDatabase.MIGRATIONS.forEach { migration ->
                        addMigrations(migration)
                    }
                }.build()
            )
        }
    }
}
