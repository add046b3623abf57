/*
 * Outcomes of matching the data SIM against configured allowed providers.
 */
package com.norlalia.hybridlink.cellular

public enum class DataSimStatus {
    AVAILABLE_SELECTED,
    AVAILABLE_NOT_SELECTED,
    UNAVAILABLE,
    UNKNOWN
}
