/*
 * Builds a registration payload from the current state and location requirement, serializes it to
 * JSON and queues it as a UTF-8 message to the gateway address over the Wi-Fi socket.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.sockets.Message

internal fun GatewayManager.sendRegistrationMessage() {
    val payload = service.buildRegistrationPayload(state, isLocationRequired)
    val sequence = payload.wifi.sequence
    HLog.d("send registration ${getMessageType()} $payload")
    // Serialized once, so the bytes sent and the string recorded later are identical.
    val payloadString = moshiHelper.toJson(payload)
    val registrationMessage = Message(
            payloadString.toByteArray(Charsets.UTF_8),
            gatewayAddress,
            getMessageType(),
            onSent = { success ->
                if (success) {
                    // Send time and history are updated only after a successful send.
                    lastSendTime = System.currentTimeMillis()
                    recordSentMessage(sequence, payloadString)
                }
            }
    )
    wifiSocket.queueSend(registrationMessage)
}
