package com.peltara.registrationcore.internal

import com.peltara.registrationcore.RegistrationCacheHelper
import com.peltara.registrationcore.RegistrationConfig
import com.peltara.restclient.LookoutRestClientFactory

/**
 * Implements the [RegistrationCacheHelper] interface specific to service name
 */
class ServiceTokenClearer(private val lookoutRestClientFactory: LookoutRestClientFactory,
                          private val registrationConfig: RegistrationConfig) : RegistrationCacheHelper {

    /**
     * Clear token cache in Rest SDK for this service.
     */
    override fun clearServiceTokens() =
            lookoutRestClientFactory.restClient.clearTokenStoreUsingServiceName(registrationConfig.serviceName)
}
