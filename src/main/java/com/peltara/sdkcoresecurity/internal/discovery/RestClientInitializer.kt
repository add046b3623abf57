/*
 * Rebuilds the shared REST client on demand. The static refreshRestClient looks up the REST client
 * component, casts its factory to DefaultLookoutRestClientFactory and resets it. Each instance
 * also resolves the network settings datastore from that same component, and creates a logger,
 * when it is constructed.
 */
package com.peltara.sdkcoresecurity.internal.discovery

import com.peltara.commonplatform.Components
import com.peltara.restclient.LookoutRestClientComponent
import com.peltara.restclient.proxy.NetworkSettingsDatastore
import com.peltara.sdkcoresecurity.internal.DefaultLookoutRestClientFactory
import com.peltara.shaded.slf4j.Logger
import com.peltara.shaded.slf4j.LoggerFactory

class RestClientInitializer {
    companion object {
        /**
         * The cast throws ClassCastException if the component supplies any other factory
         * implementation.
         */
        @JvmStatic
        fun refreshRestClient() {
            (Components.from(LookoutRestClientComponent::class.java).lookoutRestClientFactory()
                    as DefaultLookoutRestClientFactory).resetRestClient()
        }
    }

    private val networkSettingsDatastore: NetworkSettingsDatastore = Components
            .from(LookoutRestClientComponent::class.java)
            .networkSettingsDatastore()
    private val logger: Logger = LoggerFactory.getLogger(RestClientInitializer::class.java)

}
