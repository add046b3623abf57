/*
 * Runs the registration exchange between the device and a Wi-Fi gateway. It sends registration
 * messages over the Wi-Fi socket and receives the gateway's replies through a
 * RegistrationProcessor, which calls onRegistrationResponse. From there handleGateway creates,
 * persists or refreshes the matching Gateway, and setStateForGate picks a State and reschedules
 * the next send through updateMessageFrequency and performSendMessage. Each send with a timeout
 * arms a short timer: a reply cancels it, and a missed reply either resends or drops the state to
 * NO_GATE. Socket, server, app lifecycle and repository callbacks reset or nudge this loop, and
 * setState saves diagnostic snapshots and publishes a GatewayResponse on gatewayDetails.
 */
package com.norlalia.hybridlink

import android.database.sqlite.SQLiteConstraintException
import com.norlalia.hybridlink.cellular.AppLifecycleListener
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.gateway.Gateway.AuthorisationStatus
import com.norlalia.hybridlink.gateway.GatewayMessageListener
import com.norlalia.hybridlink.gateway.GatewayServiceStatus
import com.norlalia.hybridlink.gateway.RegistrationResponse
import com.norlalia.hybridlink.gateway.RouterDataCap
import com.norlalia.hybridlink.gateway.RouterMessage
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.gateway.Throughput
import com.norlalia.hybridlink.gateway.auth.AuthorisationListener
import com.norlalia.hybridlink.gateway.auth.AuthorisationType
import com.norlalia.hybridlink.helpers.BroadcastInterval
import com.norlalia.hybridlink.helpers.BroadcastIntervalUtils
import com.norlalia.hybridlink.helpers.MessageFrequencyResult
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.netquality.NetworkQuality
import com.norlalia.hybridlink.netquality.NetworkQualityData
import com.norlalia.hybridlink.processors.RegistrationProcessor
import com.norlalia.hybridlink.repository.GatewayRepository
import com.norlalia.hybridlink.repository.GatewayRepositoryListener
import com.norlalia.hybridlink.server.ServerListener
import com.norlalia.hybridlink.server.ServerManager
import com.norlalia.hybridlink.service.HybridLinkState
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import com.norlalia.hybridlink.sockets.SocketListener
import com.norlalia.hybridlink.sockets.SocketState
import com.norlalia.hybridlink.util.PingTracker
import com.norlalia.hybridlink.util.SequenceNumber
import com.norlalia.hybridlink.util.isAvailableButNoTraffic
import com.norlalia.hybridlink.util.isUnavailable
import com.norlalia.hybridlink.util.moshi.MoshiHelper
import com.norlalia.hybridlink.wifi.WifiInfo
import com.norlalia.hybridlink.wifi.WifiState
import com.norlalia.hybridlink.gateway.Gateway.Companion.updateDetailsIfRequired
import com.norlalia.jni.NativeBridge
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Owns the registration loop for one Wi-Fi socket. It registers itself as the socket's listener
 * and the repository's listener, and is also called back on app lifecycle and server state
 * changes.
 */
