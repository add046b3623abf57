/*
 * Wraps the native calls behind a Kotlin API keyed by SocketType, so callers never pick Wifi or
 * Cell functions themselves. The library is loaded first, then threads are prepared, then per-type
 * callbacks and destinations are set before the service is enabled and data is sent. IP strings
 * are packed into Ints here before they cross into native code. Traffic counters move as
 * NativeTraffic pairs, and the two network-state methods marked @Synchronized share the lock on
 * this object.
 */
package com.norlalia.jni

import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.sockets.Message
import com.norlalia.jni.callbacks.ByteArrayCallback
import com.norlalia.jni.callbacks.ErrorCallback
import com.norlalia.jni.callbacks.ServerIpValidatorCallback
import com.norlalia.jni.callbacks.SocketBindRequestCallback
import com.norlalia.jni.callbacks.TrafficBytes
import com.norlalia.jni.callbacks.TrafficCallback
import java.io.FileDescriptor

object NativeBridge {
    /**
     * Must run before any other method here, because every ExternalFunctions call needs this
     * library.
     */
    fun loadNativeLibraries() {
        System.loadLibrary("hybridlink")
    }

    /**
     * Runs in a fixed order: the logger first, then the Wifi and Cell threads, and only then the
     * observer for both threads.
     */
    fun prepareWifiAndCellThreads() {
        ExternalFunctions.prepareLogger()
        ExternalFunctions.createWifiThread()
        ExternalFunctions.createCellThread()
        ExternalFunctions.observeWifiCellThreads()
    }

    fun enableService(enableFailover: Boolean) {
        ExternalFunctions.enableService(enableFailover)
    }

    fun disableService() {
        ExternalFunctions.disableService()
    }

    /**
     * CELL destinations go to the native server details and WIFI destinations to the gateway
     * details.
     */
    fun setDestinationForSocket(type: SocketType, destinationAddress: String, destinationPort: Int) {
        when (type) {
            SocketType.CELL -> setServerDetails(destinationAddress, destinationPort)
            SocketType.WIFI -> setGatewayDetails(destinationAddress, destinationPort)
        }
    }

    /**
     * Registers the data, bind, error and traffic callbacks for one socket type. Only CELL also
     * registers the server IP validator, so a WIFI call leaves it unchanged.
     */
    fun setSocketDetails(
        type: SocketType,
        byteArrayCallback: ByteArrayCallback,
        socketBindRequestCallback: SocketBindRequestCallback,
        errorCallback: ErrorCallback,
        trafficCallback: TrafficCallback,
        serverIpValidatorCallback: ServerIpValidatorCallback
    ) {
        when (type) {
            SocketType.CELL -> {
                prepareCellCallback(byteArrayCallback)
                ExternalFunctions.prepareCellBindCallbackListener(socketBindRequestCallback)
                ExternalFunctions.prepareCellErrorCallbackListener(errorCallback)
                ExternalFunctions.prepareCellTrafficCallbackListener(trafficCallback)
                ExternalFunctions.prepareServerIpValidatorCallbackListener(serverIpValidatorCallback)
            }
            SocketType.WIFI -> {
                prepareWifiCallback(byteArrayCallback)
                ExternalFunctions.prepareWifiBindCallbackListener(socketBindRequestCallback)
                ExternalFunctions.prepareWifiErrorCallbackListener(errorCallback)
                ExternalFunctions.prepareWifiTrafficCallbackListener(trafficCallback)
            }
        }
    }

    private fun setGatewayDetails(ipAddress: String, port: Int) {
        // An unparsable address such as "10.0.1" still reaches native code, as -1, instead of
        // skipping the call.
        val intIp = ipAddress.ipAddressStringToIntOrNull() ?: -1
        ExternalFunctions.setGatewayDetails(intIp, port)
    }

    private fun setServerDetails(ipAddress: String, port: Int) {
        val intIp = ipAddress.ipAddressStringToIntOrNull() ?: -1
        ExternalFunctions.setServerDetails(intIp, port)
    }

    private fun prepareWifiCallback(byteArrayCallback: ByteArrayCallback) {
        ExternalFunctions.prepareWifiCallbackListener(byteArrayCallback)
    }

    private fun prepareCellCallback(byteArrayCallback: ByteArrayCallback) {
        ExternalFunctions.prepareCellCallbackListener(byteArrayCallback)
    }

