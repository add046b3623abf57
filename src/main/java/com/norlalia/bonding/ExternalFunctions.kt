package com.norlalia.bonding

import com.norlalia.bonding.callbacks.ByteArrayCallback
import com.norlalia.bonding.callbacks.ErrorCallback
import com.norlalia.bonding.callbacks.ServerIpValidatorCallback
import com.norlalia.bonding.callbacks.SocketBindRequestCallback
import com.norlalia.bonding.callbacks.TrafficBytes
import com.norlalia.bonding.callbacks.TrafficCallback

import java.io.FileDescriptor

/**
 * A singleton used to communicate with the bonding core.
 */
@Suppress("UNUSED")
object ExternalFunctions {

    /**
     * Initializes the cellular bonding thread.
     */
    @JvmStatic
    external fun createCellThread()

    /**
     * Initializes the wifi bonding thread.
     */
    @JvmStatic
    external fun createWifiThread()

    /**
     * Attaches bonding logger to the JNI (Java Native Interface).
     */
    @JvmStatic
    external fun prepareLogger()

    /**
     * Disables bonding.
     */
    @JvmStatic
    external fun disableService()

    /**
     * Enables bonding.
     */
    @JvmStatic
    external fun enableService(enableFailover: Boolean)

    /**
     * Updates the cellular [sockfd] each time a new cellular [Network] becomes available.
     */
    @JvmStatic
    external fun updateNewCellNetworkAvailable(sockfd: FileDescriptor)

    /**
     * Updates the wifi [sockfd] each time a new wifi [Network] becomes available.
     */
    @JvmStatic
    external fun updateNewWifiNetworkAvailable(sockfd: FileDescriptor)

    /**
     * Updates the services on the bonding core each time a cellular [Network] becomes available.
     */
    @JvmStatic
    external fun updateCellNetworkAvailable()

    /**
     * Updates the services on the bonding core each time a cellular [Network] becomes unavailable.
     */
    @JvmStatic
    external fun updateCellNetworkUnavailable()

    /**
     * Updates the services on the bonding core each time a wifi [Network] becomes available.
     */
    @JvmStatic
    external fun updateWifiNetworkAvailable()

    /**
     * Updates the services on the bonding core each time a wifi [Network] becomes unavailable.
     */
    @JvmStatic
    external fun updateWifiNetworkUnavailable()

    /**
     * Set the server details on the bonding thread.
     * @param ipAddress server IP address converted to [Int].
     * @param port server port.
     */
    @JvmStatic
    external fun setServerDetails(ipAddress: Int, port: Int)

    /**
     * Set the gateway details on the bonding thread.
     * @param ipAddress gateway IP address converted to [Int].
     * @param port gateway port.
     */
    @JvmStatic
    external fun setGatewayDetails(ipAddress: Int, port: Int)

    /**
     * Returns the instantaneous downstream data rate in Bytes/sec running over the wifi interface.
     */
    @JvmStatic
    external fun getWifiTrafficDown(trafficOnly: Boolean): Long

    /**
     * Returns the instantaneous upstream data rate in Bytes/sec running over the wifi interface.
     */
    @JvmStatic
    external fun getWifiTrafficUp(trafficOnly: Boolean): Long

    /**
     * Returns the instantaneous downstream data rate in Bytes/sec running over the cellular interface.
     */
    @JvmStatic
    external fun getCellTrafficDown(trafficOnly: Boolean): Long

    /**
     * Returns the instantaneous upstream data rate in Bytes/sec running over the cellular interface.
     */
    @JvmStatic
    external fun getCellTrafficUp(trafficOnly: Boolean): Long

    /**
     * Returns an object containing several traffic bytes related to the bonding service.
     */
    @JvmStatic
    external fun getTrafficBytes(): TrafficBytes?

    /**
     * Sets the current wifi downstream data rate in Bytes/sec.
     */
    @JvmStatic
    external fun setWifiTrafficDown(value: Long)

    /**
     * Sets the current wifi upstream data rate in Bytes/sec.
     */
    @JvmStatic
    external fun setWifiTrafficUp(value: Long)

    /**
     * Sets the current cellular downstream data rate in Bytes/sec.
     */
    @JvmStatic
    external fun setCellTrafficDown(value: Long)

    /**
     * Sets the current cellular upstream data rate in Bytes/sec.
     */
    @JvmStatic
    external fun setCellTrafficUp(value: Long)

