/*
 * Holds the marker text ActivateAdvanced looks for in HTTP 400 response bodies.
 */
package com.att.shm.helpers

internal const val PENDING = "PENDING_ORDERS"
