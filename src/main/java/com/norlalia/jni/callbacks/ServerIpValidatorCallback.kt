package com.norlalia.jni.callbacks

/**
 * Told when data arrives from an address that is not in the list given to updateValidIpList.
 */
interface ServerIpValidatorCallback {
    fun responseFromInvalidServer(ip: String, port: Int)
}
