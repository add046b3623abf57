/*
 * Holds a call record parsed from JSON: number, start time, duration and an in-progress flag.
 * Times are kept as raw strings. The number lives in a private field, readable only through
 * getCTN.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class LastCall {
    @SerializedName("ctn")
    private var ctn: String? = null
    @SerializedName("startTime")
    var startTime: String? = null
        private set
    @SerializedName("duration")
    var duration: String? = null
        private set
    @SerializedName("inProgress")
    var inProgress: Boolean = false
        private set

    fun getCTN(): String? {
        return ctn
    }
}
