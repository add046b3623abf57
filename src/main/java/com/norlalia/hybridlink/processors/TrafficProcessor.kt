/*
 * Forwards every received frame, trimmed, straight to the action with no validation or parsing.
 */
package com.norlalia.hybridlink.processors

import com.norlalia.hybridlink.extensions.toTrimmedArray

class TrafficProcessor(
    override val action: (ByteArray) -> Unit
) : SocketDataProcessor<ByteArray> {

    override fun onDataReceived(byteArray: ByteArray) {
        action.invoke(byteArray.toTrimmedArray())
    }

    override val processorType: Int
        get() = this::class.qualifiedName?.hashCode() ?: 0
}
