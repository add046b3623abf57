/*
 * Builds the service's collaborators from the repositories, the preference helper, the JSON helper
 * and the Android context, and hands them out through the ServiceFactory methods. Shared objects
 * such as the traffic watchers, network manager, data cap manager, Wi-Fi state and power tracker
 * are held in fields, many of them created lazily on first use, so repeated calls return the same
 * instance. The remaining provide methods build a new object on every call. The config is loaded
 * when the factory is constructed and supplies the SIM restriction flag to both sockets and to the
 * data SIM manager. The server manager gets its own activation manager, built on the same socket,
 * scope and service.
 */
package com.norlalia.hybridlink

import android.content.Context
import android.net.ConnectivityManager
import com.norlalia.hybridlink.cellular.AppLifecycleListener
import com.norlalia.hybridlink.cellular.AppLifecycleObserver
import com.norlalia.hybridlink.cellular.CellularInfoManager
import com.norlalia.hybridlink.cellular.CellularState
import com.norlalia.hybridlink.cellular.DataSimManager
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.datacap.DataCapManager
import com.norlalia.hybridlink.diagnostics.DiagnosticsRemoteDataSource
import com.norlalia.hybridlink.diagnostics.DiagnosticsRepository
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.location.LocationHandler
import com.norlalia.hybridlink.location.LocationUpdateListener
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.power.PowerTracker
import com.norlalia.hybridlink.repository.DataCapRepository
import com.norlalia.hybridlink.repository.GatewayRepository
import com.norlalia.hybridlink.repository.HybridLinkRepository
import com.norlalia.hybridlink.repository.TrafficRepository
import com.norlalia.hybridlink.server.ActivationManager
import com.norlalia.hybridlink.server.ServerManager
import com.norlalia.hybridlink.service.InternalServiceListener
import com.norlalia.hybridlink.service.ServiceHelper
import com.norlalia.hybridlink.sockets.CellNetworkRequestProvider
import com.norlalia.hybridlink.sockets.ForceWifiNetworkRequestProvider
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import com.norlalia.hybridlink.sockets.NetworkManager
import com.norlalia.hybridlink.sockets.NetworkRequestProvider
import com.norlalia.hybridlink.sockets.VpnObserver
import com.norlalia.hybridlink.sockets.WifiNetworkRequestProvider
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficDataWatcher
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficFlowWatcher
import com.norlalia.hybridlink.trafficwatchers.TrafficWatcherType
import com.norlalia.hybridlink.usecase.GetTimeNowUseCase
import com.norlalia.hybridlink.util.CoroutineRetryTimer
import com.norlalia.hybridlink.util.PermissionHelper
import com.norlalia.hybridlink.util.WakeLockManager
import com.norlalia.hybridlink.util.moshi.MoshiHelper
import com.norlalia.hybridlink.wifi.WifiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Interval handed to the CoroutineRetryTimer of each ServerManager built by provideServer.
 */
private const val SERVER_RETRY_FREQUENCY: Long = 1500

/**
 * This class is responsible for creating the interfaces that the service will need
 * It is also where the client implementation of the service will create the desired interfaces
 */
