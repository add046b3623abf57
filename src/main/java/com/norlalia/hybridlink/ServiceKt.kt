/*
 * Declares private service constants: a disabled-state message, three check periods and a version.
 */
package com.norlalia.hybridlink

private const val SERVICE_NOT_UP = "Service disabled"
private const val STARTUP_CHECK = 30000L
private const val PERMISSIONS_CHECK = 10000L
private const val DATA_CAP_RESET_CHECK_PERIOD = 3600000L

private const val HYBRID_LINK_VERSION = 1
