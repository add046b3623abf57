/*
 * Manages one transport-specific socket, Wi-Fi or cellular, by requesting a matching Android
 * network, binding the native layer's socket descriptor to it and moving through SocketState as
 * connectivity changes. ConnectivityManager events arrive through networkCallback and drive setup,
 * loss and refresh; native callbacks report bind requests, readiness, received bytes, traffic and
 * errors. Outgoing messages pass through sendQueue to NativeBridge.sendData, while received bytes
 * flow through an unlimited channel to a single-threaded job that feeds every registered
 * SocketDataProcessor. Failure paths funnel into setupRefreshConnection, which re-registers the
 * request and restarts a 5-second availability timeout.
 */
package com.norlalia.hybridlink.sockets

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkSpecifier
import android.net.TelephonyNetworkSpecifier
import android.os.Build
import android.os.ParcelFileDescriptor
import android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID
import com.norlalia.hybridlink.TrafficState
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.extensions.toHexString
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.helpers.FileDescriptorHelper
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.processors.SocketDataProcessor
import com.norlalia.hybridlink.service.HybridLinkState
import com.norlalia.hybridlink.service.InternalServiceListener
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficFlowWatcher
import com.norlalia.hybridlink.trafficwatchers.TrafficWatcher
import com.norlalia.hybridlink.trafficwatchers.TrafficWatcherType
import com.norlalia.hybridlink.util.getTelephonyNetworkSpecifierOrNull
import com.norlalia.hybridlink.util.toNativeSocketType
import com.norlalia.jni.NativeBridge
import com.norlalia.jni.callbacks.ByteArrayCallback
import com.norlalia.jni.callbacks.ErrorCallback
import com.norlalia.jni.callbacks.ServerIpValidatorCallback
import com.norlalia.jni.callbacks.SocketBindRequestCallback
import com.norlalia.jni.callbacks.TrafficCallback
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import com.norlalia.hybridlink.sockets.NetworkInterfaceSocket.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel

private const val SOCKET_TIMEOUT_MILLIS = 5000L
private const val NETWORK_REFRESH_MILLIS = 1000L

