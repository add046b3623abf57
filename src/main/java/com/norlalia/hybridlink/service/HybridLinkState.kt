/*
 * Lists the states Hybrid Link can report, each with a display string and an error flag, and
 * groups them through predicate methods. The groups do not follow isError alone: some non-error
 * states count as unregistered, and most error states still permit failover.
 */
package com.norlalia.hybridlink.service

enum class HybridLinkState (val isError: Boolean, val stringValue: String) {
    /* non error */
    ACTIVE(false, "Active"),
    STANDBY_FAILOVER(false, "Standby failover"),
    STANDBY_NON_FAILOVER(false,"Standby"),
    STARTING_FAILOVER(false,"Starting failover"),
    CHOOSING_SMARTPHONE(false,"Choosing smartphone"),
    CONNECTING(false, "Connecting"),
    SEARCHING(false,"Searching"),
    INACTIVE(false,"Inactive"),

    /* error states - reason Hybrid Link is not registered */
    NO_SERVER(true, "No server"),
    GATEWAY_DENIED(true, "Gateway denied"),
    OUT_OF_DATA(true, "Out of data"),
    GATEWAY_PENDING(true, "Gateway pending"),
    NO_GATEWAY(true, "No gateway"),
    NO_MOBILE(true, "No mobile"),
    NO_WIFI(true, "No Wi-Fi"),
    NO_WIFI_AND_MOBILE(true, "No Wi-Fi and mobile"),
    VPN_DETECTED(true, "VPN Detected"),
    NO_COMPATIBLE_SIM(true, "No compatible SIM"),
    SIM_NOT_SELECTED(true, "SIM not selected");

    /**
     * True for six non-error states; SEARCHING and INACTIVE are non-error but count as not
     * registered.
     */
    fun isRegistered() : Boolean {
        return (this == ACTIVE
                || this == STANDBY_NON_FAILOVER
                || this == STANDBY_FAILOVER
                || this == STARTING_FAILOVER
                || this == CHOOSING_SMARTPHONE
                || this == CONNECTING)
    }

    fun isFailoverActive() : Boolean {
        return (this == ACTIVE || this == STANDBY_FAILOVER)
    }

    /**
     * Excludes only OUT_OF_DATA, GATEWAY_DENIED and INACTIVE, so error states such as NO_SERVER
     * still permit failover.
     */
    fun isFailoverPermitted() : Boolean {
        return (this != OUT_OF_DATA && this != GATEWAY_DENIED && this != INACTIVE)
    }

    /**
     * These five are all error states, a subset of those with isError true.
     */
    fun isImmediateError() : Boolean {
        return (this == NO_MOBILE
                || this == NO_WIFI
                || this == NO_WIFI_AND_MOBILE
                || this == OUT_OF_DATA
                || this == VPN_DETECTED
                )
    }

    companion object {
        /**
         * Compares with ==, so two nulls are equal, while one null and one state are not.
         */
        fun areEqual(first: HybridLinkState?, second: HybridLinkState?): Boolean {
            return (first == second)
        }
    }
}
