/*
 * Keeps the application context and an optional listener to receive location updates.
 */
package com.norlalia.hybridlink.location

import android.content.Context

class LocationHandler(
    private val applicationContext: Context,
    private val locationUpdateListener: LocationUpdateListener?,
) {
    fun requestCurrentLocation() {
    }
}
