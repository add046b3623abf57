/*
 * Classifies the data SIM against configured allowed providers. Configured network codes take
 * precedence over configured provider names. With neither configured, or without a data SIM or
 * active SIMs, the result is UNKNOWN. Each strategy checks the data SIM first
 * (AVAILABLE_SELECTED), then every active SIM (AVAILABLE_NOT_SELECTED), and otherwise returns
 * UNAVAILABLE.
 */
package com.norlalia.hybridlink.cellular

import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.config.SimNetworkCode

class DataSimManager(private val config: Config) {
    fun getDataSimStatus(
        dataSimProviderInfo: SimNetworkProviderInfo?,
        allActiveSimProvidersInfo: List<SimNetworkProviderInfo>
    ): DataSimStatus {
        // A null data SIM or an empty active list returns UNKNOWN before any config is read.
        return if (dataSimProviderInfo == null || allActiveSimProvidersInfo.isEmpty()) {
            DataSimStatus.UNKNOWN
        } else if (config.validNetworkProviderCodes.isNotEmpty()) {
            validateSimStatusFromCodes(
                dataSimProviderInfo.simNetworkCode,
                allActiveSimProvidersInfo.map { it.simNetworkCode }
            )
        } else if (config.validNetworkProviderNames.isNotEmpty()) {
            // Reached only when no codes are configured, so names never back up a code check that
            // gave UNAVAILABLE.
            validateSimStatusFromNames(
                dataSimProviderInfo.networkProvider,
                allActiveSimProvidersInfo.map { it.networkProvider }
            )
        } else {
            DataSimStatus.UNKNOWN
        }
    }

    private fun validateSimStatusFromNames(
        dataSimProvider: String,
        allActiveSimProviders: List<String>
    ): DataSimStatus {
        val validProviders = config.validNetworkProviderNames
        return if (validProviders.isEmpty()) {
            DataSimStatus.UNKNOWN
        } else if (dataSimProvider == SimNetworkProviderInfo.NO_NETWORK_PROVIDER) {
            // The "--" placeholder name of NO_PROVIDER yields UNKNOWN instead of a match attempt.
            DataSimStatus.UNKNOWN
        } else if (dataProviderMatchesConfig(dataSimProvider, validProviders)) {
            DataSimStatus.AVAILABLE_SELECTED
        } else if (anyProvidersMatchConfig(allActiveSimProviders, validProviders)) {
            DataSimStatus.AVAILABLE_NOT_SELECTED
        } else {
            DataSimStatus.UNAVAILABLE
        }
    }

    private fun validateSimStatusFromCodes(
        dataSimProviderCode: SimNetworkCode,
        allActiveSimProviderCodes: List<SimNetworkCode>
    ): DataSimStatus {
        val validProviderCode = config.validNetworkProviderCodes
        // A code list holding only nulls counts as unconfigured.
        if (validProviderCode.isEmpty() || validProviderCode.all { it == null }) {
            return DataSimStatus.UNKNOWN
        }
        // Codes match by equality, unlike the substring test used for names.
        return if (validProviderCode.contains(dataSimProviderCode)) {
            DataSimStatus.AVAILABLE_SELECTED
        } else if (anyProviderCodesMatchConfig(allActiveSimProviderCodes, validProviderCode)) {
            DataSimStatus.AVAILABLE_NOT_SELECTED
        } else {
            DataSimStatus.UNAVAILABLE
        }
    }

    private fun dataProviderMatchesConfig(dataSimProvider: String, providers: List<String>): Boolean {
        if (providers.isEmpty()) return false
        // This is a case-insensitive substring test: configured "tel" accepts the provider "MyTel
        // Mobile", so provider names may carry extra text.
        return providers.any { validProvider ->
            dataSimProvider.contains(validProvider, ignoreCase = true)
        }
    }

    private fun anyProvidersMatchConfig(
        allSimProviders: List<String>,
        validProviders: List<String>
    ): Boolean {
        // True when any active SIM's name contains any configured name, ignoring case.
        return allSimProviders.any { provider ->
            validProviders.any { validProvider ->
                provider.contains(validProvider, ignoreCase = true)
            }
        }
    }

    private fun anyProviderCodesMatchConfig(
        allSimProviderCodes: List<SimNetworkCode>,
        validProviderCodes: List<SimNetworkCode>
    ): Boolean {
        // True when any active SIM's code equals a configured code.
        return allSimProviderCodes.any { providerCode ->
            validProviderCodes.contains(providerCode)
        }
    }
}
