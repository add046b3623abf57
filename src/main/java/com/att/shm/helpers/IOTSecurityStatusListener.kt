package com.att.shm.helpers

/**
 * @interface IOTSecurityStatusListener
 * @description Callback invoked when the IOT security status is received
 */
interface IOTSecurityStatusListener {
    /**
     * True when the received IOT security status is enabled.
     */
    fun onIOTSecurityStatusReceived(isEnabled:Boolean)
}
