/*
 * Tracks whether the cellular path reaches the server by sending two-byte pings through the socket
 * and moving State on replies, timeouts and socket or gateway events. start attaches the ping
 * processor, enters INITIALISING, starts a bounded burst of pings and arms a 20-second connection
 * timeout; a reply sets CONNECTED, which cancels that timeout. startNetworkMonitoring swaps the
 * burst for an indefinite ping loop. Timeouts re-request the network at most once until stop or
 * onGatewayDisconnected resets the counters. Each state change notifies the listener, entering
 * STOPPED saves diagnostic snapshots, and activations are passed to ActivationManager.
 */
package com.norlalia.hybridlink.server

import com.norlalia.hybridlink.MessageType
import com.norlalia.hybridlink.Service
import com.norlalia.hybridlink.datacap.DataCapManager
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.gateway.ServiceActivationMessage
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.processors.PingProcessor
import com.norlalia.hybridlink.sockets.Message
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket
import com.norlalia.hybridlink.sockets.SocketListener
import com.norlalia.hybridlink.sockets.SocketPingListener
import com.norlalia.hybridlink.util.CoroutineRetryTimer
import com.norlalia.hybridlink.util.PingTracker
import com.norlalia.hybridlink.util.SequenceNumber
import com.norlalia.hybridlink.util.isAvailableButNoTraffic
import com.norlalia.hybridlink.util.moshi.MoshiHelper
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

private const val MAX_SOCKET_RESTARTS = 1

private const val PING_MAX = 4

