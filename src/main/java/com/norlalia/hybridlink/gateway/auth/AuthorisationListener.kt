/*
 * Callback a listener implements to be told that a given Gateway requires authorisation.
 */
package com.norlalia.hybridlink.gateway.auth

import com.norlalia.hybridlink.HybridLinkListener
import com.norlalia.hybridlink.gateway.Gateway

interface AuthorisationListener : HybridLinkListener {
    fun onAuthorisationRequired(gateway: Gateway)
}
