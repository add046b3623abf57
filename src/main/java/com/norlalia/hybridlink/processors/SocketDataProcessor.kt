/*
 * Contract for processors: raw socket bytes arrive through onDataReceived, and a result of type T
 * goes to action.
 */
package com.norlalia.hybridlink.processors

interface SocketDataProcessor<T> {
    fun onDataReceived(byteArray: ByteArray)
    val action: (T)->Unit
    val processorType: Int
}