    /**
     * Re-registers only the error callback, without touching the others set by setSocketDetails.
     */
    fun prepareCellErrorCallback(errorCallback: ErrorCallback) {
        ExternalFunctions.prepareCellErrorCallbackListener(errorCallback)
    }
    fun prepareWifiErrorCallback(errorCallback: ErrorCallback) {
        ExternalFunctions.prepareWifiErrorCallbackListener(errorCallback)
    }

    /**
     * Removes only the data callback listener; the bind, error and traffic listeners stay
     * registered.
     */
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
     * Locks on NativeBridge, so this and updateFileDescriptorAvailable never run at the same time;
     * updateNetworkAvailable takes no lock.
     */
    @Synchronized
    fun updateNetworkUnavailable(socketType: SocketType) {
        HLog.e("update $socketType unavailable")
        when (socketType) {
            SocketType.CELL -> ExternalFunctions.updateCellNetworkUnavailable()
            SocketType.WIFI -> ExternalFunctions.updateWifiNetworkUnavailable()
        }
    }

    /**
     * Shares the NativeBridge lock with updateNetworkUnavailable, so a new descriptor and an
     * unavailable notice for either network are handed over one at a time.
     */
    @Synchronized
    fun updateFileDescriptorAvailable(socketType: SocketType, fileDescriptor: FileDescriptor) {
        when (socketType) {
            SocketType.CELL -> ExternalFunctions.updateNewCellNetworkAvailable(fileDescriptor)
            SocketType.WIFI -> ExternalFunctions.updateNewWifiNetworkAvailable(fileDescriptor)
        }
    }

    /**
     * Parses the destination IP first. If that fails, it logs and returns false without calling
     * native code; otherwise it returns the native send result. The message type travels as its
     * enum ordinal, so reordering that enum changes the numbers the native side receives.
     */
    fun sendData(socketType: SocketType, message: Message): Boolean {
        val ip = message.destination.ip.ipAddressStringToIntOrNull()
        return if (ip != null) {
            when (socketType) {
                SocketType.CELL -> {
                    ExternalFunctions.sendBytesCell(
                        message.messageType.ordinal, ip, message.destination.port, message.data
                    )
                }
                SocketType.WIFI -> {
                    ExternalFunctions.sendBytesWifi(
                        message.messageType.ordinal, ip, message.destination.port, message.data
                    )
                }
            }
        } else {
            HLog.e("Failed to parse IP address ${message.destination.ip}")
            false
        }
    }

    // Traffic stuff
    fun getTrafficBytes(): TrafficBytes = ExternalFunctions.getTrafficBytes()

    /**
     * Writes the up counter before the down counter.
     */
    fun setCellTraffic(traffic: NativeTraffic) {
        ExternalFunctions.setCellTrafficUp(traffic.up)
        ExternalFunctions.setCellTrafficDown(traffic.down)
    }
    /**
     * Reads the down counter first and the up counter second, as two separate native calls.
     */
    fun getCellTraffic(trafficOnly: Boolean): NativeTraffic = NativeTraffic(
        down = ExternalFunctions.getCellTrafficDown(trafficOnly),
        up = ExternalFunctions.getCellTrafficUp(trafficOnly),
    )
    /**
     * Same write order as setCellTraffic, up then down.
     */
    fun setWifiTraffic(traffic: NativeTraffic) {
        ExternalFunctions.setWifiTrafficUp(traffic.up)
        ExternalFunctions.setWifiTrafficDown(traffic.down)
    }
    /**
     * Same as getCellTraffic but reads the Wifi counters.
     */
    fun getWifiTraffic(trafficOnly: Boolean): NativeTraffic = NativeTraffic(
        down = ExternalFunctions.getWifiTrafficDown(trafficOnly),
        up = ExternalFunctions.getWifiTrafficUp(trafficOnly),
    )

    // Server IP Validator
    fun updateValidIpList(list: List<Pair<String, Int>>) = ExternalFunctions.updateValidIpList(list)

    // Get port of socket
    fun getWifiSocketPort(): Int = ExternalFunctions.getWifiSockPort()
    /**
     * Returns whatever Int the native side reports for the Cell socket.
     */
    fun getCellSocketPort(): Int = ExternalFunctions.getCellSockPort()

    // Start/Stop Recording on Tunnel
    fun recordTraffic() = ExternalFunctions.recordTraffic()
    /**
     * Pairs with recordTraffic; both forward straight to native code with no state kept on this
     * side.
     */
    fun stopRecordingTraffic() = ExternalFunctions.stopRecordingTraffic()
}