    /**
     * Observes the wifi and cellular bonding threads.
     */
    @JvmStatic
    external fun observeWifiCellThreads()

    /**
     * Attaches wifi bonding service callback from the JNI (Java Native Interface).
     * @param bindCallback bind callback object to the listener for bind events.
     */
    @JvmStatic
    external fun prepareWifiBindCallbackListener(bindCallback: SocketBindRequestCallback)

    /**
     * Attaches cellular bonding service callback from the JNI (Java Native Interface).
     * @param bindCallback bind callback object to the listener for bind events.
     */
    @JvmStatic
    external fun prepareCellBindCallbackListener(bindCallback: SocketBindRequestCallback)

    /**
     * Attaches a wifi error callback to the JNI (Java Native Interface).
     * @param errorCallback error callback object to the listener for error events.
     */
    @JvmStatic
    external fun prepareWifiErrorCallbackListener(errorCallback: ErrorCallback)

    /**
     * Attaches a cellular error callback to the JNI (Java Native Interface).
     * @param errorCallback error callback object to the listener for error events.
     */
    @JvmStatic
    external fun prepareCellErrorCallbackListener(errorCallback: ErrorCallback)

    /**
     * Attaches a wifi callback for incoming packets handling to the JNI (Java Native Interface).
     * @param byteArrayCallback bytes array callback object to the listener for incoming packets.
     */
    @JvmStatic
    external fun prepareWifiCallbackListener(byteArrayCallback: ByteArrayCallback)

    /**
     * Attaches a cellular callback for incoming packets handling to the JNI (Java Native Interface).
     * @param byteArrayCallback bytes array callback object to the listener for incoming packets.
     */
    @JvmStatic
    external fun prepareCellCallbackListener(byteArrayCallback: ByteArrayCallback)

    /**
     * Removes wifi callback for incoming packets handling from the JNI (Java Native Interface).
     */
    @JvmStatic
    external fun removeWifiCallbackListener()

    /**
     * Removes cellular callback for incoming packets handling from the JNI (Java Native Interface).
     */
    @JvmStatic
    external fun removeCellCallbackListener()

    /**
     * Attaches a server IP validator callback to the JNI (Java Native Interface).
     * @param serverIpValidatorCallback server IP validator callback.
     */
    @JvmStatic
    external fun prepareServerIpValidatorCallbackListener(serverIpValidatorCallback: ServerIpValidatorCallback)

    /**
     * Attaches a wifi traffic callback for traffic handling from the JNI (Java Native Interface).
     * @param trafficCallback traffic callback object to the listener for traffic events.
     */
    @JvmStatic
    external fun prepareWifiTrafficCallbackListener(trafficCallback: TrafficCallback)

    /**
     * Attaches a cellular traffic callback for traffic handling from the JNI (Java Native Interface).
     * @param trafficCallback traffic callback object to the listener for traffic events.
     */
    @JvmStatic
    external fun prepareCellTrafficCallbackListener(trafficCallback: TrafficCallback)

    /**
     * Removes wifi traffic callback for traffic handling from the JNI (Java Native Interface).
     */
    @JvmStatic
    external fun removeWifiTrafficCallbackListener()

    /**
     * Removes cellular traffic callback for traffic handling from the JNI (Java Native Interface).
     */
    @JvmStatic
    external fun removeCellTrafficCallbackListener()

    /**
     * Updates a list of valid IP addresses for bonding purposes.
     * @param list list of network CIDR IPs and netmasks.
     */
    @JvmStatic
    external fun updateValidIpList(list: List<Pair<String, Int>>)

    /**
     * Sends a packet through the wifi interface.
     * @param messageType message type.
     * @param destinationAddress destination IP address converted to [Int].
     * @param destinationPort destination port.
     * @param value packet payload.
     */
    @JvmStatic
    external fun sendBytesWifi(
        messageType: Int,
        destinationAddress: Int,
        destinationPort: Int,
        value: ByteArray,
    ): Boolean

    /**
     * Sends a packet through the cellular interface.
     * @param messageType message type.
     * @param destinationAddress destination IP address converted to [Int].
     * @param destinationPort destination port.
     * @param value packet payload.
     */
    @JvmStatic
    external fun sendBytesCell(
        messageType: Int,
        destinationAddress: Int,
        destinationPort: Int,
        value: ByteArray,
    ): Boolean
}
