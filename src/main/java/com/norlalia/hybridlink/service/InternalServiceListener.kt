package com.norlalia.hybridlink.service

internal interface InternalServiceListener {

    /**
     * Requests a check of the current state against targetState.
     */
    fun requestStateCheck(targetState: HybridLinkState)
}
