/*
 * Holds upload and download speeds parsed from JSON as nullable Doubles. The getters return either
 * the raw value or a rounded Int, and both pass null through.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class SignalQualityTestInfo {
    @SerializedName("downloadSpeed")
    var downloadSpeed: Double? = null
    @SerializedName("uploadSpeed")
    var uploadSpeed: Double? = null
    /**
     * Returns the same value as the property getter, null included.
     */
    fun getDownloadSpeedDouble(): Double? {
        return if (downloadSpeed != null) {
            downloadSpeed
        } else null
    }
    fun getUploadSpeedDouble(): Double? {
        return if (uploadSpeed != null) {
            uploadSpeed
        } else null
    }
    /**
     * Math.rint rounds halves to the even neighbour, so 2.5 gives 2 and 3.5 gives 4. The !! is
     * needed because a mutable property cannot be smart-cast after the null check.
     */
    fun getRoundedUploadSpeed(): Int? {
        return if (uploadSpeed != null)
            Math.rint(uploadSpeed!!).toInt()
        else
            null
    }
    /**
     * Same rounding as upload: 10.5 gives 10 and 11.5 gives 12. toInt maps NaN to 0 and clamps
     * values beyond the Int range.
     */
    fun getRoundedDownloadSpeed(): Int? {
        return if (downloadSpeed != null)
            Math.rint(downloadSpeed!!).toInt()
        else
            null
    }
}
