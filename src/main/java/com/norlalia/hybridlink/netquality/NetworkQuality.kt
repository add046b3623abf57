/*
 * Ranks network quality from best to worst, then adds off and error states.
 */
package com.norlalia.hybridlink.netquality

/**
 * Network quality levels.
 */
enum class NetworkQuality {
    EXCELLENT,
    GOOD,
    MEDIUM,
    POOR,
    VERY_POOR,
    OFF,
    ERROR
}