@SuppressLint("MissingPermission")
class NativeSocket(
    private val networkManager: NetworkManager,
    networkRequest: NetworkRequestProvider,
    private val watchers: Map<TrafficWatcherType, TrafficWatcher> = mapOf(),
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    val internalServiceListener: InternalServiceListener,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val hasSimNetworkRestrictions: Boolean,
) : NetworkManager.Callback,
    NetworkInterfaceSocket,
    SocketBindRequestCallback,
    TrafficCallback,
    ServerIpValidatorCallback,
    ActiveNetworkUpdateListener {
    /**
     * The setter ignores repeated values, and on any real change to a state other than AVAILABLE
     * it clears the stored uptime for this transport. For example, AVAILABLE to BOUND clears it,
     * while onSocketAvailable records a fresh date after setting AVAILABLE. The initial STARTING
     * value bypasses the setter.
     */
    override var state: SocketState = SocketState.STARTING
        set(value) {
            field =
                if (field != value) {
                    if (value != SocketState.AVAILABLE) {
                        sharedPreferenceHelper.setUptimeForSocket(type = type, date = null)
                    }
                    value
                } else {
                    field
                }
        }

    /**
     * Wraps the descriptor handed over by a native bind request; closeFileDescriptor detaches and
     * clears it before each rebind or refresh.
     */
    private var parcelFileDescriptor: ParcelFileDescriptor? = null

    /**
     * Set for any cellular update, or for a Wi-Fi update that carries an IPv4 address.
     * onUnavailable clears it; it is read for the source address and for diagnostics.
     */
    private var properties: LinkProperties? = null

    /**
     * Captured on the first internet-capable update after onAvailable. Later updates are not
     * stored, so onActiveNetworkUpdated compares against this snapshot.
     */
    private var networkCapabilities: NetworkCapabilities? = null

    /**
     * BOUND does not count here. Only AVAILABLE does, which is reached when the native layer
     * reports readiness or data arrives.
     */
    override val isAvailable: Boolean
        get() {
            return state == SocketState.AVAILABLE
        }

    /**
     * Follows currentNetworkRequest, so the type comes from the constructor's provider or from one
     * swapped in by onActiveNetworkUpdated.
     */
    override val type: Type
        get() {
            return currentNetworkRequest.transportType
        }

    /**
     * Non-null from initial capabilities setup until loss or unavailability. It gates sending and
     * binding, and decides whether the timeout fires.
     */
    private var availableNetwork: Network? = null

    var socketListener: SocketListener? = null

    /**
     * Makes handleInitialCapabilitiesSetup run once per onAvailable. It also decides whether
     * losing internet triggers a refresh or is ignored.
     */
    private var initialCapabilitiesSetup = false

    /**
     * The SupervisorJob keeps one failing timeout or refresh coroutine from cancelling the others.
     */
    val scope = CoroutineScope(dispatcher + SupervisorJob())

    private var timeoutJob: Job? = null

    private var refreshConnectionRequestJob: Job? = null

    /**
     * Holds -1 until updateSocketPortDetails reads the native port after a successful send or
     * receive. onAvailable and onUnavailable reset it to -1, so the port is read again for each
     * network.
     */
    private var cSocketPort: Int = -1

    /**
     * Native errors of any kind are logged and answered with a refresh of the network request.
     */
    private val errorCallback =
        object : ErrorCallback {
            override fun onReceive(
                message: String,
                errno: Int,
            ) {
                recordLog(
                    "${networkRequest.transportType} error callback $message ERRNO: $errno. Current state: $state",
                )
                HLog.e("Re request ${networkRequest.transportType} network on error")
                setupRefreshConnection()
            }
        }

    /**
     * Returns the first IPv4 address of the current link, or null when there are no properties or
     * no IPv4 address.
     */
    private val ipv4LinkAddress: InetAddress?
        get() {
            return properties?.linkAddresses?.firstOrNull { it.address is Inet4Address }?.address
        }

    /**
     * The port may still be -1 before the first send or receive; the result is null when there is
     * no IPv4 address.
     */
    val sourceSocketDetails: ServerInfo?
        get() {
            return ipv4LinkAddress?.hostAddress?.let {
                return ServerInfo(it, cSocketPort)
            }
        }

    /**
     * Only a FLOW watcher of the native type reports a value; any other case yields UNKNOWN.
     */
    override val trafficFlowingState: TrafficState
        get() {
            val trafficWatcher = watchers[TrafficWatcherType.FLOW] as? NativeTrafficFlowWatcher
            return trafficWatcher?.isFlowing ?: TrafficState.UNKNOWN
        }

    /**
     * Replaced with a cellular provider when the subscription changes or permission is missing,
     * and reused by every refresh.
     */
    private var currentNetworkRequest = networkRequest

    /**
     * Cancelling the previous timer keeps at most one pending. After 5 seconds with no network
     * stored by setup, the socket is declared unavailable.
     */
    private fun startSocketAvailabilityTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
        timeoutJob =
            scope.launch {
                val waitTimeMs = 5000L
                delay(waitTimeMs)
                yield()
                try {
                    // Throws if the job was cancelled after the delay ended, so a late
                    // cancellation does not reach onUnavailable.
                    ensureActive()
                    // Timeout completed
                    availableNetwork ?: run {
                        recordLog("${currentNetworkRequest.transportType} timeout reached. Current state: $state.")
                        onUnavailable()
                    }
                } catch (e: CancellationException) {
                    HLog.e("Timeout already cancelled. $e")
                }
            }
    }

    /**
     * Adds the destination to the native valid-address list before setting it as this transport's
     * native destination.
     */
    fun setDestination(
        destinationIpAddress: String,
        destinationPort: Int,
    ) {
        recordDestinationAddress(ServerInfo(destinationIpAddress, destinationPort))
        NativeBridge.setDestinationForSocket(
            type = type.toNativeSocketType(),
            destinationAddress = destinationIpAddress,
            destinationPort = destinationPort,
        )
    }

    /**
     * A new network only resets per-network flags here; the network itself is stored later, once
     * its capabilities show internet.
     */
    override fun onAvailable(network: Network) {
        recordLog(
            "Network ${currentNetworkRequest.transportType} available, id:$network, known:$network",
        )
        initialCapabilitiesSetup = false

        cSocketPort = -1
    }

    /**
     * The synchronized check lets concurrent failures start only one refresh. While the state is
     * RESTARTING or a job is pending, further requests are only logged.
     */
    @Synchronized
    private fun setupRefreshConnection() {
        if (refreshConnectionRequestJob != null || state == SocketState.RESTARTING) {
            recordLog("Refresh ${currentNetworkRequest.transportType} network request already in progress")
            return
        }

        refreshConnectionRequestJob = null
        refreshConnectionRequestJob =
            scope.launch {
                try {
                    // The one-second delay lets a burst of errors collapse into one refresh. The
                    // callback is unregistered before being registered again, because
                    // ConnectivityManager rejects a callback that is already registered.
                    state = SocketState.RESTARTING
                    delay(1000)
                    yield()
                    closeFileDescriptor()
                    recordLog("Refresh ${currentNetworkRequest.transportType} network on error")
                    networkManager.removeListener(networkCallback)
                    networkManager.addListener(
                        request = currentNetworkRequest,
                        callback = networkCallback,
                    )
                    sharedPreferenceHelper.incrementNumOfRestartsForSocket(type = type)
                    // The new timeout makes onUnavailable follow if the re-requested network is
                    // not set up within 5 seconds.
                    startSocketAvailabilityTimeout()
                } catch (e: CancellationException) {
                    HLog.e("Refresh ${currentNetworkRequest.transportType} network request cancelled")
                } finally {
                    // Clearing the job in finally reopens the guard even after cancellation. The
                    // state returns to STARTING only if no callback changed it meanwhile, for
                    // example LOST stays LOST.
                    refreshConnectionRequestJob = null
                    if (state == SocketState.RESTARTING) {
                        state = SocketState.STARTING
                    }
                }
            }
    }

    /**
     * Clears everything tied to the network, notifies the listener and stops the watchers. The
     * bound native descriptor is not closed here.
     */
    override fun onUnavailable() {
        state = SocketState.UNAVAILABLE
        timeoutJob?.cancel()
        timeoutJob = null
        recordLog("${currentNetworkRequest.transportType} onUnavailable reached. No $type networks available")

        availableNetwork = null
        networkCapabilities = null
        properties = null
        socketListener?.onSocketStateChange(this)
        watchers.values.forEach { it.stop() }
        internalServiceListener.requestStateCheck(null)

        cSocketPort = -1
    }

    /**
     * Unlike onUnavailable, this keeps the link properties and does not notify the listener. The
     * network is re-requested straight away.
     */
    override fun onLost(network: Network) {
        state = SocketState.LOST
        availableNetwork = null
        networkCapabilities = null
        recordLog("${currentNetworkRequest.transportType} 'onLost' reached. Request new $type network.")
        setupRefreshConnection()
    }

    override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties,
    ) {
        // Wi-Fi needs an IPv4 address: without one the properties are discarded and the network is
        // re-requested. Cellular properties are always stored.
        if (type == Type.WIFI) {
            if (!linkProperties.linkAddresses.any { it.address is Inet4Address }) {
                recordLog("No IPV4 address found for ${currentNetworkRequest.transportType} . Restarting...")
                setupRefreshConnection()
                return
            }
        }

        properties = linkProperties
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        HLog.d(
            "onCapabilitiesChanged " +
                "$networkCapabilities " +
                "$initialCapabilitiesSetup.",
        )
        // Only the first internet-capable update after onAvailable performs setup, and later ones
        // are ignored. Losing internet after setup triggers a refresh; before setup it is only
        // logged.
        when {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> {
                if (!initialCapabilitiesSetup) {
                    // Update latest reported capabilities
                    this.networkCapabilities = networkCapabilities

                    // First time with internet, set up socket.
                    handleInitialCapabilitiesSetup(network)
                }
            }

            else -> {
                // If initial setup hasn't initiated, ignore connectivity state
                with(initialCapabilitiesSetup) {
                    this
                        .takeIf { it }
                        ?.let {
                            // Recover connection.
                            recordLog("Capabilities changed. No internet for current network.")
                            setupRefreshConnection()
                        } ?: run {
                        recordLog("Not setup yet")
                        // Not yet setup.
                        return
                    }
                }
            }
        }
    }

    /**
     * Storing availableNetwork here is what lets sends and binds proceed and makes the pending
     * timeout find a network.
     */
    private fun handleInitialCapabilitiesSetup(network: Network) {
        NativeBridge.updateNetworkAvailable(type.toNativeSocketType())
        if (type == Type.WIFI) {
            sharedPreferenceHelper.wifiSocketSequenceId += 1
        }

        timeoutJob?.cancel()
        timeoutJob = null
        availableNetwork = network
        watchers.values.forEach { it.start() }
        internalServiceListener.requestStateCheck(HybridLinkState.ACTIVE)

        initialCapabilitiesSetup = true

        // Replaces any previous consumer, so one job drains messageChannel on the single-thread
        // dispatcher. Processors therefore see payloads in arrival order and never concurrently.
        // Payloads that arrived earlier stay in the channel for the new job.
        messageProcessingJob?.cancel()
        messageProcessingJob = null
        messageProcessingJob =
            processingScope.launch {
                for (data in messageChannel) {
                    socketDataProcessors.forEach { processor -> processor.onDataReceived(data) }
                    yield()
                }
            }
    }

    /**
     * Keeps only the latest packet summary per transport: time, size and last byte in hex. last()
     * requires a non-empty array, and any type other than Wi-Fi is stored as cellular.
     */
    override fun onReceivedTraffic(byteArray: ByteArray) {
        val trafficTime = Diagnostic.formatDiag(Date())
        val lastReceivedPacketDiagnostic =
            "$trafficTime: Size ${byteArray.size}. Last character (Hex): 0x" +
                byteArrayOf(byteArray.last()).toHexString("")
        HLog.e("Record received traffic ${byteArray.toHexString(" ")} $lastReceivedPacketDiagnostic")
        when (type == Type.WIFI) {
            true -> sharedPreferenceHelper.lastWifiTraffic = lastReceivedPacketDiagnostic
            false -> sharedPreferenceHelper.lastCellTraffic = lastReceivedPacketDiagnostic
        }
    }

    /**
     * Builds the same summary as received traffic but stores it in the sent-traffic slots.
     */
    override fun onSentTraffic(byteArray: ByteArray) {
        val trafficTime = Diagnostic.formatDiag(Date())
        val lastSentPacketDiagnostic =
            "$trafficTime: Size ${byteArray.size}. Last character (Hex): 0x" +
                byteArrayOf(byteArray.last()).toHexString("")
        when (type == Type.WIFI) {
            true -> sharedPreferenceHelper.lastSentWifiTraffic = lastSentPacketDiagnostic
            false -> sharedPreferenceHelper.lastSentCellTraffic = lastSentPacketDiagnostic
        }
    }

    /**
     * Full mode adds uptime, restart figures, raw link properties and the whole error history.
     * Short mode shows the state, interface and addresses, plus the three newest errors.
     */
    fun toDiagnostic(isFull: Boolean): String {
        val socketManagerDiagnostic =
            socketHistoryManager.toDiagnostic(
                isFull = isFull,
            )
        return when (isFull) {
            true ->
                "Socket Type: $type\nState: $state\n\n" +
                    "Up since: ${sharedPreferenceHelper.getUptimeForSocket(type = type)}\n" +
                    "Number of times restarted: ${sharedPreferenceHelper.getNumOfRestartsForSocket(type = type)}\n" +
                    "Last time restarted: ${sharedPreferenceHelper.getLastRestartTimeForSocket(type = type)}\n\n" +
                    "$properties\n\n" +
                    "$socketManagerDiagnostic\n\n"
            else -> {
                val readableNetworkPropertiesDiagnostic =
                    this.properties?.toBasicDiagnostic() ?: ""
                "State: $state\n" +
                    "$readableNetworkPropertiesDiagnostic\n\n" +
                    "$socketManagerDiagnostic\n"
            }
        }
    }

    private fun LinkProperties.toBasicDiagnostic(): String {
        return "Interface: '$interfaceName' Addresses: $linkAddresses"
    }

    /**
     * The queue is unbounded, so offer accepts every message. The queue is then drained on the
     * caller's thread while holding this lock.
     */
    @Synchronized
    override fun queueSend(message: Message): Boolean {
        val accepted = sendQueue.offer(message)
        processQueue()
        return accepted
    }

    fun reRequestNetwork(errorReason: String) {
        recordLog(errorReason)
        setupRefreshConnection()
    }

    /**
     * isSending stops re-entry: an onSent callback that queues more on the same thread only
     * enqueues, and the outer pass sends it. Each pass sends one message, then recurses until the
     * queue is empty.
     */
    private fun processQueue() {
        if (isSending || sendQueue.isEmpty()) {
            return
        }

        isSending = true
        sendQueue.poll()?.let {
            val messageType = it.messageType
            // Messages polled while the socket is not AVAILABLE or has no network are logged and
            // dropped without calling onSent.
            when {
                state == SocketState.AVAILABLE &&
                    availableNetwork != null -> {
                    recordDestinationAddress(it.destination)
                    val sent =
                        NativeBridge.sendData(type.toNativeSocketType(), it)
                    val failedSend = !sent
                    if (failedSend) {
                        recordLog("${currentNetworkRequest.transportType} Failed to send message type $messageType.")
                        failedSendCount++
                    } else {
                        updateSocketPortDetails()
                        failedSendCount = 0
                    }
                    // The first two failures in a row report onSent(false). The third makes the
                    // count 3, above the limit of 2, so a refresh starts and that message's onSent
                    // is skipped. A success resets the count to 0.
                    if (failedSendCount > MAX_FAILED_SEND_COUNT) {
                        setupRefreshConnection()
                    } else {
                        it.onSent(sent)
                    }
                }

                else -> {
                    recordLog(
                        "${currentNetworkRequest.transportType} Failed to send message type $messageType. " +
                            "State: $state. Network: $availableNetwork",
                    )
                }
            }
        }
        isSending = false
        processQueue()
    }

    /**
     * Reads the native port only while the value is -1, so it is queried once per network.
     */
    private fun updateSocketPortDetails() {
        if (cSocketPort == -1) {
            cSocketPort =
                if (type == Type.WIFI) {
                    NativeBridge.getWifiSocketPort()
                } else {
                    NativeBridge.getCellSocketPort()
                }
        }
    }

    /**
     * Record the destination address and pass the updated list of valid addresses to the native layer.
     */
    @Synchronized
    private fun recordDestinationAddress(serverInfo: ServerInfo) {
        // Early termination
        if (destinationAddresses.contains(serverInfo.toString())) {
            return
        }

        // Each new entry resends the whole list. Every string is split on ':' and its first two
        // parts become the host and an integer port.
        destinationAddresses.add(serverInfo.toString())

        NativeBridge.updateValidIpList(
            destinationAddresses.map {
                val ipPort = it.split(":")
                Pair(ipPort[0], ipPort[1].toInt())
            },
        )
    }

    /**
     * Each logged problem is also kept in the bounded history that toDiagnostic prints.
     */
    private fun recordLog(error: String) {
        socketHistoryManager.recordError(Date(), error)
        HLog.e(error)
    }

    /**
     * After detachFd the raw descriptor is no longer owned by the wrapper, so close() does not
     * close the native socket. The native layer is told the network is unavailable in between, and
     * the reference is cleared even if closing fails.
     */
    @Synchronized
    private fun closeFileDescriptor() {
        try {
            parcelFileDescriptor?.run {
                detachFd()
                NativeBridge.updateNetworkUnavailable(socketType = type.toNativeSocketType())
                close()
            }
        } catch (e: IOException) {
            recordLog("Failed to close $type socketfd")
        } finally {
            parcelFileDescriptor = null
        }
    }

    /**
     * With no network the socket refreshes instead of binding; otherwise any previous wrapper is
     * released first. A descriptor that cannot be wrapped leaves the state unchanged. An
     * IOException or NullPointerException while binding triggers a refresh.
     */
    override fun onSocketBindRequestReceive(sockfd: Int) {
        if (availableNetwork == null) {
            recordLog("Binding request received with no available $type network")
            setupRefreshConnection()
            return
        }
        closeFileDescriptor()

        try {
            parcelFileDescriptor = FileDescriptorHelper.fileDescriptorOrNull(sockfd)
            parcelFileDescriptor?.let {
                availableNetwork?.let { network ->
                    network.bindSocket(it.fileDescriptor)
                    HLog.e("Binding socket $type successful")
                    state = SocketState.BOUND
                    NativeBridge.updateFileDescriptorAvailable(
                        socketType = type.toNativeSocketType(),
                        fileDescriptor = it.fileDescriptor,
                    )
                }
            }
        } catch (e: IOException) {
            recordLog("Failed to bind $type socket, retrying...")
            setupRefreshConnection()
        } catch (e: NullPointerException) {
            recordLog("Failed to bind $type socket, retrying...")
            setupRefreshConnection()
        }
    }

    /**
     * Native confirmation that the socket is usable. It stops the timeout, marks AVAILABLE,
     * notifies the listener and records the start of uptime.
     */
    override fun onSocketAvailable() {
        HLog.e("$type socket available")
        timeoutJob?.cancel()
        timeoutJob = null
        state = SocketState.AVAILABLE
        socketListener?.onSocketStateChange(this)
        sharedPreferenceHelper.setUptimeForSocket(Date(), type = type)
    }

    /**
     * Only cellular sockets react. On API 30+, a valid id equal to the subscription in the stored
     * capabilities ends here. Otherwise, with SIM restrictions, the callback is re-registered with
     * a provider bound to that subscription; without restrictions nothing changes. The elvis
     * branch runs only when no specifier can be built (invalid id or pre-R), because the run block
     * yields Unit. It then falls back to an unrestricted cellular request.
     */
    override fun onActiveNetworkUpdated(networkSubscriptionId: Int) {
        if (type == Type.CELLULAR) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                networkCapabilities
                    ?.getTelephonyNetworkSpecifierOrNull()
                    ?.let {
                        if (networkSubscriptionId != INVALID_SUBSCRIPTION_ID) {
                            if (it.subscriptionId == networkSubscriptionId) {
                                HLog.e("Already on the correct network SubId: $networkSubscriptionId")
                                // No need to do anything here
                                return
                            }
                        }
                    }
            }
            buildDataSubscriptionNetworkSpecifier(networkSubscriptionId)
                ?.run {
                    if (hasSimNetworkRestrictions) {
                        HLog.d("Data subId updated: $networkSubscriptionId")
                        networkManager.removeListener(networkCallback)
                        currentNetworkRequest = CellNetworkRequestProvider(this)
                        networkManager.addListener(
                            callback = networkCallback,
                            request = currentNetworkRequest,
                        )
                    }
                }
                ?: run {
                    onPermissionNotGranted()
                }
        }
    }

    /**
     * Re-registers for any cellular network with internet, dropping any subscription specifier.
     */
    override fun onPermissionNotGranted() {
        networkManager.removeListener(networkCallback)
        currentNetworkRequest = CellNetworkRequestProvider(null)
        networkManager.addListener(
            callback = networkCallback,
            request = currentNetworkRequest,
        )
    }

    /**
     * Build [NetworkSpecifier] with subscription id.
     */
    private fun buildDataSubscriptionNetworkSpecifier(subId: Int): NetworkSpecifier? =
        if (subId == INVALID_SUBSCRIPTION_ID) {
            // An invalid id, or a platform before API 30, yields null, which callers treat like
            // missing permission.
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            TelephonyNetworkSpecifier.Builder().setSubscriptionId(subId).build()
        } else {
            null
        }

    /**
     * This object is what gets registered with ConnectivityManager; it forwards each event to this
     * socket's handlers, while onLosing goes only to the base class.
     */
    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                this@NativeSocket.onAvailable(network)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                this@NativeSocket.onLost(network)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                this@NativeSocket.onUnavailable()
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties,
            ) {
                super.onLinkPropertiesChanged(network, linkProperties)
                this@NativeSocket.onLinkPropertiesChanged(network, linkProperties)
            }

            override fun onLosing(
                network: Network,
                maxMsToLive: Int,
            ) {
                super.onLosing(network, maxMsToLive)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                this@NativeSocket.onCapabilitiesChanged(network, networkCapabilities)
            }
        }

    /**
     * Empties the allowed list both here and in the native layer; later setDestination calls or
     * sends add entries again.
     */
    @Synchronized
    fun clearDestinationAddresses() {
        destinationAddresses.clear()
        NativeBridge.updateValidIpList(emptyList())
    }

    /**
     * Only logs the rejected address together with the current allowed list.
     */
    @Synchronized
    override fun responseFromInvalidServer(ip: String, port: Int) {
        recordLog("Response from invalid server: $ip:$port. Allowed list = (${destinationAddresses.joinToString(", ")})")
    }

    @Synchronized
    fun addSocketDataProcessor(processor: SocketDataProcessor<*>) {
        // Keeps at most one processor per processorType by replacing an existing one of the same
        // type.
        if (socketDataProcessors.containsProcessorOfType(processor)) {
            socketDataProcessors.removeIf { it.processorType == processor.processorType }
        }
        socketDataProcessors.add(processor)
    }

    @Synchronized
    fun removeSocketDataProcessor(processor: SocketDataProcessor<*>) {
        // Removes by processorType rather than by identity, so another instance of the same type
        // is removed too.
        if (socketDataProcessors.containsProcessorOfType(processor)) {
            socketDataProcessors.removeIf { it.processorType == processor.processorType }
        }
    }

    @Synchronized
    private fun List<SocketDataProcessor<*>>.containsProcessorOfType(processor: SocketDataProcessor<*>): Boolean {
        return this.any { it.processorType == processor.processorType }
    }

    private val byteArrayCallback =
        object : ByteArrayCallback {
            override fun onReceive(byteArray: ByteArray) {
                // Message has been received, we have internet connection.
                // Cancel the availability timeout.
                timeoutJob?.cancel()
                timeoutJob = null
                state = SocketState.AVAILABLE

                // Incoming bytes prove the path works, so AVAILABLE is set without notifying the
                // listener or recording uptime. The channel is unlimited, so trySend never
                // suspends, and payloads wait until setup starts the processing job.
                val success = messageChannel.trySend(byteArray).isSuccess
                if (!success) {
                    HLog.e("Failed to send on channel. Buffer is full")
                }
                updateSocketPortDetails()
            }
        }

    private companion object {
        const val MAX_FAILED_SEND_COUNT = 2
    }

    private var isSending = false

    /**
     * Counts consecutive send failures; any successful send resets it to 0.
     */
    private var failedSendCount = 0

    /**
     * Holds deduplicated destination strings; copy-on-write lets diagnostics iterate while entries
     * are added.
     */
    private val destinationAddresses = CopyOnWriteArrayList<String>()

    private val socketHistoryManager = SocketHistoryManager()

    /**
     * Copy-on-write lets the processing job iterate while processors are added or removed under
     * the lock.
     */
    private var socketDataProcessors = CopyOnWriteArrayList<SocketDataProcessor<*>>()

    // Buffered channel for on-receive updates
    private val messageChannel = Channel<ByteArray>(Channel.Factory.UNLIMITED)

    // Dedicated single-threaded dispatcher for serial processing
    private val serialProcessingDispatcher = java.util.concurrent.Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    // Scope for processing, ensuring serial execution
    private val processingScope = CoroutineScope(serialProcessingDispatcher + SupervisorJob())

    /**
     * Holds the single consumer of messageChannel; each initial setup replaces it.
     */
    private var messageProcessingJob: Job? = null

    /**
     * Wi-Fi sockets, and cellular ones without SIM restrictions, request their network at once.
     * Restricted cellular sockets wait for onActiveNetworkUpdated or onPermissionNotGranted.
     * Initializers run in declaration order, so the callbacks used here must stay declared above
     * this block.
     */
    init {
        if (type == Type.WIFI || !hasSimNetworkRestrictions) {
            networkManager.addListener(callback = networkCallback, request = networkRequest)
            startSocketAvailabilityTimeout()
        }

        NativeBridge.setSocketDetails(
            type = type.toNativeSocketType(),
            byteArrayCallback = byteArrayCallback,
            socketBindRequestCallback = this,
            errorCallback = errorCallback,
            trafficCallback = this,
            serverIpValidatorCallback = this,
        )
    }

    private val sendQueue: LinkedBlockingQueue<Message> = LinkedBlockingQueue()
}
