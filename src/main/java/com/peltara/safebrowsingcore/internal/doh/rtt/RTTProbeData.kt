/*
 * Holds one domain probe's timing, outcome and connection details; lists of these are stored as
 * JSON.
 */
package com.peltara.safebrowsingcore.internal.doh.rtt

data class RTTProbeData(
    val domainName: String,
    val duration: Int,
    val error: ProbeError,
    val connectionTime: Int,
    val protocol: String?,
    val tlsVersion: String?
)
