/*
 * Coordinates a hybrid Wi-Fi and cellular link as a process-wide singleton, starting and stopping
 * the Wi-Fi gateway manager, the cellular server manager, native sockets, traffic watchers, power
 * and permission tracking, and answering their callbacks. Almost every callback ends in
 * requestStateCheck, which runs emitState, which builds a ServiceInfo through
 * serviceState.calculateState and assigns it to state. The state setter then drives the wake lock
 * and turns native traffic on or off through NativeBridge before the result is published on
 * currentState and serviceInfo. The server manager is created only when the first gateway server
 * info arrives, and it starts only if enable has already run. disable does its teardown in a
 * coroutine, so a later enable can cancel it before it runs.
 */
package com.norlalia.hybridlink

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner

import com.norlalia.hybridlink.GatewayManager.State.STOPPED
import com.norlalia.hybridlink.cellular.CellularInfo
import com.norlalia.hybridlink.cellular.CellularState
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.database.AppDatabase
import com.norlalia.hybridlink.datacap.DataCapManager
import com.norlalia.hybridlink.datacap.TrafficInfo
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.diagnostics.DiagnosticsRepository
import com.norlalia.hybridlink.diagnostics.Result
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.gateway.GatewayMessageListener
import com.norlalia.hybridlink.gateway.RegistrationMessage
import com.norlalia.hybridlink.gateway.RouterMessage
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.gateway.ServiceActivationMessage
import com.norlalia.hybridlink.helpers.AppVersion
import com.norlalia.hybridlink.helpers.AppVersionHelper
import com.norlalia.hybridlink.helpers.CustomerId
import com.norlalia.hybridlink.helpers.DeviceName
import com.norlalia.hybridlink.helpers.RegistrationHelper
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.location.LocationUpdateListener
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.norlalia.hybridlink.power.PowerInfoState
import com.norlalia.hybridlink.power.PowerTracker
import com.norlalia.hybridlink.repository.DataCapRepository
import com.norlalia.hybridlink.repository.GatewayRepository
import com.norlalia.hybridlink.repository.HybridLinkRepository
import com.norlalia.hybridlink.server.ServerListener
import com.norlalia.hybridlink.server.ServerManager
import com.norlalia.hybridlink.server.ServerManager.State.DISCONNECTED
import com.norlalia.hybridlink.service.HandsetNameNotFoundException
import com.norlalia.hybridlink.service.HybridLinkService
import com.norlalia.hybridlink.service.HybridLinkState
import com.norlalia.hybridlink.service.HybridLinkState.INACTIVE
import com.norlalia.hybridlink.service.HybridLinkState.OUT_OF_DATA
import com.norlalia.hybridlink.service.HybridLinkState.STANDBY_NON_FAILOVER
import com.norlalia.hybridlink.service.InternalServiceListener
import com.norlalia.hybridlink.service.ServiceActivationListener
import com.norlalia.hybridlink.service.ServiceHelper
import com.norlalia.hybridlink.service.ServiceInfo
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.sockets.VpnObserver
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficDataWatcher
import com.norlalia.hybridlink.util.PermissionHelper
import com.norlalia.hybridlink.util.SingletonHolder
import com.norlalia.hybridlink.util.SuspendCoroutineTimer
import com.norlalia.hybridlink.util.WakeLockManager
import com.norlalia.hybridlink.util.isUnavailable
import com.norlalia.hybridlink.util.moshi.MoshiHelper
import com.norlalia.hybridlink.util.toLatLongString
import com.norlalia.hybridlink.wifi.WifiState
import com.norlalia.jni.NativeBridge

import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

/**
 * Implements the listener interfaces itself, so the gateway manager, server manager, location
 * handler and internal components all call back into this one object. Most components are lazy and
 * are built by serviceFactory or repositoryFactory, which the constructor defaults create from the
 * shared preferences, database, Moshi helper and application context.
 */
