/*
 * Immutable snapshot of the service: a version number, a HybridLinkState, Wi-Fi, cellular and
 * router details, plus server info and throughput that may be null.
 */
package com.norlalia.hybridlink.service

import com.norlalia.hybridlink.cellular.CellularInfo
import com.norlalia.hybridlink.gateway.ServerInfo
import com.norlalia.hybridlink.gateway.Throughput
import com.norlalia.hybridlink.wifi.WifiInfo

data class ServiceInfo(
    val version: Int,
    val status: HybridLinkState,
    val wifiInfo: WifiInfo,
    val cellularInfo: CellularInfo,
    val serverInfo: ServerInfo?,
    val throughput: Throughput?,
    val chosenSmartphone: String,
    //User's router info
    val routerName: String,
    val routerMac: String,
    val manufacturerName: String,
    val handsetName: String
)