class ServiceImplementationFactory(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val repository: HybridLinkRepository,
    private val gatewayRepository: GatewayRepository,
    private val dataCapRepo: DataCapRepository,
    private val trafficRepo: TrafficRepository,
    private val moshiHelper: MoshiHelper,
    private val context: Context
) : ServiceFactory {

    /**
     * Loaded during construction, before the init block and before dataSimManager below, both of
     * which read it.
     */
    private val config: Config = Config.fromContext(context, moshiHelper)

    init {
        HLog.e("Config loaded $config")
    }

    /**
     * Lets callers pass a RepositoryFactory instead of four repositories; each of the four provide
     * calls runs once, at construction.
     */
    constructor(
        sharedPreferenceHelper: SharedPreferenceHelper,
        repositoryFactory: RepositoryFactory,
        moshiHelper: MoshiHelper,
        context: Context
    ) : this(
        sharedPreferenceHelper,
        repositoryFactory.provideRepository(),
        repositoryFactory.provideGatewayRepository(),
        repositoryFactory.provideDataCapRepository(),
        repositoryFactory.provideTrafficRepository(),
        moshiHelper,
        context
    )

    /**
     * These getters return the same lazy instances that the sockets use, so the Wi-Fi flow watcher
     * handed out here is also the FLOW watcher of every Wi-Fi socket.
     */
    override fun provideWifiTrafficStatsWatcher() : NativeTrafficDataWatcher = wifiTrafficDataWatcher
    override fun provideWifiNativeTrafficFlowWatcher() : NativeTrafficFlowWatcher = wifiFlowWatcher
    /**
     * One WifiState is shared by provideWifiState and every GatewayManager this factory builds.
     */
    private val wifiState: WifiState by lazy {
        WifiState(context)
    }
    /**
     * The three data watchers share trafficRepo and differ only by type; the DATA_CAP one is used
     * only by dataCapManager.
     */
    private val wifiTrafficDataWatcher: NativeTrafficDataWatcher by lazy {
        NativeTrafficDataWatcher(trafficRepo, NativeTrafficDataWatcher.Type.WIFI_TRAFFIC_STATS, Dispatchers.Default)
    }
    private val cellTrafficDataWatcher: NativeTrafficDataWatcher by lazy {
        NativeTrafficDataWatcher(trafficRepo, NativeTrafficDataWatcher.Type.CELL_TRAFFIC_STATS, Dispatchers.Default)
    }
    private val cellTrafficDataCapWatcher: NativeTrafficDataWatcher by lazy {
        NativeTrafficDataWatcher(trafficRepo, NativeTrafficDataWatcher.Type.DATA_CAP, Dispatchers.Default)
    }
    private val wifiFlowWatcher: NativeTrafficFlowWatcher by lazy {
        NativeTrafficFlowWatcher(Dispatchers.Default, NetworkInterfaceSocket.Type.WIFI)
    }
    private val cellFlowWatcher: NativeTrafficFlowWatcher by lazy {
        NativeTrafficFlowWatcher(Dispatchers.Default, NetworkInterfaceSocket.Type.CELLULAR)
    }
    /**
     * Created eagerly, unlike the lazy fields, and reused by every DiagnosticsRepository from
     * provideDiagnosticsRepository.
     */
    private val diagnosticsRemoteDataSource = DiagnosticsRemoteDataSource(context)
    /**
     * A single DataCapManager backs provideDataCapManager, provideServiceState and every
     * ServerManager, so its listener and data are shared across all of them.
     */
    private val dataCapManager: DataCapManager by lazy {
        DataCapManager(dataCapRepo, cellTrafficDataCapWatcher, GetTimeNowUseCase())
    }

    /**
     * Shared by both sockets and the VPN observer; it wraps a connectivity manager fetched once,
     * on first access.
     */
    private val networkManager: NetworkManager by lazy {
        NetworkManager(provideConnectivityManager())
    }
    private val vpnObserver: VpnObserver by lazy {
        VpnObserver(networkManager)
    }
    /**
     * The same tracker goes to providePowerTracker callers and to each ServiceAlertManager.
     */
    private val powerTracker: PowerTracker = PowerTracker()

    /**
     * Must stay declared after config, because property initializers run in order and config would
     * still be null otherwise.
     */
    private val dataSimManager = DataSimManager(config)


    /**
     * Queries the system service on each call; the cast throws if the service is not a
     * ConnectivityManager.
     */
    override fun provideConnectivityManager(): ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun provideConfig(): Config = config

    /**
     * A new GatewayManager per call; the service passed in must also implement
     * GatewayManagerListener, or the cast below throws ClassCastException.
     */
    override fun provideGatewayManager(service: Service, scope: CoroutineScope, nativeSocket: NativeSocket): GatewayManager {
        return GatewayManager(service, nativeSocket, gatewayRepository, scope, Dispatchers.IO, moshiHelper = moshiHelper,
                sharedPreferenceHelper = sharedPreferenceHelper, wifiState = wifiState).apply {
            managerListener = service as GatewayManagerListener
        }
    }

    /**
     * A new socket per call, but it reuses the shared network manager and Wi-Fi flow watcher and
     * tracks only FLOW traffic.
     */
    override fun provideWifiSocket(serviceListener: InternalServiceListener): NativeSocket {
        return NativeSocket(networkManager, WifiNetworkRequestProvider(),
                mapOf(TrafficWatcherType.FLOW to wifiFlowWatcher), sharedPreferenceHelper, serviceListener,
                hasSimNetworkRestrictions = config.hasSimNetworkRestrictions)
    }

    override fun provideCellularSocket(serviceListener: InternalServiceListener, cellularState: CellularState): NativeSocket {
        // When the repository forces Wi-Fi traffic, this socket requests Wi-Fi through
        // ForceWifiNetworkRequestProvider even though it is the cellular one.
        val requestProvider: NetworkRequestProvider = if (repository.forceWifiTraffic) {
            ForceWifiNetworkRequestProvider()
        } else {
            CellNetworkRequestProvider(null)
        }

        // The cellular socket tracks both data usage and flow, through the shared cellular
        // watchers.
        return NativeSocket(networkManager, requestProvider,
                mapOf(
                        TrafficWatcherType.DATA_USAGE to cellTrafficDataWatcher,
                        TrafficWatcherType.FLOW to cellFlowWatcher
                    ),
        sharedPreferenceHelper, serviceListener, hasSimNetworkRestrictions = config.hasSimNetworkRestrictions).also {
            // Assigning the new socket as the CellularState listener replaces whatever listener
            // that state held before.
            cellularState.listener = it
        }
    }

    /**
     * A new CellularState per call, sharing the factory's single DataSimManager.
     */
    override fun provideCellState(): CellularState {
        return CellularState(context, CellularInfoManager(context), dataSimManager = dataSimManager)
    }

    override fun provideWifiState(): WifiState = wifiState

    override fun provideVpnObserver(): VpnObserver = vpnObserver

    override fun provideServiceHelper(): ServiceHelper = ServiceHelper()

    override fun provideServer(serverInfo: ServerInfo, nativeSocket: NativeSocket, scope: CoroutineScope, service: Service): ServerManager {
        // Each ServerManager gets a fresh retry timer on the IO dispatcher and a new
        // ActivationManager built on the same socket, scope and service.
        return ServerManager(
            service, serverInfo, sharedPreferenceHelper, nativeSocket,
            CoroutineRetryTimer(scope, Dispatchers.IO, SERVER_RETRY_FREQUENCY), dataCapManager,
            moshiHelper = moshiHelper, dispatcher = Dispatchers.Default, scope = scope,
            activationManager = provideActivationManager(nativeSocket, scope, service)
        )
    }

    override suspend fun provideServiceState(context: Context?): ServiceState {
        // Builds a new ServiceState around the shared data cap manager on each call.
        return ServiceState(dataCapManager)
    }

    override fun provideDataCapManager(serviceListener: InternalServiceListener?): DataCapManager {
        // Sets the listener on the shared instance, so the latest caller's listener wins, and
        // passing null clears it.
        return dataCapManager.also{
            it.internalServiceListener = serviceListener
        }
    }

    override fun provideCellTrafficStatsWatcher(): NativeTrafficDataWatcher = cellTrafficDataWatcher
    override fun providePowerTracker(): PowerTracker = powerTracker
    override fun provideServiceAlertManager(service: Service): ServiceAlertManager {
        // A new alert manager per call, built on the shared power tracker.
        return ServiceAlertManager(context, repository, service, powerTracker, Dispatchers.IO)
    }
    override fun provideLifecycleObserver(listeners: List<AppLifecycleListener>): AppLifecycleObserver = AppLifecycleObserver(listeners)
    override fun provideWakeLockManager(context: Context): WakeLockManager  = WakeLockManager(context)

    override fun provideDiagnosticsRepository(): DiagnosticsRepository {
        // The upload address comes from a string resource, read on each call.
        return DiagnosticsRepository(diagnosticsRemoteDataSource, context.getString(R.string.service_diagnostic_upload_address))
    }

    override fun provideActivationManager(
        nativeSocket: NativeSocket,
        scope: CoroutineScope,
        service: Service
    ): ActivationManager {
        return ActivationManager(sharedPreferenceHelper, moshiHelper, nativeSocket, service, gatewayRepository, scope = scope)
    }

    override fun provideLocationHandler(listener: LocationUpdateListener): LocationHandler {
        return LocationHandler(context, listener)
    }

    override fun providePermissionHelper(service: Service): PermissionHelper {
        return PermissionHelper(context)
    }

    override fun providePermissionsBroadcastReceiver(service: Service): PermissionsBroadcastReceiver {
        return PermissionsBroadcastReceiver(service)
    }
}