class GatewayManager(
    internal val service: Service,
    internal val wifiSocket: NativeSocket,
    private val repository: GatewayRepository,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private var sequenceNumber: SequenceNumber = SequenceNumber(),
    internal val moshiHelper: MoshiHelper = MoshiHelper(),
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val wifiState: WifiState,
    val pingTracker: PingTracker = PingTracker(wifiSocket.type),
) : GatewayRepositoryListener, SocketListener, AppLifecycleListener, ServerListener {

    /**
     * Gateway address and port are read from the repository once, at construction, and become the
     * socket's fixed destination in init.
     */
    internal val gatewayAddress: ServerInfo = ServerInfo(repository.gatewayAddress, repository.gatewayPort)
    /**
     * Read only once, so a later change in the repository does not reach calculateMessageFrequency
     * until a new manager is built.
     */
    private val isForegroundPerformanceEnabled = repository.isForegroundPerformanceEnabled
    /**
     * Keeps the sent and received message history that feeds hadPreviousResponse and the
     * diagnostic text.
     */
    private val gatewayHistoryManager: GatewayHistoryManager by lazy {
        GatewayHistoryManager()
    }
    /**
     * Backing flow for gatewayDetails; it is written by setState, handleGatewayDetails and
     * clearGatewayDetails, and setStateForGate reads its chosenSmartphone.
     */
    private val _gatewayDetails = MutableStateFlow(GatewayResponse.DEFAULT)
    /**
     * Last service status reported by the gateway; together with isActiveDevice it decides which
     * standby state an approved gateway maps to.
     */
    private var gatewayServiceStatus: GatewayServiceStatus = GatewayServiceStatus.INACTIVE

    val gatewayDetails: StateFlow<GatewayResponse>
        get() = _gatewayDetails
    /**
     * Latest Wi-Fi SSID from wifiState, or null before the first update; stored on new and updated
     * gateways.
     */
    private var ssid: String? = null

    var gatewayAuthorisationListener: AuthorisationListener? = null
    var managerListener: GatewayManagerListener? = null
    internal var messageListener: GatewayMessageListener? = null

    /**
     * The processor is added here so every packet the socket decodes as a registration response
     * goes to onRegistrationResponse.
     */
    init {
        wifiSocket.setDestination(gatewayAddress.ip, gatewayAddress.port)
        wifiSocket.socketListener = this
        wifiSocket.addSocketDataProcessor(RegistrationProcessor(moshiHelper) { onRegistrationResponse(it) })
        repository.gatewayRepositoryListener = this
    }

    // The Gateway that responded to the last registration request
    // If gateway responded last, set as active gateway
    // If no response from a gateway or new active gateway responded to last message, set active gateway to null
    internal var activeGateway: Gateway? = null
        private set
    /**
     * Overwritten with each registration response, so it may become null again if a response
     * carries none.
     */
    var throughput: Throughput? = null
        private set
    // Used to avoid parallel access and updates
    private val sendMutex = Mutex()
    /**
     * Changed only through setState, which runs its side effects only when the value actually
     * changes.
     */
    internal var state: State = State.STOPPED
    /**
     * Previous service state seen by handleNewState; stop resets it to null.
     */
    private var lastServiceState: HybridLinkState? = null
    internal var isLocationRequired: Boolean = false
    internal var lastSendTime: Long = 0
    /**
     * Last interval chosen by handleNewMessageFrequency; isFailoverActive reads it to pick the
     * response window in hadPreviousResponse.
     */
    private var currentMessageFrequency: Long? = null
    private var isInForeground = false
    private var _isMonitoring = false
    private var isActiveDevice = false
    private var sendMessageJob: Job? = null
    private var timeoutJob: Job? = null
    private var observeWifiDetailsJob: Job? = null
    private var observeStateJob: Job? = null
    private var noGatewayStateJob: Job? = null
    private var insertNewGatewayJob: Job? = null
    private var firstMessageJob: Job? = null
    /**
     * True for 120 seconds after activateRapidComms; passed to calculateMessageFrequency as the
     * startup window.
     */
    private var isInRapidCommsWindow = false
    /**
     * Time the socket last became usable, or null while it is unavailable; shown in full
     * diagnostics.
     */
    private var lastWifiUpdatedTimestamp: Date? = null
    /**
     * Previous server state, used to act only on transitions into CONNECTED or out of it.
     */
    private var lastServerState: ServerManager.State? = null

    /**
     * New gateways start APPROVED when the repository is set to auto-agree and PENDING otherwise,
     * so only the second case asks the authorisation listener.
     */
    private fun getAuthorisationStatus(): AuthorisationStatus {
        return if (repository.authorisationType == AuthorisationType.AUTO_AGREE) {
            AuthorisationStatus.APPROVED
        } else {
            AuthorisationStatus.PENDING
        }
    }

    /**
     * Each state carries a flag that is true for the five connected states and false for STOPPED,
     * NO_GATE, DENIED and PENDING; isStandbyOrActive reads it.
     */
    enum class State(private val approvedAndConnected: Boolean) {
        ACTIVE(true),
        STANDBY(true),
        CHOOSING_SMARTPHONE(true),
        STANDBY_STARTING(true),
        STANDBY_FAILOVER(true),
        STOPPED(false),
        NO_GATE(false),
        DENIED(false),
        PENDING(false),
        ;

        fun isServiceApprovedAndConnected() = approvedAndConnected
    }

    /**
     * Applies a transition and its side effects in order, and does nothing when the value equals
     * the current state.
     */
    private fun setState(value: State) {
        if (value != state) {
            // Leaving STOPPED for any state, or entering NO_GATE, opens the 120-second rapid comms
            // window.
            if (state == State.STOPPED || value == State.NO_GATE) {
                // Moving from Stopped to NO_GATE or from reset socket to NO_GATE.
                activateRapidComms()
            }

            // A fresh 20-second timer replaces any older one. If the state is still
            // STANDBY_STARTING when it fires, the service is told once, because
            // startingStateSocketRetries is capped by MAX_SOCKET_RESTARTS (1) until stop resets
            // it.
            if (value == State.STANDBY_STARTING) {
                startingStateJob?.cancel()
                startingStateJob = null
                startingStateJob = scope.launch {
                    delay(STATE_TIMEOUT)
                    yield()
                    try {
                        ensureActive()
                        if (state == State.STANDBY_STARTING && startingStateSocketRetries < MAX_SOCKET_RESTARTS) {
                            service.onStartingStateTimeout()
                            startingStateSocketRetries += 1
                        }
                    } catch (e: CancellationException) {
                        HLog.e("startingStateJob cancelled $e")
                    }
                }
            }

            // Disconnection is reported only when the previous state was not STOPPED, so the first
            // NO_GATE after start does not count as a lost gateway.
            if (state != State.STOPPED && value == State.NO_GATE) {
                service.onGatewayDisconnected()
            }

            // After 20 seconds still in NO_GATE with Wi-Fi connected, the network is requested
            // again and a diagnostic is sent. noGatewaySocketRetries limits this to once until
            // stop resets it.
            if (value == State.NO_GATE) {
                noGatewayStateJob?.cancel()
                noGatewayStateJob = null
                noGatewayStateJob = scope.launch {
                    delay(20_000)
                    yield()
                    if (state == State.NO_GATE && wifiState.isConnected() && noGatewaySocketRetries < 1) {
                        try {
                            ensureActive()
                            wifiSocket.reRequestNetwork("No gateway timeout reached. Re request network.")
                            service.sendDiagnostic()
                            noGatewaySocketRetries += 1
                        } catch (e: CancellationException) {
                            HLog.e("noGatewayStateJob cancelled $e")
                        }
                    }
                }
            }

            // Leaving NO_GATE cancels its pending re-request timer, so it cannot fire in a later
            // state.
            if (state == State.NO_GATE) {
                noGatewayStateJob?.cancel()
                noGatewayStateJob = null
            }

            // The four snapshots are built before state is reassigned below, so they record the
            // state being left, in basic and full forms, each with and without privacy masking.
            if (value == State.NO_GATE || value == State.STOPPED) {
                // Set previous state for diagnostics
                sharedPreferenceHelper.lastBasicGatewayDiagnostic = toDiagnostic(isFull = false, privacy = false)
                sharedPreferenceHelper.lastBasicPrivateGatewayDiagnostic = toDiagnostic(isFull = false, privacy = true)
                sharedPreferenceHelper.lastFullGatewayDiagnostic = toDiagnostic(isFull = true, privacy = false)
                sharedPreferenceHelper.lastFullPrivateGatewayDiagnostic = toDiagnostic(isFull = true, privacy = true)
                clearGatewayDetails()
            }

            HLog.d("Registration state change from $state to $value")
            // The new state is stored before the emit below; the emit passes value explicitly and
            // keeps the current chosenSmartphone and serverInfo.
            state = value

            scope.launch(dispatcher) {
                _gatewayDetails.emit(
                    toGatewayDetails(
                        state = value,
                        chosenSmartphone = _gatewayDetails.value.chosenSmartphone,
                        serverInfo = _gatewayDetails.value.serverInfo
                    )
                )
            }
        }
    }

    /**
     * Resets ping tracking and the sequence counter and moves to NO_GATE, which opens the rapid
     * comms window. It then starts both observers and sends a first message with a timeout, so a
     * silent gateway keeps the state at NO_GATE.
     */
    internal fun start() {
        HLog.e("Start")
        NativeBridge.enableService(false)
        pingTracker.resetPingTracker()
        sequenceNumber = SequenceNumber()
        setState(State.NO_GATE)
        observeServiceState()
        observeWifiState()
        sendMessageJob?.cancel()
        sendMessageJob = null
        sendGatewayMessage(isTimeoutEnabled = true)
    }

    /**
     * Collects the service state, skipping updates the comparator treats as equal; collectLatest
     * cancels handling of an older value when a newer one arrives.
     */
    private fun observeServiceState() {
        observeStateJob?.cancel()
        observeStateJob = null
        observeStateJob = scope.launch {
            service.currentState.distinctUntilChanged { old, new ->
                GatewayManagerServiceStateComparator(old, new)
            }.collectLatest { handleServiceState(it) }
        }
    }

    /**
     * Each Wi-Fi details update stores the SSID; a non-null SSID may be written to the active
     * gateway through ssidUpdated.
     */
    private fun observeWifiState() {
        observeWifiDetailsJob?.cancel()
        observeWifiDetailsJob = null
        observeWifiDetailsJob = scope.launch {
            wifiState.wifiDetails.collectLatest { details ->
                ssid = details.ssid
                ssid?.let { ssidUpdated(it) }
            }
        }
    }

    /**
     * Asks for the network again when the socket reports unavailable while wifiState says Wi-Fi is
     * connected, unless the socket is already restarting.
     */
    private fun validateWifiAvailability() {
        if (wifiSocket.isUnavailable() && wifiState.isConnected() && (wifiSocket.state != SocketState.RESTARTING)) {
            wifiSocket.reRequestNetwork("Wifi socket unavailable but wifiInfo is available. Retry.")
        }
    }

    /**
     * Sends at once when entering or leaving OUT_OF_DATA or NO_MOBILE. The property is compared
     * before it is overwritten, so a move from NO_MOBILE to any other state still sends.
     */
    internal fun handleNewState(lastServiceState: HybridLinkState) {
        HLog.d("Send on change in service info $lastServiceState ${shouldSendStateUpdateToGateway(this.lastServiceState, lastServiceState)}")
        if (shouldSendStateUpdateToGateway(this.lastServiceState, lastServiceState)) {
            sendGatewayMessage(isTimeoutEnabled = true)
        }
        this.lastServiceState = lastServiceState
    }

    /**
     * Restarting the timer on each call keeps the window 120 seconds long from the latest trigger,
     * not from the first one.
     */
    private fun activateRapidComms() {
        isInRapidCommsWindow = true
        firstMessageJob?.cancel()
        firstMessageJob = null
        firstMessageJob = scope.launch {
            delay(120_000L)
            yield()
            isInRapidCommsWindow = false
        }
    }

    /**
     * Example: null to NO_MOBILE gives true, OUT_OF_DATA to anything gives true, and a move
     * between two other states gives false.
     */
    private fun shouldSendStateUpdateToGateway(lastState: HybridLinkState?, newState: HybridLinkState?): Boolean {
        return lastState == HybridLinkState.OUT_OF_DATA || newState == HybridLinkState.OUT_OF_DATA || lastState == HybridLinkState.NO_MOBILE || newState == HybridLinkState.NO_MOBILE
    }

    /**
     * Passing true takes the next sequence number for an outgoing message; passing false repeats
     * the current one without advancing.
     */
    internal fun getWifiInfo(getNextSequence: Boolean): WifiInfo {
        val sequence =
            if (getNextSequence) sequenceNumber.next() else sequenceNumber.value
        return wifiState.getWifiInfo(sequence, pingTracker, activeGateway?.ssid, getNetworkQuality(pingTracker))
    }

    /**
     * Quality is OFF with value 0 when the socket is unavailable, ERROR with value 0 in NO_GATE,
     * and otherwise whatever the ping tracker measures.
     */
    private fun getNetworkQuality(pingTracker: PingTracker): NetworkQualityData {
        return if (wifiSocket.isUnavailable()) {
            NetworkQualityData(NetworkQuality.OFF, 0)
        } else if (state == State.NO_GATE) {
            NetworkQualityData(NetworkQuality.ERROR, 0)
        } else {
            pingTracker.getQuality()
        }
    }

    /**
     * Does nothing without an active gateway; a database constraint failure on update is logged
     * and not thrown.
     */
    private suspend fun ssidUpdated(ssid: String) {
        try {
            val gateway = activeGateway ?: return
            if (shouldUpdateSsid(gateway, ssid)) {
                gateway.ssid = ssid
                HLog.d("Update existing gate $gateway")
                repository.update(gateway)
            }
        } catch (e: SQLiteConstraintException) {
            HLog.e("Error saving gateway $e")
        }
    }

    /**
     * Rejects blank SSIDs, the "<unknown ssid>" placeholder and an SSID that is already stored, so
     * the repository is written only on a real change.
     */
    private fun shouldUpdateSsid(gateway: Gateway, ssid: String): Boolean {
        return ssid.isNotBlank() && ssid != UNKNOWN_SSID && gateway.ssid != ssid
    }

    /**
     * Cancels any pending timeout first, so it cannot fire for the message about to be sent. The
     * send runs on the injected dispatcher, and a new timeout is armed only when asked.
     */
    private fun sendGatewayMessage(isTimeoutEnabled: Boolean = false) {
        timeoutJob?.cancel()
        timeoutJob = null
        scope.launch {
            withContext(dispatcher) {
                sendRegistrationMessage()
            }
        }
        if (isTimeoutEnabled) {
            prepareSendTimeout()
        }
    }

    /**
     * Tells the ping tracker which sequence was dispatched, so a later reply with the same
     * sequence can be matched, and logs the JSON with source, destination and time.
     */
    internal fun recordSentMessage(sequence: Int, json: String) {
        HLog.d("send registration message successful")
        pingTracker.onDispatch(sequence)
        gatewayHistoryManager.recordSentMessage(
            RouterJSONMessage(
                wifiSocket.sourceSocketDetails, gatewayAddress, Date(), json
            )
        )
    }

    /**
     * The message type follows the repository's encryption setting at call time.
     */
    internal fun getMessageType(): MessageType {
        return if (repository.isEncryptionEnabled) {
            MessageType.REGISTRATION_ENCRYPTED
        } else {
            MessageType.REGISTRATION_UNENCRYPTED
        }
    }

    /**
     * Fires MESSAGE_TIMEOUT (1100 ms) after a send unless a reply cancels it first in
     * onRegistrationResponse, or a new send or clear replaces it.
     */
    private fun prepareSendTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
        timeoutJob = scope.launch {
            yield()
            delay(MESSAGE_TIMEOUT)
            yield()

            // A timeout that fires after stop must not change state or send again.
            if (state == State.STOPPED) {
                return@launch
            }

            if (isActive) {
                // A missed reply is tolerated while this device is active and its socket is
                // available but carries no traffic, or while a reply arrived recently; the loop
                // then resends. Otherwise the state drops to NO_GATE.
                if (isActivePassingTraffic() || hadPreviousResponse()) {
                    sendMessageJob?.cancel()
                    sendMessageJob = null
                    sendGatewayMessage(isTimeoutEnabled = true)
                } else {
                    HLog.d("Send time out reached")
                    setStateForGate(gateway = null)
                }
            }
        }
    }

    /**
     * Example: a reply 45 s ago counts as recent with the 60 s window (45000 <= 60000), but not
     * while failover is active, where the window is 6 s.
     */
    private fun hadPreviousResponse(): Boolean {
        val date = gatewayHistoryManager.getLastResponseDate() ?: return false
        val timeoutMillis = if (isFailoverActive()) MESSAGE_TIMEOUT_WHEN_FAILOVER else 60_000L
        return (Date().time - date.time) <= timeoutMillis
    }

    /**
     * Monitoring is stopped before STOPPED is set, so its setStateForGate call still runs. A final
     * message without a timeout is then sent, and every tracked job and retry counter is reset.
     */
    internal fun stop() {
        isActiveDevice = false
        HLog.d("GatewayManager stopping registration")
        stopNetworkMonitoring()
        setState(State.STOPPED)
        sendGatewayMessage()
        timeoutJob?.cancel()
        timeoutJob = null

        observeStateJob?.cancel()
        observeStateJob = null

        observeWifiDetailsJob?.cancel()
        observeWifiDetailsJob = null

        sendMessageJob?.cancel()
        sendMessageJob = null

        noGatewayStateJob?.cancel()
        noGatewayStateJob = null

        startingStateJob?.cancel()
        startingStateJob = null

        lastServiceState = null
        startingStateSocketRetries = 0
        noGatewaySocketRetries = 0
    }

    /**
     * True only when the last reply called this device "active" and the socket is available but
     * carries no traffic.
     */
    private fun isActivePassingTraffic(): Boolean {
        return isActiveDevice && wifiSocket.isAvailableButNoTraffic()
    }

    @Suppress("LongMethod")
    private fun onRegistrationResponse(response: RegistrationResponse) {
        timeoutJob?.cancel()
        timeoutJob = null
        if (response.mac == null) {
            return
        }

        // Replies after stop are ignored. handleGateway runs first because later steps read
        // activeGateway, and setStateForGate runs last because it needs the new service status and
        // active-device flag.
        if (state != State.STOPPED) {
            pingTracker.onReceive(response.sequence)
            HLog.d("onRegistrationResponse $response")

            gatewayServiceStatus = GatewayServiceStatus.fromResponse(response.serviceStatus)
            isActiveDevice = (response.smartphoneStatus == "active")
            isLocationRequired = response.isLocationRequired()
            handleGateway(response)
            // Gateway details
            handleGatewayDetails(response)
            handleRouterDataCap(response.routerDataCap)
            handleRouterMessage(response.routerMessage)
            throughput = response.throughput
            recordResponse(response)
            handleSequence(response.sequence)
            sharedPreferenceHelper.lastGatewayConnectedInfo = Diagnostic.formatDiag(Date())
            // A sequence of -1 never asks the listener for a ping; handleSequence above has
            // already scheduled an immediate resend for it.
            if ((response.isPingRequested()) && response.sequence != -1) {
                managerListener?.onGatewayPingRequested()
            }
            setStateForGate(activeGateway)
        }
    }

    /**
     * The reply is logged with the gateway as source and this socket as destination, and only when
     * there is an active gateway to attach it to.
     */
    private fun recordResponse(response: RegistrationResponse) {
        activeGateway?.apply {
            gatewayHistoryManager.recordResponse(
                RouterJSONMessage(
                    gatewayAddress, wifiSocket.sourceSocketDetails, Date(), moshiHelper.toJson(response)
                ), this
            )
        }
    }

    /**
     * Example: sequence -1 makes performSendMessage send after 0 ms plus the 500 ms spacing rule,
     * instead of waiting for the normal interval.
     */
    private fun handleSequence(sequence: Int) {
        if (sequence == -1) {
            performSendMessage(0)
        }
    }

    /**
     * Runs on the dispatcher; the emitted details take MAC, name and manufacturer from
     * activeGateway at the moment the coroutine runs.
     */
    private fun handleGatewayDetails(response: RegistrationResponse) {
        scope.launch(dispatcher) {
            _gatewayDetails.emit(
                toGatewayDetails(
                    chosenSmartphone = response.chosenSmartphone, serverInfo = response.server
                )
            )
        }
    }

    /**
     * Handles three cases: a reply from the current active gateway, from a MAC not yet stored, and
     * from a stored gateway that is not active.
     */
    private fun handleGateway(response: RegistrationResponse) {
        if (activeGateway?.mac == response.mac) {
            // Existing active gateway
            updateGatewayFromResponse(activeGateway!!, response)
            return
        }
        try {
            // The lookup is by MAC, so a stored gateway keeps its authorisation status across
            // reconnects.
            var gate = repository.getGate(response.mac)
            if (gate == null) {
                gate = Gateway.createGateway(response, getAuthorisationStatus(), repository, ssid ?: UNKNOWN_SSID)
                activeGateway = gate
                insertNewGatewayJob?.cancel()
                insertNewGatewayJob = null
                // Insertion runs in the background and replaces any unfinished insert; the gateway
                // is already active in memory before it is saved.
                insertNewGatewayJob = insertNewGateway(gate)
                HLog.d("Stored new gate $gate")
                // A PENDING gateway asks the listener for a decision. An APPROVED one records its
                // approval time and sends at once. A DENIED one gets no extra action.
                when (gate.authState) {
                    AuthorisationStatus.PENDING -> {
                        gatewayAuthorisationListener?.onAuthorisationRequired(gate)
                    }

                    AuthorisationStatus.APPROVED -> {
                        gate.approvedTimestamp = Date().time
                        sendAvailableMessageImmediately()
                    }

                    AuthorisationStatus.DENIED -> {}
                }
                service.onGatewayConnected()
            } else {
                // Existing inactive gateway with MAC
                sendAvailableMessageImmediately()
                wifiState.start()
                service.onGatewayConnected()
                updateGatewayFromResponse(gate, response)
                activeGateway = gate
            }
            // The response listener hears only about approved gateways, and the MAC is stored for
            // diagnostics even when the gateway is not approved.
            if (gate.authState == AuthorisationStatus.APPROVED) {
                managerListener?.onGatewayResponse(gate)
            }
            // Remember the last connected gateway MAC for diagnostics.
            sharedPreferenceHelper.lastConnectedGatewayMac = gate.mac
        } catch (e: SQLiteConstraintException) {
            HLog.e("Error creating gateway $e")
        }
    }

    /**
     * Saves the gateway on the dispatcher; a constraint failure or cancellation is logged and not
     * thrown.
     */
    private fun insertNewGateway(gateway: Gateway): Job = scope.launch(dispatcher) {
        try {
            ensureActive()
            repository.insert(gateway)
        } catch (e: SQLiteConstraintException) {
            HLog.e("Error saving gateway $e")
        } catch (e: CancellationException) {
            HLog.e("Error saving gateway $e")
        }
    }


    /**
     * Writes the gateway back only when updateDetailsIfRequired reports a change. A stored SSID
     * that differs from the current one triggers ssidUpdated, which applies the usual SSID checks.
     */
    private fun updateGatewayFromResponse(gateway: Gateway, response: RegistrationResponse) {
        if (gateway.updateDetailsIfRequired(response, ssid)) {
            scope.launch(dispatcher) {
                repository.update(gateway)
            }
        }
        val currentSsid = ssid
        if (currentSsid != null && activeGateway != null && activeGateway?.ssid != currentSsid) {
            // The active gateway's stored ssid differs from the current Wi-Fi ssid.
            scope.launch {
                ssidUpdated(currentSsid)
            }
        }
    }

    /**
     * Missing smartphone, MAC, name or manufacturer become empty strings; the state defaults to
     * the current one.
     */
    private fun toGatewayDetails(
        state: State = this.state, chosenSmartphone: String?, serverInfo: ServerInfo?
    ) = GatewayResponse(
        state,
        chosenSmartphone ?: "",
        activeGateway?.mac ?: "",
        activeGateway?.name ?: "",
        activeGateway?.manufacturer ?: "",
        serverInfo
    )

    /**
     * The cap arrives in megabytes and is stored in bytes: 500 MB gives 500_000_000. A missing cap
     * only clears the lock flag, so the old amount and reset day stay stored.
     */
    private fun handleRouterDataCap(routerDataCap: RouterDataCap?) {
        if (routerDataCap == null) {
            sharedPreferenceHelper.isDataCapLocked = false
        } else {
            sharedPreferenceHelper.isDataCapLocked = true
            sharedPreferenceHelper.dataCapAmount = routerDataCap.amountInMegabytes * 1_000_000L
            sharedPreferenceHelper.dataCapResetDay = routerDataCap.dayOfReset
        }
    }

    /**
     * A message is passed on only when both texts are non-blank, and it is rebuilt with both texts
     * trimmed.
     */
    private fun handleRouterMessage(routerMessage: RouterMessage?) {
        if (routerMessage == null) {
            return
        }
        if (routerMessage.longMessage.isNotBlank() && routerMessage.shortMessage.isNotBlank()) {
            messageListener?.onRouterMessageReceived(
                RouterMessage(
                    routerMessage.shortMessage.trim(), routerMessage.longMessage.trim()
                )
            )
        }
    }

    /**
     * Maps the gateway and the last reply to a State, then recomputes the send interval. Nothing
     * changes after stop.
     */
    private fun setStateForGate(gateway: Gateway?) {
        if (state == State.STOPPED) {
            return
        }

        setState(when (gateway) {
            null -> {
                State.NO_GATE
            }

            else -> when {
                // Example: approved, this device not active, service ACTIVE and no chosen
                // smartphone gives CHOOSING_SMARTPHONE; once a smartphone is named it gives
                // STANDBY_FAILOVER.
                gateway.isApproved() -> {
                    if (isActiveDevice) {
                        State.ACTIVE
                    } else {
                        when (gatewayServiceStatus) {
                            GatewayServiceStatus.STARTING -> {
                                State.STANDBY_STARTING
                            }

                            GatewayServiceStatus.ACTIVE -> {
                                _gatewayDetails.value.let {
                                    if (it.chosenSmartphone.isBlank()) {
                                        State.CHOOSING_SMARTPHONE
                                    } else {
                                        State.STANDBY_FAILOVER
                                    }
                                }
                            }

                            GatewayServiceStatus.INACTIVE -> {
                                State.STANDBY
                            }

                            GatewayServiceStatus.UNKNOWN -> {
                                State.NO_GATE
                            }
                        }
                    }
                }

                // An unapproved gateway maps to DENIED or PENDING; any other status, and no
                // gateway at all, maps to NO_GATE.
                gateway.isDenied() -> State.DENIED
                gateway.isPending() -> State.PENDING
                else -> State.NO_GATE
            }
        })

        updateMessageFrequency(gateway)
    }

    /**
     * Checks the socket against Wi-Fi first, then skips scheduling when stopped. A Stop result
     * only logs, so any send job already scheduled keeps running.
     */
    private fun updateMessageFrequency(gateway: Gateway?) {
        validateWifiAvailability()

        if (isCurrentState(State.STOPPED)) {
            HLog.e("No Wifi, cancel send.")
            return
        }

        when (val result = calculateMessageFrequency(gateway)) {
            is MessageFrequencyResult.NewFrequency -> {
                handleNewMessageFrequency(result.frequencyMillis)
            }

            is MessageFrequencyResult.Stop -> {
                HLog.d("Gateway Status is DENIED")
            }
        }
    }

    private fun handleNewMessageFrequency(frequencyMillis: Long) {
        HLog.d("handleNewMessageFrequency " + frequencyMillis)
        currentMessageFrequency = frequencyMillis
        performSendMessage(frequencyMillis)
    }

    /**
     * Replaces any scheduled send. Example: with the last send 200 ms ago it waits 300 ms, then
     * takes the mutex, waits frequencyMillis and sends with a timeout, unless the state is STOPPED
     * or DENIED by then.
     */
    private fun performSendMessage(frequencyMillis: Long) {
        sendMessageJob?.cancel()
        sendMessageJob = null
        sendMessageJob = scope.launch {
            try {
                ensureActive()
                // Reduce spamming of gateway by preventing multiple messages too close to each other.
                val timeToPreviousMessage = System.currentTimeMillis() - lastSendTime
                if (timeToPreviousMessage < 500) {
                    delay(500 - timeToPreviousMessage)
                }
                sendMutex.withLock {
                    delay(frequencyMillis)
                    yield()
                    if (state != State.STOPPED && state != State.DENIED) {
                        sendGatewayMessage(isTimeoutEnabled = true)
                    }
                }
            } catch (e: CancellationException) {
                HLog.d("sendMessageJob already cancelled. $e")
            }
        }

    }

    /**
     * The interval depends on state, authorisation, time since the last reply, the startup window,
     * monitoring, foreground state and the foreground performance setting.
     */
    private fun calculateMessageFrequency(gateway: Gateway?): MessageFrequencyResult {
        return BroadcastIntervalUtils.calculateMessageFrequency(
            gatewayState = state,
            gatewayAuthStatus = gateway?.authState,
            timeSinceLastResponse = pingTracker.getTimeSinceLastResponse(),
            isInStartupWindow = isInRapidCommsWindow,
            isMonitoring = isMonitoring(),
            isAppInForeground = isInForeground,
            isForegroundPerformanceEnabled = isForegroundPerformanceEnabled
        )
    }

    /**
     * Looks up the active gateway's MAC in the new list; if no entry matches, the state becomes
     * NO_GATE.
     */
    override fun onGateListChange(gateList: Array<Gateway>) {
        val gate = gateList.find { it.mac == activeGateway?.mac }
        setStateForGate(gate)
    }

    /**
     * Only a decision for the active gateway matters; the new instance replaces the stored one, so
     * its authorisation status is read.
     */
    override fun onGatewayApproved(gateway: Gateway) {
        if (activeGateway?.mac == gateway.mac) {
            activeGateway = gateway
            setStateForGate(gateway)
            // This will cause a validation check against gateway which will set corresponding status
            sendGatewayMessage(isTimeoutEnabled = true)
        }
    }

    /**
     * Same flow as approval; setStateForGate maps the denied gateway to DENIED, and
     * performSendMessage stops sending in DENIED.
     */
    override fun onGatewayDenied(gateway: Gateway) {
        if (activeGateway?.mac == gateway.mac) {
            activeGateway = gateway
            setStateForGate(gateway)
            // This will cause a validation check against gateway which will set corresponding status
            sendGatewayMessage(isTimeoutEnabled = true)
        }
    }

    private fun sendAvailableMessageImmediately() {
        sendGatewayMessage(isTimeoutEnabled = true)
    }

    /**
     * Any socket change updates the timestamp, but only a Wi-Fi socket change resets registration,
     * and only while neither STOPPED nor DENIED.
     */
    override fun onSocketStateChange(socket: NetworkInterfaceSocket) {
        lastWifiUpdatedTimestamp = if (socket.state == SocketState.UNAVAILABLE) null else Date()
        // If the Wi-Fi socket changes, reset registration and send a new message.
        if (socket.type == NetworkInterfaceSocket.Type.WIFI && state != State.STOPPED && state != State.DENIED) {
            if (isMonitoring()) {
                stopNetworkMonitoring()
            }
            clearGatewayDetails()

            HLog.d("Updating message queue ${state}. ${socket.state}")
            // Ping history and sequence numbers restart on the new socket, so replies that arrive
            // late for the old one are not matched.
            pingTracker.resetPingTracker()
            sequenceNumber = SequenceNumber()
            sendMessageJob?.cancel()
            sendMessageJob = null
            // An available socket opens the rapid comms window and sends at once; any other socket
            // state goes straight to NO_GATE.
            if (socket.state == SocketState.AVAILABLE && state != State.STOPPED) {
                activateRapidComms()
                sendGatewayMessage(isTimeoutEnabled = true)
            } else {
                setStateForGate(gateway = null)
            }
        }
    }

    /**
     * Drops the active gateway, its pending timeout and the stored router message, then publishes
     * empty details with no server info.
     */
    private fun clearGatewayDetails() {
        activeGateway = null
        timeoutJob?.cancel()
        timeoutJob = null
        repository.lastRouterMessage = null
        scope.launch {
            _gatewayDetails.emit(GatewayResponse(state, "", "", "", "", null))
        }
    }

    /**
     * Monitoring only changes the inputs to calculateMessageFrequency, so starting it recomputes
     * the interval; a repeated call is ignored.
     */
    fun startNetworkMonitoring() {
        if (isMonitoring()) {
            HLog.d("Already monitoring but start called.")
            return
        }

        _isMonitoring = true
        updateMessageFrequency(activeGateway)
    }

    /**
     * Cancels the scheduled send and lets setStateForGate schedule a new one at the non-monitoring
     * interval; a repeated call is ignored.
     */
    fun stopNetworkMonitoring() {
        if (!isMonitoring()) {
            HLog.d("Not monitoring but stop called.")
            return
        }
        sendMessageJob?.cancel()
        sendMessageJob = null
        _isMonitoring = false
        setStateForGate(activeGateway)
    }

    fun isMonitoring(): Boolean {
        return _isMonitoring
    }

    internal fun isCurrentState(state: State): Boolean {
        return this.state == state
    }

    /**
     * True for ACTIVE, STANDBY, CHOOSING_SMARTPHONE, STANDBY_STARTING and STANDBY_FAILOVER.
     */
    internal fun isStandbyOrActive(): Boolean {
        return state.isServiceApprovedAndConnected()
    }

    private fun isDisconnectedState(value: State): Boolean {
        return value == State.STOPPED || value == State.NO_GATE
    }

    /**
     * Asks BroadcastInterval whether the last chosen interval, which may be null, is a failover
     * one.
     */
    private fun isFailoverActive(): Boolean {
        return with(BroadcastInterval) { currentMessageFrequency.isFailoverActive() }
    }

    /**
     * Builds the text report: state, last gateway MAC, Wi-Fi connect time and last gateway contact
     * in full mode, then servers, message history, socket details and activation details. Privacy
     * masks MAC addresses.
     */
    internal fun toDiagnostic(
        isFull: Boolean,
        privacy: Boolean,
    ): String {
        var result = ""
        result += "Gateway: $state\n"

        val mac = sharedPreferenceHelper.lastConnectedGatewayMac
            .takeIf { !it.isNullOrBlank() }
            ?.let { formatMac(it, privacy) } ?: NO_GATEWAY

        result += "Last connected gateway MAC: $mac\n\n"

        if (isFull) {
            val wifiConnectedSince =
                lastWifiUpdatedTimestamp?.let { Diagnostic.formatDiag(it) } ?: DIAG_NOT_CONNECTED
            result += "Current Wi-Fi Network connected since: $wifiConnectedSince\n"

            // The last-connected time is shown only while disconnected, since it adds nothing
            // while a gateway is answering.
            if (isDisconnectedState(state)) {
                val connectedInfo = sharedPreferenceHelper.lastGatewayConnectedInfo
                result += "Last connected to Gateway: $connectedInfo\n\n"
            }
        }

        result += serverDetails()
        result += gatewayHistory(privacy, isFull)
        result += serviceActivationDetails(privacy)

        return result
    }

    /**
     * Both servers read "None" when there is no active gateway or it has no server info.
     */
    private fun serverDetails(): String {
        val providingServer = activeGateway?.provisioningServerInfo ?: SERVER_NONE
        val gatewayServer = activeGateway?.trafficServerInfo ?: SERVER_NONE
        return "Provisioning server: $providingServer\n" + "Traffic server: $gatewayServer\n\n"
    }

    private fun gatewayHistory(privacy: Boolean, isFull: Boolean): String {
        return gatewayHistoryManager.toDiagnostic(privacy, isFull) + "\n\n${
            wifiSocket.toDiagnostic(
                isFull
            )
        }"
    }

    private fun serviceActivationDetails(privacy: Boolean): String {
        var result = "\nLast service activation sent: ${getGatewayActivation(sharedPreferenceHelper, privacy)}"
        result += "\nNumber of times sent for connected gateway: ${activeGateway?.numOfActivationsSent}"
        // Shows the acknowledgement time when the active gateway has one; otherwise shows "Not
        // acknowledged".
        activeGateway?.ackTimestamp?.let {
            val ackTimestamp = Diagnostic.formatDiag(Date(it)) ?: "Not acknowledged"
            result += "\nService activation acknowledged: $ackTimestamp"
        } ?: run {
            result += "\nService activation acknowledged: Not acknowledged"
        }
        result += "\n\n"
        return result
    }

    /**
     * In privacy mode the MAC is passed through GatewayHistoryManager.maskMacAddress; otherwise it
     * is shown as is.
     */
    private fun formatMac(mac: String, privacy: Boolean): String {
        return if (privacy) GatewayHistoryManager.maskMacAddress(mac) else mac
    }

    private fun getGatewayActivation(sharedPreferenceHelper: SharedPreferenceHelper, privacy: Boolean): String {
        return sharedPreferenceHelper.gatewayActivationSent.let { mac ->
            formatMac(if (mac.isNullOrBlank()) "Not Sent Yet" else mac, privacy)
        }
    }

    /**
     * Restarts wifiState and cancels the scheduled send. Unless stopped, it sends at once with a
     * timeout, and that reply recomputes the foreground interval.
     */
    override fun onAppEnteredForeground() {
        wifiState.start()
        HLog.d("App entered foreground")
        isInForeground = true
        sendMessageJob?.cancel()
        sendMessageJob = null
        if (state != State.STOPPED) {
            // If service is manually stopped, don't interfere.
            sendGatewayMessage(isTimeoutEnabled = true)
        }
    }

    /**
     * Only clears the flag; the new interval applies the next time updateMessageFrequency runs.
     */
    override fun onAppEnteredBackground() {
        HLog.d("App entered background")
        isInForeground = false
    }

    /**
     * Sends on any transition into CONNECTED, and on a move into DISCONNECTED from CONNECTED or
     * from no earlier report; other changes are only recorded.
     */
    override fun onServerStateChange(state: ServerManager.State) {
        if ((lastServerState == null || lastServerState != ServerManager.State.CONNECTED) && state == ServerManager.State.CONNECTED) {
            sendGatewayMessage(isTimeoutEnabled = true)
        }
        if ((lastServerState == null || lastServerState == ServerManager.State.CONNECTED) && state == ServerManager.State.DISCONNECTED) {
            sendGatewayMessage(isTimeoutEnabled = true)
        }

        lastServerState = state
    }

    companion object {
        // Timeout to change from handshake to timeout message
        private const val MESSAGE_TIMEOUT = 1_100L
        /**
         * Window for hadPreviousResponse while failover is active; otherwise it is 60 s.
         */
        private const val MESSAGE_TIMEOUT_WHEN_FAILOVER = 6_000L
        private const val UNKNOWN_SSID = "<unknown ssid>"
        private const val DIAG_NOT_CONNECTED = "Not connected"
        private const val NO_GATEWAY = "No gateway"
        private const val SERVER_NONE = "None"
        /**
         * Time spent in STANDBY_STARTING before the service is told.
         */
        private const val STATE_TIMEOUT = 20000L
        /**
         * Number of STANDBY_STARTING timeouts the service is told about between start and stop.
         */
        private const val MAX_SOCKET_RESTARTS: Int = 1
    }

    /**
     * Timer armed on entering STANDBY_STARTING; it is cancelled when replaced or by stop.
     */
    private var startingStateJob: Job? = null
    /**
     * Reset to 0 by stop.
     */
    private var startingStateSocketRetries = 0
    /**
     * Counts network re-requests from NO_GATE timeouts; capped at one until stop resets it.
     */
    private var noGatewaySocketRetries: Int = 0
}
