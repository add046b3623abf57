/*
 * Checks each incoming socket frame and hands the trimmed bytes to the action only when it is
 * longer than two bytes and starts with HEADER and ends with FOOTER. Frames that fail the check
 * are dropped without logging.
 */
package com.norlalia.hybridlink.processors

import com.norlalia.hybridlink.extensions.toTrimmedArray

class ActivationResponseProcessor(
override val action: (ByteArray) -> Unit) : SocketDataProcessor<ByteArray> {

    override fun onDataReceived(byteArray: ByteArray) {
        val activationResultArray = byteArray.toTrimmedArray()
        if (validate(activationResultArray)) {
            action.invoke(activationResultArray)
        }
    }

    private fun validate(bytes: ByteArray): Boolean {
        // Size is tested first, so the index reads are never reached on a short array. The
        // shortest frame that passes is three bytes.
        return bytes.size > MIN_SIZE && bytes[0] == HEADER && bytes[bytes.size-1] == FOOTER
    }

    override val processorType: Int
        get() = this::class.qualifiedName?.hashCode() ?:0

    companion object {
        private const val HEADER = 0x7B.toByte()
        private const val FOOTER = 0x7D.toByte()
        private const val MIN_SIZE = 2
    }
}
