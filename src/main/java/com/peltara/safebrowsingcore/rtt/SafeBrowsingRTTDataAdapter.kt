/*
 * Reads every stored round-trip-time probe record and turns each one into a SafeBrowsingRTT
 * metrics message. Each message nests one DomainResolutionTime per probe result. The public
 * constructor takes its DAO from the shared application database, while the private one accepts
 * any RTTDao. Records map one to one, and numeric network codes and probe errors are translated
 * into the metrics enums.
 */
package com.peltara.safebrowsingcore.rtt

import com.peltara.androidcommons.AndroidCommonsComponent
import com.peltara.commonplatform.Components
import com.peltara.safebrowsingcore.internal.doh.rtt.ProbeError
import com.peltara.safebrowsingcore.internal.doh.rtt.RTTProbeData
import com.peltara.safebrowsingcore.internal.doh.rtt.db.RTTDao
import com.peltara.safebrowsingcore.internal.doh.rtt.db.RTTDatabaseSingleton
import metrics.DomainResolutionTime
import metrics.SafeBrowsingErrorType
import metrics.SafeBrowsingRTT

/**
 * This converter reads off of [RTTDao]
 * and converts them into a list of [SafeBrowsingRTT].
 */
class SafeBrowsingRTTDataAdapter private constructor(private val rttDao: RTTDao) {

    constructor() : this(
        RTTDatabaseSingleton.getOrCreate(
            Components.from(AndroidCommonsComponent::class.java).application(),
        ).dao(),
    )

    /**
     * Keeps the order of the probe results. Any error other than unreachable or transaction
     * failure, including no error, is reported as SB_ERROR_NONE.
     */
    private fun toDomainResolutionTimes(
        probeDataList: List<RTTProbeData>,
    ): List<DomainResolutionTime> {
        return probeDataList.map {
            DomainResolutionTime.Builder()
                .connection_time(it.connectionTime)
                .dns_rtt(it.duration)
                .domain_name(it.domainName)
                .protocol_name(it.protocol)
                .tls_version(it.tlsVersion)
                .error_code(
                    when (it.error) {
                        ProbeError.DOH_UNREACHABLE -> SafeBrowsingErrorType.SB_ERROR_DOH_UNREACHABLE
                        ProbeError.DOH_TXN_ERROR -> SafeBrowsingErrorType.SB_ERROR_DOH_TXN_FAILURE
                        else -> SafeBrowsingErrorType.SB_ERROR_NONE
                    },
                )
                .build()
        }
    }

    /**
     * Builds a new list on every call, and an empty table gives an empty list. connected_to_vpn is
     * true when the type code is 4 or the stored flag is 1. So a wifi record (code 1) with flag 1
     * reports a VPN connection while its network type stays wifi.
     */
    fun getRtts(): List<SafeBrowsingRTT> {
        val rtts = rttDao.getAll()

        return rtts.map {
            SafeBrowsingRTT.Builder()
                .client_country(it.country)
                .client_ip_description(it.clientIpDescription)
                .dns_resolver_region(it.dnsResolverRegion)
                .network_name(it.networkName)
                .network_type(
                    // Stored network type codes: 0 cellular, 1 wifi, 4 VPN
                    when (it.networkType) {
                        0 -> SafeBrowsingRTT.SafeBrowsingNetworkType.SB_RTT_NETWORK_TYPE_CELLULAR
                        1 -> SafeBrowsingRTT.SafeBrowsingNetworkType.SB_RTT_NETWORK_TYPE_WIFI
                        // Any other code, for example 2 or 3, maps to the unknown type.
                        4 -> SafeBrowsingRTT.SafeBrowsingNetworkType.SB_RTT_NETWORK_TYPE_VPN
                        else -> SafeBrowsingRTT.SafeBrowsingNetworkType.SB_RTT_NETWORK_TYPE_UNKNOWN
                    },
                )
                .timestamp_begin(it.probeStartDateTime)
                .timestamp_end(it.probeEndDateTime)
                .domain_resolutions(toDomainResolutionTimes(it.probeDataList))
                .connected_to_vpn(
                    it.networkType == 4 ||
                        it.connectedToVpn == 1,
                )
                .build()
        }
    }
}
