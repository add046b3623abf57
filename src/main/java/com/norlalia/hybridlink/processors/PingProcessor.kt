/*
 * Uses a trimmed copy of the incoming data only to recognise a ping reply, then passes the
 * original untrimmed array to the action.
 */
package com.norlalia.hybridlink.processors

import com.norlalia.hybridlink.extensions.toTrimmedArray

class PingProcessor(override val action: (ByteArray) -> Unit): SocketDataProcessor<ByteArray> {

    override fun onDataReceived(byteArray: ByteArray) {
        if (isPingResponse(byteArray)) {
            action.invoke(byteArray)
        }
    }

    // a ping response, once trimmed, is two bytes starting with an uppercase 'H'
    private fun isPingResponse(data: ByteArray): Boolean {
        val trimmedArray = data.toTrimmedArray(PING_SIZE)
        // Guards the index read below, which would throw on an empty array.
        if (trimmedArray.isEmpty()) return false
        // A trimmed result made of a lone 'H' byte fails the exact-size test and is ignored.
        return trimmedArray[0] == UPPERCASE_H && trimmedArray.size == 2
    }

    override val processorType: Int
        get() = this::class.qualifiedName?.hashCode() ?: 0

    companion object {
        private const val PING_SIZE = 2
        private const val UPPERCASE_H: Byte = 0x48
    }
}
