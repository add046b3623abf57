/*
 * Sends at most one service activation at a time to a gateway's provisioning server over the
 * cellular socket, and matches the reply to it. sendServiceActivation parses the gateway's server
 * info, waits a backoff that grows with the gateway's send count, then queues an encrypted
 * message. The send callback records the awaited activation ID and saves the higher count. A
 * response processor registered at construction feeds onActivationResponse, which marks the
 * gateway acknowledged and notifies the service when the ID matches. isActivationRunning,
 * currentGateway and activationId are shared by these paths, and gateway changes are saved in the
 * background scope.
 */
package com.norlalia.hybridlink.server

import com.norlalia.hybridlink.MessageType
import com.norlalia.hybridlink.Service
import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.gateway.ServiceActivationMessage
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.processors.ActivationResponseProcessor
import com.norlalia.hybridlink.repository.GatewayRepository
import com.norlalia.hybridlink.sockets.Message
import com.norlalia.hybridlink.sockets.NativeSocket
import com.norlalia.hybridlink.util.moshi.MoshiHelper

import java.util.Date

import kotlin.math.pow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * This class is responsible for sending service activations for gateways.
 */
class ActivationManager(
    /**
     * Shared prefs used by this class
     */
    private val sharedPreferenceHelper: SharedPreferenceHelper,

    /**
     * For json (de)serialization
     */
    private val moshiHelper: MoshiHelper = MoshiHelper(),

    /**
     * Socket responsible for sending activation messages to the gateway provisioning server
     */
    private val cellularSocket: NativeSocket,

    /**
     * Used for global events such as when activation is complete
     */
    private val service: Service,

    /**
     * For gateway update functionality
     */
    private val repository: GatewayRepository,

    /**
     * Dispatcher used for background work
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,

    /**
     * Coroutine scope used by this class
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
) {

    /**
     * Gateway whose activation is waiting for an ack
     */
    private var currentGateway: Gateway? = null

    /**
     * This ID matches the [ServiceActivationResponse.activationId] with the corresponding [currentGateway]
     */
    private var activationId: Int? = null

    /**
     * True from launching a send until its send callback runs, or until cancelActivation stops a
     * job still waiting; while true, new activation requests are dropped.
     */
    private var isActivationRunning = false

    /**
     * Waits out the backoff and then queues the message; kept so cancelActivation can stop it.
     */
    private var sendActivationJob: Job? = null

    init {
        // Registered once at construction, so every activation reply on the cellular socket
        // reaches onActivationResponse.
        cellularSocket.addSocketDataProcessor(
            ActivationResponseProcessor {
                onActivationResponse(it)
            }
        )
    }

    internal fun sendServiceActivation(
        gateway: Gateway,
        serviceActivationMessage: ServiceActivationMessage
    ) {
        // A gateway that already holds an ack timestamp is never activated again.
        if (gateway.ackTimestamp != null) {
            return
        }

        // Only one activation is in flight at a time. Calls made meanwhile are dropped, not
        // queued, until the send callback or a cancel clears the flag.
        if (isActivationRunning) {
            return
        }

        // With no provisioning server info, or info that does not parse, nothing is sent and the
        // flag stays false, so a later call can try again.
        gateway.provisioningServerInfo?.let { hostInfo ->
            ServerInfo.fromString(hostInfo)?.let { serverInfo ->
                isActivationRunning = true
                currentGateway = gateway

                sendActivationJob = scope.launch {
                    // Example: with 3 activations already sent the wait is 3² = 9 minutes, 540000
                    // ms; the first attempt, with 0 sent, waits 0 ms.
                    val backoff = calculateBackoff(gateway).toLongMillis()
                    HLog.d("send activation with backoff $backoff")
                    delay(backoff)
                    // Gives a job cancelled during the delay one last check before the message is
                    // queued.
                    yield()
                    cellularSocket.queueSend(
                        serviceActivationMessage.toMessage(
                            serverInfo,
                            gateway
                        )
                    )
                }
            }
        }
    }

    internal fun cancelActivation() {
        // The flag is cleared only while the job is still waiting; once the message is queued, the
        // send callback clears it instead.
        if (sendActivationJob?.isActive == true) {
            isActivationRunning = false
        }
        sendActivationJob?.cancel()
        sendActivationJob = null
    }

    private fun ServiceActivationMessage.toMessage(serverInfo: ServerInfo, gateway: Gateway): Message =
        Message(
            moshiHelper.toJson(this).toByteArray(),
            serverInfo,
            MessageType.ACTIVATION_ENCRYPTED,
            {
                if (it) {
                    // The ID of the dispatched message becomes the one a response must match, and
                    // the higher send count lengthens the next backoff.
                    this@ActivationManager.activationId = this@toMessage.activationId
                    gateway.numOfActivationsSent++
                    updateGateway(gateway)
                    sharedPreferenceHelper.gatewayActivationSent = (Diagnostic.formatDiag(Date())
                            + " - Gateway activation message sent ${moshiHelper.toJson(this)}. " +
                            "Sent to '$serverInfo'")
                }
                // Cleared whether or not the message was dispatched, so the next
                // sendServiceActivation call can start a new attempt.
                isActivationRunning = false
            }
        )

    /**
     * The wait interval increases as [Gateway.numOfActivationsSent] increases.
     *
     * @return Backoff (minutes)
     */
    private fun calculateBackoff(gateway: Gateway): Double {
        // Square of the sends so far, capped: 10 sends give 100 minutes, 11 give 121, which is cut
        // to 100.
        val minutes = gateway.numOfActivationsSent.toDouble().pow(2)
        return if (minutes > MAX_BACKOFF_MINS) {
            return MAX_BACKOFF_MINS
        } else minutes
    }

    private fun onActivationResponse(payload: ByteArray) {
        // Payloads that do not parse as an activation response are ignored.
        moshiHelper.toActivationResponse(payload)?.let {
            HLog.d("Activation response received. $it. $currentGateway. $activationId")
            // Any parsed response first cancels a send still in its backoff; the gateway is
            // acknowledged and the pending state cleared only when the IDs match, so a mismatched
            // reply keeps currentGateway and activationId.
            currentGateway?.let { gateway ->
                cancelActivation()
                if (activationId != null && activationId == it.activationId) {
                    gateway.ackTimestamp = Date().time
                    updateGateway(gateway)
                    service.onServiceActivationSuccessful(gateway.mac)
                    activationId = null
                    currentGateway = null
                }
            }
        }
    }

    /**
     * Saves the gateway on the background dispatcher; both the send callback and a matched
     * response use it.
     */
    private fun updateGateway(gateway: Gateway) = scope.launch(dispatcher) { repository.update(gateway) }

    /**
     * Minutes to milliseconds, for example 9.0 becomes 540000.
     */
    private fun Double.toLongMillis() = (this * MILLIS).toLong()

    companion object {
        // Backoff ceiling, 100 minutes or 6000000 ms.
        private const val MAX_BACKOFF_MINS = 100.0
        private const val MILLIS = 1000L * 60
    }
}
