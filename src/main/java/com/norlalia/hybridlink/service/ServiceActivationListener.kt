/*
 * Callback receiving a String named mac when service activation succeeds.
 */
package com.norlalia.hybridlink.service

interface ServiceActivationListener {

    fun onServiceActivatedSuccessfully(mac: String)
}
