/*
 * Lists the kinds of failure a secure DNS session attempt reports.
 */
package com.peltara.securednssessioncore

enum class SecureDnsSessionFailureReason {
    UNKNOWN,
    NO_NETWORK,
    UNAUTHORIZED_ERROR,
    BAD_REQUEST,
    INVALID_SESSION_INFORMATION
}
