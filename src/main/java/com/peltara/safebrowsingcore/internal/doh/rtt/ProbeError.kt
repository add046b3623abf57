/*
 * Outcome codes a probe record carries: NONE or two DoH errors.
 */
package com.peltara.safebrowsingcore.internal.doh.rtt

enum class ProbeError {
    NONE,
    DOH_UNREACHABLE,
    DOH_TXN_ERROR
}