data class ServerManager(
    val service: Service,
    var serverInfo: ServerInfo?,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val cellularSocket: NativeSocket,
    private val coroutineRetryTimer: CoroutineRetryTimer,
    private val dataCap: DataCapManager,
    private val maxRetries: Int = 5,
    val pingTracker: PingTracker = PingTracker(cellularSocket.type, 4),
    val moshiHelper: MoshiHelper = MoshiHelper(),
    val dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob()),
    val activationManager: ActivationManager,
) : SocketPingListener, SocketListener {

    /**
     * Set by start and cleared by stop; performSend will not ping while it is false.
     */
    private var isStarted = false
    /**
     * Last value from onCellularInfoUpdated; while false, handleTimeout does nothing.
     */
    private var isCellAvailable = true
    /**
     * True while the indefinite ping loop runs; it blocks new bounded bursts and keeps ping
     * replies from cancelling any burst.
     */
    var isMonitoring: Boolean = false
        private set

    /**
     * Each counter allows one network re-request, for the server timeout and the STANDBY_STARTING
     * timeout, until stop or onGatewayDisconnected sets it back to 0.
     */
    private var noServerRetryAttempts = 0
    private var startingStateRetryAttempts = 0
    private var rerequestNetworkJob: Job? = null
    private var sendPingJob: Job? = null
    private var sendIndefinitePingJob: Job? = null
    private var timeoutJob: Job? = null
    /**
     * Supplies the byte carried in each ping; pingTracker sees it on dispatch and on reply.
     */
    private val sequenceNumber = SequenceNumber(4)
    private var lastSentTimestamp: Date? = null
    private var lastResponseTimestamp: Date? = null
    private var serverListener: ServerListener? = null

    var state: State = State.STOPPED
        private set(value) {
            // Repeating the current state does nothing, so listeners hear only real transitions.
            if (value != field) {
                HLog.d("Server state updated $value")
                if (value == State.STOPPED) {
                    // Taken before the field changes and before the timestamps are cleared, so the
                    // snapshots show the state being left and the last ping times.
                    sharedPreferenceHelper.lastFullServerDiagnostic = toDiagnostic(true)
                    sharedPreferenceHelper.lastBasicServerDiagnostic = toDiagnostic(false)
                    lastSentTimestamp = null
                    lastResponseTimestamp = null
                }

                if (value == State.CONNECTED) {
                    timeoutJob?.cancel()
                    timeoutJob = null
                }
                // The field is set before the listener runs, so the listener reads the new state.
                field = value
                serverListener?.onServerStateChange(state)
            }
        }

    // Server ping should only be sent if not reached data cap
    private val isReadyToSendData: Boolean
        get() = isStarted && !dataCap.hasReachedDataCap

    init {
        // Server info may already be known at construction.
        serverInfo?.let { cellularSocket.setDestination(it.ip, it.port) }
        // Socket state changes reach onSocketStateChange through this listener.
        cellularSocket.socketListener = this
    }

    /**
     * Routes ping replies to onPingResponse; start attaches it and stop detaches it.
     */
    private val processor = PingProcessor { onPingResponse(it) }

    fun getServerListener(): ServerListener? = serverListener

    fun setServerListener(serverListener: ServerListener?) {
        this.serverListener = serverListener
    }

    /**
     * Switching server restarts the connection: timestamps reset, state goes to INITIALISING, a
     * timeout is armed if none runs, and the socket points at the new address.
     */
    fun updateEndpoint(newServerInfo: ServerInfo) {
        lastSentTimestamp = null
        lastResponseTimestamp = null
        state = State.INITIALISING
        setTimeout()
        this.serverInfo = newServerInfo
        cellularSocket.setDestination(newServerInfo.ip, newServerInfo.port)
    }

    internal fun start() {
        // isStarted and a non-STOPPED state must be set before sendPing, which returns early when
        // STOPPED and whose sends require isStarted.
        isStarted = true
        cellularSocket.addSocketDataProcessor(processor)
        state = State.INITIALISING
        sendPing()
        setTimeout()
    }

    private fun setTimeout() {
        // Start the timer only if it isn't already running
        if (timeoutJob?.isCompleted != false) {
            // A running timer is kept; a null, finished or cancelled one is replaced.
            timeoutJob?.cancel()
            timeoutJob =
                scope.launch {
                    delay(TIMEOUT)
                    yield()
                    try {
                        // Example: the first timeout with counter 0 re-requests and sets the
                        // counter to 1; a later timeout before a reset does nothing.
                        if (state != State.CONNECTED && noServerRetryAttempts < 1) {
                            ensureActive()
                            handleTimeout("Server not connected timeout reached. Re-request network.")
                            noServerRetryAttempts++
                        }
                    } catch (e: CancellationException) {
                        HLog.e("timeoutJob cancelled $e")
                    }
                }
        }
    }

    internal fun stop() {
        // Removing the processor means late replies no longer change state, STOPPED saves the
        // snapshot, and counters at 0 let the next start re-request again.
        stopNetworkMonitoring()
        cellularSocket.removeSocketDataProcessor(processor)
        isStarted = false
        state = State.STOPPED
        sendPingJob?.cancel()
        sendPingJob = null
        rerequestNetworkJob?.cancel()
        rerequestNetworkJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        noServerRetryAttempts = 0
        startingStateRetryAttempts = 0
    }

    internal fun startNetworkMonitoring() {
        if (isMonitoring) {
            HLog.d("Already monitoring but start called.")
            return
        }
        isMonitoring = true
        // The bounded burst gives way to a loop that calls send directly, so isReadyToSendData is
        // not checked for these pings.
        sendPingJob?.cancel()
        sendPingJob = null
        sendIndefinitePingJob =
            coroutineRetryTimer.startIndefiniteCoroutineRetryTimer(100) {
                send()
            }
    }

    internal fun stopNetworkMonitoring() {
        if (!isMonitoring) {
            HLog.d("Not monitoring but stop called.")
            return
        }
        isMonitoring = false
        sendIndefinitePingJob?.cancel()
        sendIndefinitePingJob = null
        // Monitoring's end also drops the connection timeout.
        timeoutJob?.cancel()
        timeoutJob = null
    }

    internal fun sendServiceActivation(
        gateway: Gateway,
        serviceActivationMessage: ServiceActivationMessage,
    ) {
        activationManager.sendServiceActivation(gateway, serviceActivationMessage)
    }

    internal fun sendPing() {
        // No new burst while one runs, while monitoring, or when STOPPED.
        if (sendPingJob != null || isMonitoring || state == State.STOPPED) return
        // Up to maxRetries calls to performSend, 5 by default, then checkForTimeout judges the
        // burst.
        sendPingJob =
            coroutineRetryTimer.startCoroutineRetryTimer(
                maxRetries = maxRetries,
                action = {
                    performSend()
                },
                retriesComplete = {
                    checkForTimeout()
                },
            )
    }

    internal fun onStartingStateTimeout() {
        if (startingStateRetryAttempts < 1) {
            handleTimeout("STANDBY_STARTING state timeout reached. Re-request network.")
            startingStateRetryAttempts++
        }
    }

    private fun handleTimeout(errorReason: String) {
        if (!isCellAvailable) return

        // A newer timeout replaces a pending re-request instead of adding a second one.
        rerequestNetworkJob?.cancel()
        rerequestNetworkJob = null
        rerequestNetworkJob =
            scope.launch(dispatcher) {
                service.sendDiagnostic()
                delay(4000)
                state = State.DISCONNECTED
                yield()
                cellularSocket.reRequestNetwork(errorReason)
            }
    }

    private fun performSend() {
        // At the data cap, or when not started, the burst ends instead of retrying.
        if (!isReadyToSendData) {
            HLog.w("Ping send failed, has reached data cap? ${dataCap.hasReachedDataCap}. Is Started? $isStarted")
            sendPingJob?.cancel()
            sendPingJob = null
            return
        }

        send()
    }

    fun onCellularInfoUpdated(cellAvailable: Boolean) {
        // Re-requests when the socket is unavailable though cell info reports a cell.
        if (!cellularSocket.isAvailable && cellAvailable) {
            cellularSocket.reRequestNetwork("Cell socket unavailable but cellInfo is available. Retry.")
        }
        isCellAvailable = cellAvailable
    }

    private fun send() {
        // A sequence number is used up even when no server info is known and nothing is sent.
        val sequence = sequenceNumber.next()
        // Ping payload: "h" followed by the sequence number byte
        val ping = "h".toByteArray(Charsets.UTF_8) + byteArrayOf(sequence.toByte())
        val serverInfo =
            this.serverInfo ?: run {
                HLog.e("No server info. Don't send.")
                return
            }
        cellularSocket.queueSend(
            Message(
                ping,
                serverInfo,
                MessageType.SERVER_PING,
                onSent = { hasDispatched ->
                    if (hasDispatched) {
                        // Only dispatched pings are registered with pingTracker and set
                        // lastSentTimestamp.
                        pingTracker.onDispatch(sequence)
                        lastSentTimestamp = Date()
                    }
                },
            ),
        )
    }

    override fun onPingResponse(payload: ByteArray) {
        // payload[1] is the sequence byte, matching the layout built in send.
        HLog.d("send ping response received ${payload[1]}")

        lastResponseTimestamp = Date()
        state = State.CONNECTED
        // During monitoring the indefinite loop keeps running; otherwise a reply ends the bounded
        // burst.
        if (!isMonitoring) {
            sendPingJob?.cancel()
            sendPingJob = null
        }
        pingTracker.onReceive(payload[1].toInt())
        sharedPreferenceHelper.lastServerConnectedInfo = serverInfo.toString() + " at " + Diagnostic.formatDiag(Date())
    }

    fun onGatewayDisconnected() {
        HLog.d("onGatewayDisconnected")
        state = State.DISCONNECTED
        // With no destination, pings stop until a new endpoint arrives; both counters reset so
        // later timeouts can re-request.
        serverInfo = null
        cellularSocket.clearDestinationAddresses()
        activationManager.cancelActivation()
        timeoutJob?.cancel()
        timeoutJob = null
        noServerRetryAttempts = 0
        startingStateRetryAttempts = 0
    }

    override fun onSocketStateChange(socket: NetworkInterfaceSocket) {
        HLog.d("Cell socket state change.")
        state = State.INITIALISING
    }

    private fun checkForTimeout() {
        // Runs after a burst exhausts its retries: DISCONNECTED and a state check follow only with
        // no tracked reply, an available socket carrying no traffic, and monitoring off.
        if (!pingTracker.hasResponse() && cellularSocket.isAvailableButNoTraffic() && !isMonitoring) {
            HLog.e("Ping retries completed with no response since the last ping ${cellularSocket.trafficFlowingState}")
            state = State.DISCONNECTED
            service.requestStateCheck(null)
        }

        // Cleared in every case so sendPing can start a new burst.
        sendPingJob?.cancel()
        sendPingJob = null
    }

    enum class State {
        STOPPED,
        INITIALISING,
        DISCONNECTED,
        CONNECTED,
    }

    internal fun toDiagnostic(isFull: Boolean): String {
        // This local string shadows the property; this.state below is the enum.
        val state = state.toString()
        val serverAddress = serverInfo?.ip
        val serverPort = serverInfo?.port
        val sentTimestamp = lastSentTimestamp?.let { Diagnostic.formatDiag(it) } ?: DIAG_NO_PING_SENT
        val responseTimestamp = lastResponseTimestamp?.let { Diagnostic.formatDiag(it) } ?: DIAG_NO_RESPONSE
        val baseText =
            "Connected Server: $state" +
                "\nServer address: $serverAddress:$serverPort" +
                "\nLast sent ping: $sentTimestamp" +
                "\nLast received ping: $responseTimestamp\n\n"

        if (isFull) {
            // The full text adds last connected info only when not CONNECTED; a null serverInfo
            // prints as null:null.
            val extraFullDiag = if (this.state != State.CONNECTED) "Last connected: ${sharedPreferenceHelper.lastServerConnectedInfo}\n" else ""
            return baseText + extraFullDiag + cellularSocket.toDiagnostic(isFull)
        }
        return "Server: $state\nAddress: $serverAddress:$serverPort\nSent: $sentTimestamp\nReceived: $responseTimestamp\n" +
            cellularSocket.toDiagnostic(isFull)
    }

    companion object {
        /**
         * Connection timeout used by setTimeout, 20 seconds.
         */
        private const val TIMEOUT = 20_000L
        val PROVISIONING_SERVER_PORTS = listOf(8443, 8080)
        private const val DIAG_NO_PING_SENT = "No ping sent"
        private const val DIAG_NO_RESPONSE = "Not received"
    }
}
