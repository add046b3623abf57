/*
 * Enumerates the error kinds for VPN properties generation, including an UNKNOWN value.
 */
package com.peltara.vpncore.vpnproperties

enum class VpnPropertiesGenerationErrorType {
    PRIVATE_IP_ADDRESS_NOT_FOUND,
    INVALID_LINK_PROPERTIES,
    UNKNOWN
}