public class Service internal constructor(
    internal val applicationContext: Context,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val database: AppDatabase,
    moshiHelper: MoshiHelper = MoshiHelper(),
    private val repositoryFactory: RepositoryFactory = RepositoryFactory(sharedPreferenceHelper, database, moshiHelper, applicationContext),
    private val serviceFactory: ServiceFactory = ServiceImplementationFactory(sharedPreferenceHelper, repositoryFactory, moshiHelper, applicationContext),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val handsetModel: String = Build.MODEL.lowercase(Locale.ROOT),
) : GatewayMessageListener, GatewayManagerListener, InternalServiceListener, ServerListener, LocationUpdateListener {
    /**
     * Native libraries are loaded in the initializer, before any property initializer or lazy
     * component can reach NativeBridge.
     */
    init {
        HLog.d("HybridLink Service being initialised")
        NativeBridge.loadNativeLibraries()
    }

    /**
     * SupervisorJob keeps one failed child coroutine (for example a state emission) from
     * cancelling the rest of the scope. Every delayed or background job in this class runs here on
     * the injected dispatcher, which defaults to IO.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private var enabled = AtomicBoolean(false)

    /**
     * Set once the native Wi-Fi and cell threads are prepared, so a disable followed by another
     * enable does not prepare them again.
     */
    private var isFirstTimeEnabled = false

    var hybridService: Class<out HybridLinkService>? = null
    private var emitStateJob: Job? = null
    private var disableJob: Job? = null
    private var timeoutJob: Job? = null
    private var userLocation: Location? = null

    /**
     * Set only from emitState. Setting an equal value returns at once, so the wake lock and native
     * calls run only on real transitions. handleServiceState runs before field is assigned, so it
     * still sees the old state as previousState.
     */
    var state: HybridLinkState = INACTIVE
        private set(value) {
            if (value == field) {
                return
            }
            HLog.d("Service status change from:$field to:$value")

            // An immediate-error state stops monitoring and drops the registration timeout window.
            // stopNetworkMonitoring triggers another state check, but by then the monitoring flag
            // is false, so a repeat call returns early and the two cannot loop.
            if (value.isImmediateError()) {
                stopNetworkMonitoring()
                timeoutJob?.cancel()
                timeoutJob = null
            }

            handleServiceState(value, field)
            field = value
        }
    /**
     * Starts as null, not INACTIVE, so code reading it can tell that no state has been computed
     * yet.
     */
    private val _currentState = MutableStateFlow<HybridLinkState?>(null)

    internal var chosenSmartphone = ""
    internal var routerName = ""
    internal var manufacturerName = ""
    internal var macAddress: String = ""
    private val _serviceInfo = MutableStateFlow<ServiceInfo?>(null)

    /**
     * Provides the singleton Service instance.
     */
    companion object : SingletonHolder<Service, Context>({ context ->
        AppContextProvider.context = context.applicationContext
        // Always built with the application context and the shared singletons for preferences and
        // database, so callers cannot retain an Activity context through the singleton.
        Service(
            applicationContext = context.applicationContext,
            sharedPreferenceHelper = Singletons.getSharedPreferenceHelper(),
            database = Singletons.getDatabase()
        )
    }) {
        // Milliseconds that startService waits before it checks whether the service really left
        // INACTIVE.
        const val SERVICE_START_DELAY = 2000L
        const val HANDSET_NAME_NOT_SET = ""
    }

    val trafficInfo: StateFlow<TrafficInfo> by lazy { nativeCellTrafficStatsWatcher.trafficInfo }
    val config: Config by lazy { serviceFactory.provideConfig() }
    private val wifiSocket: NativeSocket by lazy { serviceFactory.provideWifiSocket(this) }
    private val cellSocket: NativeSocket by lazy { serviceFactory.provideCellularSocket(this, cellularState) }
    private var server: ServerManager? = null

    /**
     * Building the gateway manager also registers this class for its messages and makes the
     * manager the target that onServerStateChange forwards server state changes to. Reading
     * gatewayManager is therefore enough to wire both directions.
     */
    val gatewayManager: GatewayManager by lazy {
        serviceFactory.provideGatewayManager(this,scope, wifiSocket).also {
            it.messageListener = this
            serverStateListener = it
        }
    }

    val repository: HybridLinkRepository by lazy { repositoryFactory.provideRepository() }
    val gatewayRepository: GatewayRepository by lazy { repositoryFactory.provideGatewayRepository() }
    private val dataCapRepository: DataCapRepository by lazy { repositoryFactory.provideDataCapRepository() }
    internal val serviceHelper: ServiceHelper by lazy { serviceFactory.provideServiceHelper() }
    /**
     * The repository's listener is set to the manager as soon as it is built, so data-cap changes
     * reach it from then on.
     */
    val dataCapManager: DataCapManager by lazy {
        serviceFactory.provideDataCapManager(this).also {
            dataCapRepository.listener = it
        }
    }
    val appVersion: String
        get() = repository.appVersion

    private var customerId: String?
        get() = repository.customerId
        set(value) {
            repository.customerId = value
        }

    /**
     * targetState is only logged. The state is always recomputed from component status, so a
     * caller cannot force a state through this method.
     */
    override fun requestStateCheck(targetState: HybridLinkState?) {
        HLog.d("Request state is $state and target state is $targetState")
        emitState()
    }

    private val powerTracker: PowerTracker by lazy { serviceFactory.providePowerTracker() }

    private val wakeLockManager: WakeLockManager by lazy { serviceFactory.provideWakeLockManager(applicationContext) }
    /**
     * Wake lock: entering any registered state cancels the 30-second registration timeout and
     * acquires the lock, and leaving a registered state releases it. Native traffic: INACTIVE
     * disables the native service, a state that forbids failover enables the service with traffic
     * off, and a failover-permitted state turns traffic on. Example: going from INACTIVE to a
     * failover-permitted state reaches the else branch and calls enableService(true). Going from
     * one failover-permitted state to another hits the empty branch, so the native layer is not
     * called again.
     */
    private fun handleServiceState(state: HybridLinkState, previousState: HybridLinkState) {
        when {
            state.isRegistered() -> {
                timeoutJob?.cancel()
                timeoutJob = null
                wakeLockManager.enableWakeLock()
            }
            previousState.isRegistered() -> {
                wakeLockManager.releaseWakeLock()
            }
        }
        when {
            state == INACTIVE -> {
                sharedPreferenceHelper.socketTrafficState = "Service disabled"
                NativeBridge.disableService()
            }
            !state.isFailoverPermitted() -> {
                sharedPreferenceHelper.socketTrafficState = "Service enabled, Traffic disabled. State that disabled traffic $state"
                NativeBridge.enableService(false)
                HLog.d("State is $state, disable failover")
            }
            previousState != INACTIVE && previousState.isFailoverPermitted() -> { } //Socket already enabled, no need to alert server now.
            else -> {
                sharedPreferenceHelper.socketTrafficState = "Service enabled, Traffic enabled. State that enabled traffic $state"
                NativeBridge.enableService(true)
                HLog.d("State was $previousState, enable failover")
            }
        }
    }


    val currentState: Flow<HybridLinkState?> get() = _currentState

    val gatewayInfo get() = ServerInfo(gatewayRepository.gatewayAddress, gatewayRepository.gatewayPort)

    private val socketSequenceId get() = gatewayRepository.socketSequenceId

    internal var serverStateListener: ServerListener? = null
    private var serviceState: ServiceState? = null
    val permissions get() = permissionHelper.permissions

    /**
     * Evaluated once at construction. When hybridService is null it takes the service class name
     * from config, and every later start, stop and notification call uses this value.
     */
    internal var _hybridService: Class<out HybridLinkService> = hybridService ?: config.getServiceName(applicationContext)

    var authorisationBehaviour
        get() = gatewayRepository.authorisationType
        set(value) { gatewayRepository.authorisationType = value }

    var handsetName
        get() = repository.handsetName
        set(value) {
            repository.handsetName = value
            emitState()
        }

    var serviceActivationListener: ServiceActivationListener? = null

    /**
     * Rejects names that DeviceName does not accept and leaves the stored name unchanged. A valid
     * name goes through the handsetName setter, which also triggers a state recomputation.
     */
    fun updateHandsetName(name: String): Boolean {
        return if (DeviceName.isValid(name)) {
            handsetName = name
            true
        } else {
            false
        }
    }

    /**
     * A blank version removes any custom override and returns false. Otherwise the input is
     * expanded against config into a full version string, which is stored as the override only if
     * AppVersion accepts that full string, not the raw input.
     */
    fun updateAppVersion(version: String): Boolean {
        if (version.isBlank()) {
            repository.removeCustomAppVersion()
        }
        val fullOverrideVersion = AppVersionHelper.getFullOverrideVersion(config, version)

        return if (version.isBlank() || !AppVersion.isValid(fullOverrideVersion)) {
            false
        } else {
            repository.overrideAppVersion(fullOverrideVersion)
            true
        }
    }

    /**
     * A blank id clears the stored customer id and counts as success. An invalid id returns false
     * and keeps the previous value.
     */
    fun setCustomerId(customerId: String): Boolean {
        if (customerId.isBlank()) {
            this.customerId = null
            return true
        }
        return if (CustomerId.isValid(customerId)) {
            this.customerId = customerId
            true
        } else {
            false
        }
    }

    /**
     * Background location is needed only when location reporting is configured and the device runs
     * Android 10 (API 29) or later, where background location is a separate permission.
     */
    val isBackgroundLocationRequired get() = config.isReportLocationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private var observeGatewayResponseJob: Job? = null
    private var observeServiceAlertManagerJob: Job? = null

    private var permissionsCheckJob: Job? = null

    val isServiceEnabled get() = repository.isServiceEnabled

    //region Permissions Helper
    private val permissionHelper by lazy { serviceFactory.providePermissionHelper(this) }
    //endregion Permissions Helper

    //region Traffic Data Watchers
    private val nativeCellTrafficStatsWatcher: NativeTrafficDataWatcher by lazy { serviceFactory.provideCellTrafficStatsWatcher() }
    private val nativeWifiTrafficStatsWatcher: NativeTrafficDataWatcher by lazy { serviceFactory.provideWifiTrafficStatsWatcher() }
    //endregion Traffic Data Watchers
    @Synchronized
    internal fun emitState() {
        emitStateJob?.cancel()
        emitStateJob = null

        emitStateJob = scope.launch {
            yield()

            // The state is computed and assigned on the main thread, so the state setter and its
            // wake lock and native side effects always run there. state is assigned before the
            // flows are updated, so collectors see a value whose side effects have already been
            // applied.
            withContext(Dispatchers.Main) {
                val info = toServiceInfo()
                state = info.status
                _currentState.value = info.status
                _serviceInfo.value = info
            }
        }
    }

    internal fun getDiagnostic(isFull: Boolean): Diagnostic {
        val isPrivacyEnabled = config.isDiagnosticPrivacyEnabled
        return buildDiagnosticPayload(isFull, isPrivacyEnabled)
    }

    /**
     * Sends the diagnostics to the server
     *
     * @param freeformText the freeform text to send with the diagnostics
     * @return A [LiveData] object that emits a [Result] object when the diagnostics are sent. Should always be a SUCCESS , however will return a FAILURE if there is an error sending the diagnostics
     */
    internal fun sendDiagnostic(freeformText: String? = null): LiveData<Result?> {
        // Unlike getDiagnostic, this always builds the full payload and appends the caller's free
        // text. An IllegalStateException from the repository is logged and turned into a failure
        // LiveData instead of being rethrown.
        val isPrivacyEnabled = config.isDiagnosticPrivacyEnabled
        val diagnostic = buildDiagnosticPayload(true, isPrivacyEnabled)
        freeformText?.let {
            diagnostic.appendToPayload(it)
        }
        return try {
            diagnosticsRepository.sendDiagnostic(diagnostic)
        } catch (exception: IllegalStateException) {
            HLog.e("Error sending diagnostic. $exception")
            sendDiagnosticFailure("Error sending diagnostic. ")
        }
    }

    private val diagnosticsRepository: DiagnosticsRepository by lazy { serviceFactory.provideDiagnosticsRepository() }

    /**
     * Starts monitoring the network.
     */
    internal fun startNetworkMonitoring(): NetworkMonitoringResult {
        // A repeated start returns AlreadyRunning without validating again or restarting anything.
        if (isMonitoring().value) {
            return NetworkMonitoringResult.AlreadyRunning
        }

        // Validation needs the enabled flag, the current server manager (null until gateway server
        // info arrives) and whether the data cap is exhausted. Any Denied result is converted into
        // a caller-facing result and nothing is started.
        val isOutOfData = state == OUT_OF_DATA

        val permissionResult = NetworkMonitoringHelper.performNetworkMonitoringValidation(
            serviceEnabled = enabled.get(),
            serverManager = server,
            gatewayManager = gatewayManager,
            isDataCapReached = isOutOfData
        )

        if (permissionResult is NetworkMonitoringValidationResult.Denied) {
            return permissionResult.toNetworkMonitoringResult(applicationContext)
        }

        // The gateway manager starts monitoring before the server manager, and the monitoring flag
        // turns true only after both calls return.
        gatewayManager.startNetworkMonitoring()
        server?.startNetworkMonitoring()
        if (!_isMonitoring.tryEmit(true)) {
            scope.launch {
                _isMonitoring.emit(true)
            }
        }
        return NetworkMonitoringResult.Success
    }

    /**
     * Indicates if network monitoring is running.
     *
     * @return A [StateFlow] that contains `true` if monitoring started, `false` otherwise.
     */
    fun isMonitoring(): StateFlow<Boolean> = _isMonitoring

    /**
     * Stops monitoring the current network.
     */
    internal fun stopNetworkMonitoring() {
        // When monitoring is not running this returns at once, without a state check.
        if (!isMonitoring().value) {
            return
        }

        // The managers are stopped in a coroutine, but the monitoring flag is cleared right away.
        // isMonitoring therefore reads false before the managers have actually stopped, and each
        // manager is stopped only if it reports that it is still monitoring.
        scope.launch {
            if (gatewayManager.isMonitoring()) {
                gatewayManager.stopNetworkMonitoring()
            }

            if (server?.isMonitoring == true) {
                server?.stopNetworkMonitoring()
            }
        }

        if(!_isMonitoring.tryEmit(false)) {
            scope.launch {
                _isMonitoring.emit(false)
            }
        }

        // Recomputes the state so that consumers see the effect of monitoring having stopped.
        requestStateCheck(null)
    }

    /**
     * Called once phone permission is granted. Wi-Fi state tracking is started and cellular state
     * is told, so both can begin reading data that needed the permission.
     */
    internal fun onPhonePermissionGranted() {
        wifiState.start()
        cellularState.onPermissionGranted()
    }

    @Deprecated(
        message = "This function is deprecated and will be removed in a future release.",
        replaceWith = ReplaceWith("gatewayManager.onAppEnteredForeground()"),
        level = DeprecationLevel.WARNING
    )
    internal fun onEnteredForeground() {
        vpnObserver.onAppEnteredForeground()
        gatewayManager.onAppEnteredForeground()
    }

    /**
     * Collects everything the gateway needs to register this handset. It throws
     * HandsetNameNotFoundException if no handset name has been set.
     */
    internal fun buildRegistrationPayload(
        gatewayManagerState: GatewayManager.State,
        isLocationRequired: Boolean = false
    ): RegistrationMessage {
        val powerInfoState = powerTracker.getPowerInfoState()
        // The state check runs asynchronously, so the value read next is the last state already
        // published, or INACTIVE if none has been computed yet.
        requestStateCheck(null)
        val currentState = _currentState.value ?: INACTIVE
        val status = RegistrationHelper.getStatus(gatewayManagerState, isLocationRequired, userLocation != null, currentState)
        val wifiInfo = gatewayManager.getWifiInfo(true)
        val cellState = getCellState()
        // Before the message is built, the server manager is told whether the cellular link
        // currently counts as connected.
        server?.onCellularInfoUpdated(cellState.status == ConnectionState.CONNECTED)
        // Reports FLOWING when Wi-Fi traffic is flowing. Otherwise the cellular socket's traffic
        // state is used, so traffic on either path marks the handset as flowing.
        val trafficState = if (wifiSocket.trafficFlowingState == TrafficState.FLOWING) {
            TrafficState.FLOWING
        } else {
            cellSocket.trafficFlowingState
        }
        val latLong = userLocation?.toLatLongString()
        // Location is sent only when reporting is enabled in config and the caller asked for it. A
        // null userLocation, for example after a gateway disconnect, sends no location.
        val location = if (config.isReportLocationEnabled && isLocationRequired) latLong else null
        val appVersion = repository.appVersion
        val androidReleaseVersion = AppVersionHelper.getAndroidReleaseVersion()
        val batteryLevel = powerInfoState.batteryLevel
        val powerSource = powerInfoState.powerSource.toString().lowercase(Locale.ROOT)
        val powerSaverMode = PowerInfoState.powerSaverModeValue(powerInfoState)
        val handsetNameUnwrapped = handsetName ?: throw HandsetNameNotFoundException()
        val phoneId = repository.phoneId
        val sequenceId = socketSequenceId
        val usageInfo = dataCapManager.usageInfo
        return RegistrationMessage(
            1,
            appVersion,
            androidReleaseVersion,
            batteryLevel,
            powerSource,
            powerSaverMode,
            handsetNameUnwrapped,
            "android",
            handsetModel,
            status,
            trafficState,
            wifiInfo,
            cellState,
            phoneId,
            sequenceId,
            usageInfo,
            location
        )
    }

    private fun buildDiagnosticPayload(isFull: Boolean, isPrivacyEnabled: Boolean): Diagnostic {
        return Diagnostic.fromDetails(
            privacy = isPrivacyEnabled,
            isFull = isFull,
            hybridLinkState = state,
            sharedPreferenceHelper = sharedPreferenceHelper,
            gatewayManager = gatewayManager,
            server = server,
            cellularState = cellularState,
            cellTrafficWatcher = nativeCellTrafficStatsWatcher,
            wifiTrafficWatcher = nativeWifiTrafficStatsWatcher,
            isVpnDetected = vpnObserver.isVpnDetected
        )
    }

    /**
     * The first server info creates the server manager, registers this class as its listener, and
     * starts it only if the service is already enabled. Otherwise enable starts it later. Once the
     * manager exists, it is only given a new endpoint when the IP or port differs, and an
     * identical endpoint is ignored.
     */
    internal fun onGatewayServerInfo(serverInfo: ServerInfo) {
        if (server == null) {
            server = serviceFactory.provideServer(serverInfo,cellSocket, scope, this)
            HLog.d("Service constructing a server with address $serverInfo $enabled")
            server?.setServerListener(this)
            if (enabled.get()) {
                server?.start()
            }
        } else if (isNewServerDetails(serverInfo)) {
            val isEnabled = enabled.get()
            HLog.d("Update server endpoint $serverInfo. Service enabled? $isEnabled")
            server?.updateEndpoint(serverInfo)
        }
    }

    internal fun onServiceActivationSuccessful(macAddress: String) {
        serviceActivationListener?.onServiceActivatedSuccessfully(macAddress)
    }

    /**
     * True when either the IP or the port differs from the current server's, and also when the
     * server or its info is null.
     */
    private fun isNewServerDetails(serverInfo: ServerInfo) = (
            this.server?.serverInfo?.ip != serverInfo.ip
                    || this.server?.serverInfo?.port != serverInfo.port
            )

    /**
     * cellularState.start runs on every call, before the guard, so a repeated enable still
     * restarts cellular tracking.
     */
    internal fun enable(context: Context) {
        cellularState.start()
        // Cancels a disable still pending from an earlier call, before the enabled guard.
        disableJob?.cancel()
        disableJob = null
        // If a pending disable was cancelled before it cleared the flag, enabled is still true, so
        // the method returns here and the components that are already running keep running.
        if (enabled.get()) {
            return
        }

        if (!isFirstTimeEnabled) {
            NativeBridge.prepareWifiAndCellThreads()
            isFirstTimeEnabled = true
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        vpnObserver.start()

        nativeCellTrafficStatsWatcher.start()
        nativeWifiTrafficStatsWatcher.start()
        wifiState.start()
        setAppVersionFromContext(context)

        // Opens a 30-second registration window. While this job is still running, toServiceInfo
        // tells calculateState that the window is open. If the service is still not registered
        // when the window closes, the state is checked again so the timeout is reflected.
        timeoutJob = scope.launch {
            delay(30000)
            yield()
            if (!state.isRegistered()) {
                requestStateCheck(null)
            }
        }

        // The permission check is skipped if the service has already dropped back to INACTIVE by
        // then.
        permissionsCheckJob = scope.launch {
            //Wait 10 seconds before checking permissions
            delay(10000)
            yield()
            if (state != INACTIVE) {
                confirmGrantedPermissions()
            }
        }

        // Both collectors start before the enabled flag turns true, so no gateway detail or alert
        // state published during start-up is missed.
        observeGatewayResponse()
        observeServiceAlertManager()

        // The flag turns true before server?.start and gatewayManager.start, so their callbacks
        // and a following startNetworkMonitoring see the service as enabled.
        enabled.compareAndSet(false, true)
        server?.start()

        powerTracker.start(applicationContext)

        gatewayManager.start()

        // Checks once an hour (3,600,000 ms) whether the data cap is due for reset. disable
        // cancels the job.
        dataCapMonitor = capResetWatcher.startCoroutineTimer(repeatMillis = 3_600_000) {
            dataCapManager.resetCapIfDue()
        }

        permissionReceiver.register(applicationContext)

        requestStateCheck(STANDBY_NON_FAILOVER)
        sharedPreferenceHelper.serviceUptime = Diagnostic.formatDiag(Date())
    }


    private val wifiState: WifiState by lazy { serviceFactory.provideWifiState() }
    private val cellularState: CellularState by lazy { serviceFactory.provideCellState() }


    //region setAppVersion
    private fun setAppVersionFromContext(context: Context){
        repository.updateAppVersionFromContext(config ,context)
    }
    //endregion setAppVersion

    private fun observeGatewayResponse() {
        observeGatewayResponseJob?.cancel()
        observeGatewayResponseJob = null

        observeGatewayResponseJob = scope.launch {
            gatewayManager.gatewayDetails.collectLatest {
                handleGatewayResponse(it)
            }
        }
    }

    /**
     * A fresh location is requested on every gateway connection when reporting is enabled. The
     * result arrives later through onLocationUpdated.
     */
    internal fun onGatewayConnected() {
        if(config.isReportLocationEnabled) {
            locationHandler.requestCurrentLocation()
        }
    }

    /**
     * The location is cleared on disconnect, so a later registration cannot report a position
     * taken before reconnecting.
     */
    internal fun onGatewayDisconnected() {
        server?.onGatewayDisconnected()
        userLocation = null
    }

    private fun observeServiceAlertManager() {
        observeServiceAlertManagerJob?.cancel()
        observeServiceAlertManagerJob = null

        observeServiceAlertManagerJob = scope.launch {
            // ServiceAlertStateComparator decides which alert states count as equal, and equal
            // consecutive states are not handled again.
            serviceAlertManager.state.distinctUntilChanged(ServiceAlertStateComparator)
                .collectLatest { handleServiceAlertState(it) }
        }
    }

    override fun onGatewayPingRequested() {
        server?.sendPing()
    }

    override fun onGatewayResponse(gateway: Gateway) {
        // Only handle this if the gateway manager is not stopped
        if (!gatewayManager.isCurrentState(STOPPED) && (gateway.ackTimestamp == null)) {
            if (server?.state == ServerManager.State.CONNECTED) {
                val handsetNameUnwrapped = handsetName ?: throw HandsetNameNotFoundException()

                val message = ServiceActivationMessage.from(
                    gateway = gateway,
                    handsetName = handsetNameUnwrapped,
                    appVersion = appVersion,
                    phoneId = repository.phoneId,
                    customerId = customerId
                )

                if (message != null) {
                    server?.sendServiceActivation(gateway, message)
                }
            }
        }
    }

    /**
     * Each new collector first gets a freshly computed ServiceInfo, followed by the StateFlow's
     * current value, which is null until the first emitState finishes.
     */
    val serviceInfo: Flow<ServiceInfo?> get() = _serviceInfo.onStart { emit(toServiceInfo()) }

    /**
     * Asks the user to exempt the app from battery optimisations when the device brand is in the configured list.
     *
     * @param activity The context used to open the system settings page.
     */
    fun requestDontOptimiseBattery(activity: Context) {
        HLog.d(
            "Request ignore battery optimizations for device " +
                    "\nBrand: ${Build.BRAND}" +
                    "\nModel: ${Build.MODEL}" +
                    "\nDevice: ${Build.DEVICE}" +
                    "\nManufacturer: ${Build.MANUFACTURER}"
        )

        if (!isInBatteryRestrictionsList()) {
            HLog.d("Request ignore battery optimizations for device ignored. Not in the list.")
            return
        }

        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
            val intent = Intent()
            if (powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            } else {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:${activity.packageName}")
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Compares the device brand with each configured entry, ignoring case.
     */
    fun isInBatteryRestrictionsList(): Boolean =
        config.optimizedDevices.any { it.equals(AppVersionHelper.getBrand(), true) }

    fun recordTraffic() {
        NativeBridge.recordTraffic()
    }

    fun stopRecordingTraffic() {
        NativeBridge.stopRecordingTraffic()
    }

    /**
     * Starts the platform service component, then checks after SERVICE_START_DELAY whether the
     * service ever left INACTIVE, and asks serviceHelper to validate the service details if it did
     * not. Each call replaces any pending check. The enabled preference is stored at once, without
     * waiting for that check.
     */
    internal fun startService() {
        serviceHelper.start(applicationContext, _hybridService)

        serviceDelayedStartJob?.cancel()
        serviceDelayedStartJob = null

        serviceDelayedStartJob = scope.launch {
            delay(SERVICE_START_DELAY)
            yield()

            if (state == INACTIVE) {
                serviceHelper.validateServiceDetails(applicationContext, _hybridService.name)
            }
        }

        repository.isServiceEnabled = true
    }

    /**
     * The pending start check is cancelled first, so validation cannot run after the service has
     * been stopped.
     */
    internal fun stopService() {
        serviceDelayedStartJob?.cancel()
        serviceDelayedStartJob = null
        serviceHelper.stop(applicationContext, _hybridService)
        repository.isServiceEnabled = false
    }

    /**
     * Returns at once and does the teardown in a coroutine. The yield before the flag is cleared
     * gives a following enable the chance to cancel this job, so an enable right after a disable
     * keeps the service running.
     */
    internal fun disable() {
        if (!enabled.get()) {
            return
        }

        disableJob?.cancel()

        disableJob = scope.launch {
            yield()
            enabled.compareAndSet(true, false)
            // Lifecycle observers must be removed on the main thread. This matches enable, which
            // adds the observer.
            withContext(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
            }

            dataCapMonitor?.cancel()
            timeoutJob?.cancel()
            timeoutJob = null
            permissionsCheckJob?.cancel()
            observeGatewayResponseJob?.cancel()
            observeGatewayResponseJob = null
            observeServiceAlertManagerJob?.cancel()
            observeServiceAlertManagerJob = null

            // Monitoring is stopped before the gateway manager, server manager, watchers and
            // trackers. The enabled flag is already false, so the final state check calculates the
            // state with the service disabled.
            stopNetworkMonitoring()
            gatewayManager.stop()
            vpnObserver.stop()
            server?.stop()
            nativeCellTrafficStatsWatcher.stop()
            nativeWifiTrafficStatsWatcher.stop()
            wifiState.stop()
            cellularState.stop()
            powerTracker.stop(applicationContext)
            permissionReceiver.unregister(applicationContext)

            requestStateCheck(INACTIVE)
            sharedPreferenceHelper.serviceUptime = "Service disabled"
            userLocation = null
            serviceHelper.dismissLocalNotifications(applicationContext, _hybridService)
        }
    }

    /**
     * Stops only the power tracker and the permission receiver. The other components are left to
     * disable.
     */
    fun onServiceDestroy() {
        powerTracker.stop(applicationContext)
        permissionReceiver.unregister(applicationContext)
    }

    /**
     * serviceState is created on first use. The Wi-Fi and cellular disconnect flags, the enabled
     * flag, whether the 30-second registration window is still open, and whether a VPN is detected
     * while VPN detection is configured all feed calculateState.
     */
    private suspend fun toServiceInfo(): ServiceInfo {
        if (null == serviceState) {
            serviceState = serviceFactory.provideServiceState(applicationContext)
        }
        val cellularInfo = cellularState.toCellularInfo(server?.pingTracker, getNetworkQuality(server))
        val wifiInfo = gatewayManager.getWifiInfo(false)
        val serviceState = this.serviceState ?: throw IllegalArgumentException("Required value was null.")

        val registrationState = serviceState.calculateState(
            cellularInfo.status == ConnectionState.DISCONNECTED,
            wifiInfo.status == ConnectionState.DISCONNECTED,
            enabled.get(),
            timeoutJob?.isCompleted == false,
            gatewayManager,
            server,
            cellularInfo.dataSimStatus,
            vpnObserver.isVpnDetected && config.detectVpn
        )

        val serverInfo = server?.serverInfo
        val throughputInfo = gatewayManager.throughput
        // A missing handset name throws only while the service is marked enabled in the
        // repository. Otherwise an empty name is used so that the state can still be shown.
        val handsetNameUnwrapped = handsetName ?: if(isServiceEnabled) throw HandsetNameNotFoundException() else ""
        return ServiceInfo(
            1,
            status = registrationState,
            wifiInfo = wifiInfo,
            cellularInfo = cellularInfo,
            serverInfo = serverInfo,
            throughput = throughputInfo,
            chosenSmartphone = chosenSmartphone,
            routerName = routerName,
            routerMac = macAddress,
            manufacturerName = manufacturerName,
            handsetName = handsetNameUnwrapped,
        )
    }

    /**
     * An unavailable cellular socket gives OFF with 0 and a disconnected server gives ERROR with
     * 0. Otherwise the quality comes from the server's ping tracker. Example: with a usable
     * cellular socket but no server created yet, the result is null.
     */
    private fun getNetworkQuality(server: ServerManager?) = if(cellSocket.isUnavailable()) {
        NetworkQualityData(NetworkQuality.OFF, 0)
    } else if(server?.state == DISCONNECTED){
        NetworkQualityData(NetworkQuality.ERROR, 0)
    } else {
        server?.pingTracker?.getQuality()
    }

    internal suspend fun resetTrafficStats() {
        nativeCellTrafficStatsWatcher.reset()
    }

    private fun getCellState(): CellularInfo =
        cellularState.toCellularInfo(server?.pingTracker, getNetworkQuality(server))

    var serviceDelayedStartJob: Job? = null

    internal fun onStartingStateTimeout() = server?.onStartingStateTimeout()

    /**
     * The state is recomputed first, then the change is forwarded to the gateway manager
     * registered as serverStateListener.
     */
    override fun onServerStateChange(newState: ServerManager.State) {
        requestStateCheck(null)
        serverStateListener?.onServerStateChange(newState)
    }

    private val vpnObserver: VpnObserver by lazy { serviceFactory.provideVpnObserver() }
    private val permissionReceiver: PermissionsBroadcastReceiver by lazy { serviceFactory.providePermissionsBroadcastReceiver(this) }

    private val serviceAlertManager: ServiceAlertManager by lazy { serviceFactory.provideServiceAlertManager(this) }
    private val locationHandler by lazy { serviceFactory.provideLocationHandler(this) }
    /**
     * One lifecycle observer covers both the gateway manager and the VPN observer. enable adds it
     * and disable removes it.
     */
    private val observer by lazy { serviceFactory.provideLifecycleObserver(listOf(gatewayManager, vpnObserver)) }

    private var _isMonitoring = MutableStateFlow(false)

    private val capResetWatcher by lazy {
        SuspendCoroutineTimer(
            dispatcher = dispatcher
        )
    }
    private var dataCapMonitor: Job? = null

    /**
     * Has no replay and no buffer, so tryEmit drops the value when nobody is collecting and fails
     * when a collector has to receive it. In that case the message is sent with a suspending emit
     * in a coroutine. routerLongMessage also removes consecutive duplicates for each collector.
     */
    private val _routerLongMessage = MutableSharedFlow<String>()
    val routerLongMessage get() = _routerLongMessage.distinctUntilChanged()

    /**
     * Blank long messages, and messages whose long text matches the last stored router message,
     * are ignored. For a new message it is emitted, shown as a notification, and then stored as
     * the last message, so the same text arriving again is suppressed.
     */
    override fun onRouterMessageReceived(routerMessage: RouterMessage) {
        val lastRouterMessage = gatewayRepository.lastRouterMessage
        if((routerMessage.longMessage == lastRouterMessage?.longMessage) || routerMessage.longMessage.isBlank()){
            return
        }

        if(!_routerLongMessage.tryEmit(routerMessage.longMessage)){
            scope.launch {
                _routerLongMessage.emit(routerMessage.longMessage)
            }
        }
        serviceHelper.showRouterMessageNotification(applicationContext, _hybridService, routerMessage)
        gatewayRepository.lastRouterMessage = routerMessage
    }

    /**
     * When every permission is granted, cellular tracking is started. Otherwise a notification is
     * shown, and only if config enables permission notifications.
     */
    fun confirmGrantedPermissions() {
        if (PermissionHelper.hasGrantedAllPermissions(applicationContext, permissions)) {
            cellularState.start()
            return
        }
        if(config.isPermissionsNotificationEnabled) {
            serviceHelper.showNotGrantedPermissionsNotification(applicationContext, _hybridService)
        }
    }

    /**
     * A null location clears the stored one, so later registrations send no location.
     */
    override fun onLocationUpdated(location: Location?) {
        userLocation = location
    }
}
