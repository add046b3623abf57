package com.norlalia.hybridlink.location

import android.location.Location

/**
 * Callback interface for location updates.
 */
interface LocationUpdateListener {
    /**
     * The location may be null, so implementations must handle that case.
     */
    fun onLocationUpdated(location: Location?)
}
