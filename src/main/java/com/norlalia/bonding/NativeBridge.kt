/*
 * Forwards calls from Kotlin to a native networking library that drives two links, cellular and
 * Wi-Fi. loadNativeLibraries must run first, because it loads the library and starts the per-link
 * threads. Each link is then set up through setSocketDetails, which gives it a destination and its
 * data, bind-request and error listeners. Traffic listeners, network-available signals, sends and
 * traffic counters have their own methods, chosen by SocketType. The object keeps no state of its
 * own; all of it sits behind ExternalFunctions.
 */
package com.norlalia.bonding

import com.norlalia.bonding.callbacks.ByteArrayCallback
import com.norlalia.bonding.callbacks.ErrorCallback
import com.norlalia.bonding.callbacks.SocketBindRequestCallback
import com.norlalia.bonding.callbacks.TrafficCallback

object NativeBridge {

    /**
     * Loads the hybridlink native library before any ExternalFunctions call, so the native calls
     * that follow can be bound. It then prepares the logger, creates the Wi-Fi and cell threads
     * and starts observing them, in that order.
     */
    fun loadNativeLibraries() {
        System.loadLibrary("hybridlink")
        ExternalFunctions.prepareLogger()
        ExternalFunctions.createWifiThread()
        ExternalFunctions.createCellThread()
        ExternalFunctions.observeWifiCellThreads()
    }

    fun enableService() {
        ExternalFunctions.enableService()
    }

    fun disableService() {
        ExternalFunctions.disableService()
    }

    /**
     * Sets up one link in a single call. For CELL the address becomes the server details, and for
     * WIFI it becomes the gateway details. Traffic listeners are not set here; register them with
     * prepareCellTrafficCallback or prepareWifiTrafficCallback.
     */
    fun setSocketDetails(
        type: SocketType,
        destinationAddress: String,
        destinationPort: Int,
        byteArrayCallback: ByteArrayCallback,
        socketBindRequestCallback: SocketBindRequestCallback,
        errorCallback: ErrorCallback
    ) {
        when (type) {
            SocketType.CELL -> {
                setServerDetails(destinationAddress, destinationPort)
                prepareCellCallback(byteArrayCallback)
                ExternalFunctions.prepareCellBindCallbackListener(socketBindRequestCallback)
                ExternalFunctions.prepareCellErrorCallbackListener(errorCallback)
            }
            SocketType.WIFI -> {
                setGatewayDetails(destinationAddress, destinationPort)
                prepareWifiCallback(byteArrayCallback)
                ExternalFunctions.prepareWifiBindCallbackListener(socketBindRequestCallback)
                ExternalFunctions.prepareWifiErrorCallbackListener(errorCallback)
            }
        }
    }

    /**
     * Converts the text address to an Int before passing it on. If the conversion yields null, -1
     * is sent in its place and the port is passed unchanged.
     */
    fun setGatewayDetails(ipAddress: String, port: Int) {
        val ip = ipAddress.ipAddressStringToIntOrNull()
        ExternalFunctions.setGatewayDetails(ip ?: -1, port)
    }

    fun setServerDetails(ipAddress: String, port: Int) {
        val ip = ipAddress.ipAddressStringToIntOrNull()
        ExternalFunctions.setServerDetails(ip ?: -1, port)
    }

    fun prepareWifiCallback(byteArrayCallback: ByteArrayCallback) {
        ExternalFunctions.prepareWifiCallbackListener(byteArrayCallback)
    }

    fun prepareCellCallback(byteArrayCallback: ByteArrayCallback) {
        ExternalFunctions.prepareCellCallbackListener(byteArrayCallback)
    }

    fun prepareCellErrorCallback(errorCallback: ErrorCallback) {
        ExternalFunctions.prepareCellErrorCallbackListener(errorCallback)
    }

    fun prepareWifiErrorCallback(errorCallback: ErrorCallback) {
        ExternalFunctions.prepareWifiErrorCallbackListener(errorCallback)
    }

    fun prepareCellTrafficCallback(trafficCallback: TrafficCallback) {
        ExternalFunctions.prepareCellTrafficCallbackListener(trafficCallback)
    }

    fun prepareWifiTrafficCallback(trafficCallback: TrafficCallback) {
        ExternalFunctions.prepareWifiTrafficCallbackListener(trafficCallback)
    }

    fun removeCellCallback() {
        ExternalFunctions.removeCellCallbackListener()
    }

    fun removeWifiCallback() {
        ExternalFunctions.removeWifiCallbackListener()
    }

    fun updateNetworkAvailable(socketType: SocketType) {
        when (socketType) {
            SocketType.CELL -> ExternalFunctions.updateCellNetworkAvailable()
            SocketType.WIFI -> ExternalFunctions.updateWifiNetworkAvailable()
        }
    }

    /**
     * isEncryptionEnabled is passed only to the Wi-Fi send; cell bytes are sent without it.
     */
    fun sendData(socketType: SocketType, value: ByteArray, isEncryptionEnabled: Boolean) {
        when (socketType) {
            SocketType.CELL -> ExternalFunctions.sendBytesCell(value)
            SocketType.WIFI -> ExternalFunctions.sendBytesWifi(value, isEncryptionEnabled)
        }
    }

    /**
     * Writes up before down. The getters read down first to match NativeTraffic's constructor
     * order of down, then up.
     */
    fun setCellTraffic(traffic: NativeTraffic) {
        ExternalFunctions.setCellTrafficUp(traffic.up)
        ExternalFunctions.setCellTrafficDown(traffic.down)
    }

    fun getCellTraffic(): NativeTraffic {
        return NativeTraffic(ExternalFunctions.getCellTrafficDown(), ExternalFunctions.getCellTrafficUp())
    }

    fun setWifiTraffic(traffic: NativeTraffic) {
        ExternalFunctions.setWifiTrafficUp(traffic.up)
        ExternalFunctions.setWifiTrafficDown(traffic.down)
    }

    fun getWifiTraffic(): NativeTraffic {
        return NativeTraffic(ExternalFunctions.getWifiTrafficDown(), ExternalFunctions.getWifiTrafficUp())
    }

}
