/*
 * Holds limits for each quality level, kept apart for Wi-Fi and cellular, rising from excellent to
 * poor.
 */
package com.norlalia.hybridlink.netquality

object NetworkQualityThresholds {
    const val WIFI_EXCELLENT = 4L
    const val WIFI_GOOD = 8L
    const val WIFI_MEDIUM = 12L
    const val WIFI_POOR = 16L
    /**
     * Cellular limits sit well above the Wi-Fi ones.
     */
    const val CELL_EXCELLENT = 40L
    const val CELL_GOOD = 60L
    const val CELL_MEDIUM = 100L
    const val CELL_POOR = 160L
}
