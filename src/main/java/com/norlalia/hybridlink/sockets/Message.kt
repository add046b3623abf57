/*
 * Carries one outgoing payload with its destination, its type and a completion callback that the
 * socket invokes with the send result.
 */
package com.norlalia.hybridlink.sockets

import com.norlalia.hybridlink.MessageType
import com.norlalia.hybridlink.gateway.ServerInfo

/**
 * Message is an internal message format used for Network Layer operations
 */
data class Message(
    val data: ByteArray,
    val destination: ServerInfo,
    val messageType: MessageType,
    val onSent: (success: Boolean) -> Unit
) {
    // Destination is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        // contentEquals compares the arrays element by element; a plain == on ByteArray would only
        // compare references.
        if (!data.contentEquals(other.data)) return false
        if (messageType != other.messageType) return false
        if (onSent != other.onSent) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal messages always hash alike; the
     * multiplier 31 mixes each field into the running result.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + onSent.hashCode()
        return result
    }
}
