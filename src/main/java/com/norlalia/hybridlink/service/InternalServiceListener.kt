/*
 * Callback for requesting a state check, with an optional target HybridLinkState.
 */
package com.norlalia.hybridlink.service

interface InternalServiceListener {

    fun requestStateCheck(targetState: HybridLinkState?)
}
