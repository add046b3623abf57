/*
 * Down and up traffic counts for one link, exchanged with native code.
 */
package com.norlalia.bonding

data class NativeTraffic(val down: Long, val up: Long)
