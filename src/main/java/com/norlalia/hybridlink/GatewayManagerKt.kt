/*
 * File-private timing constants in milliseconds, plus the status string that marks an active
 * smartphone.
 */
package com.norlalia.hybridlink

private const val RESPONSE_TIMEOUT_MILLIS = 60000L

/**
 * 6000 ms, a tenth of the 60000 ms response timeout.
 */
private const val RESPONSE_TIMEOUT_ACTIVE_MILLIS = 1000L * 6
private const val MESSAGE_TIMEOUT_MILLIS = 1100L
private const val MESSAGE_STARTUP_WINDOW_MILLIS = 1000L * 120
private const val SMARTPHONE_STATUS_ACTIVE = "active"
