/*
 * Declares the JNI entry points into the "hybridlink" native library; calling any of them before
 * NativeBridge.loadNativeLibraries has loaded it throws UnsatisfiedLinkError. Most functions come
 * in Wifi and Cell pairs covering worker threads, callback listeners, network state changes,
 * sending and traffic counters. NativeBridge is the Kotlin layer that calls them: it converts IP
 * strings to packed Ints and picks the Wifi or Cell variant from a SocketType.
 */
package com.norlalia.jni

import com.norlalia.jni.callbacks.ByteArrayCallback
import com.norlalia.jni.callbacks.ErrorCallback
import com.norlalia.jni.callbacks.ServerIpValidatorCallback
import com.norlalia.jni.callbacks.SocketBindRequestCallback
import com.norlalia.jni.callbacks.TrafficBytes
import com.norlalia.jni.callbacks.TrafficCallback
import java.io.FileDescriptor

object ExternalFunctions {
    @JvmStatic
    external fun prepareLogger()

    @JvmStatic
    external fun createWifiThread()

    @JvmStatic
    external fun createCellThread()

    @JvmStatic
    external fun observeWifiCellThreads()

    @JvmStatic
    external fun enableService(enableFailover: Boolean)

    @JvmStatic
    external fun disableService()

    /**
     * The ipAddress value comes from ipAddressStringToIntOrNull; NativeBridge passes -1 when the
     * string cannot be parsed.
     */
    @JvmStatic
    external fun setGatewayDetails(ipAddress: Int, port: Int)

    /**
     * Same Int packing as setGatewayDetails; NativeBridge sends this only for SocketType.CELL.
     */
    @JvmStatic
    external fun setServerDetails(ipAddress: Int, port: Int)

    @JvmStatic
    external fun prepareWifiCallbackListener(byteArrayCallback: ByteArrayCallback)

    @JvmStatic
    external fun prepareCellCallbackListener(byteArrayCallback: ByteArrayCallback)

    @JvmStatic
    external fun prepareWifiErrorCallbackListener(errorCallback: ErrorCallback)

    @JvmStatic
    external fun prepareCellErrorCallbackListener(errorCallback: ErrorCallback)

    @JvmStatic
    external fun prepareWifiBindCallbackListener(bindCallback: SocketBindRequestCallback)

    @JvmStatic
    external fun prepareCellBindCallbackListener(bindCallback: SocketBindRequestCallback)

    @JvmStatic
    external fun removeWifiCallbackListener()

    @JvmStatic
    external fun removeCellCallbackListener()

    @JvmStatic
    external fun updateWifiNetworkAvailable()

    @JvmStatic
    external fun updateCellNetworkAvailable()

    @JvmStatic
    external fun updateWifiNetworkUnavailable()

    @JvmStatic
    external fun updateCellNetworkUnavailable()

    /**
     * Hands the native side the descriptor of a socket for a newly available Wifi network;
     * NativeBridge calls this while holding its lock.
     */
    @JvmStatic
    external fun updateNewWifiNetworkAvailable(sockfd: FileDescriptor)

    @JvmStatic
    external fun updateNewCellNetworkAvailable(sockfd: FileDescriptor)

    /**
     * messageType is the ordinal of the Message's type enum, and destinationAddress is the packed
     * Int IP. The Boolean result is passed straight back to NativeBridge.sendData's caller.
     */
    @JvmStatic
    external fun sendBytesCell(messageType: Int, destinationAddress: Int, destinationPort: Int, value: ByteArray): Boolean

    @JvmStatic
    external fun sendBytesWifi(messageType: Int, destinationAddress: Int, destinationPort: Int, value: ByteArray): Boolean

    @JvmStatic
    external fun prepareWifiTrafficCallbackListener(trafficCallback: TrafficCallback)

    @JvmStatic
    external fun prepareCellTrafficCallbackListener(trafficCallback: TrafficCallback)

    /**
     * Returns a TrafficBytes object that the native side constructs.
     */
    @JvmStatic
    external fun getTrafficBytes(): TrafficBytes

    @JvmStatic
    external fun removeCellTrafficCallbackListener()

    @JvmStatic
    external fun removeWifiTrafficCallbackListener()

    /**
     * Only NativeBridge.setSocketDetails for CELL registers this validator; no Wifi counterpart is
     * declared.
     */
    @JvmStatic
    external fun prepareServerIpValidatorCallbackListener(serverIpValidatorCallback: ServerIpValidatorCallback)

    @JvmStatic
    external fun setCellTrafficDown(value: Long)

    @JvmStatic
    external fun setCellTrafficUp(value: Long)

    /**
     * The trafficOnly flag is forwarded unchanged from NativeBridge.getCellTraffic.
     */
    @JvmStatic
    external fun getCellTrafficDown(trafficOnly: Boolean): Long

    @JvmStatic
    external fun getCellTrafficUp(trafficOnly: Boolean): Long

    @JvmStatic
    external fun setWifiTrafficDown(value: Long)

    @JvmStatic
    external fun setWifiTrafficUp(value: Long)

    @JvmStatic
    external fun getWifiTrafficDown(trafficOnly: Boolean): Long

    @JvmStatic
    external fun getWifiTrafficUp(trafficOnly: Boolean): Long

    /**
     * Receives Kotlin Pair objects, so the native side must read them through JNI field or method
     * access.
     */
    @JvmStatic
    external fun updateValidIpList(list: List<Pair<String, Int>>)

    @JvmStatic
    external fun getWifiSockPort(): Int

    @JvmStatic
    external fun getCellSockPort(): Int

    @JvmStatic
    external fun recordTraffic()

    @JvmStatic
    external fun stopRecordingTraffic()
}
