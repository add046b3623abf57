/*
 * A Gson-mapped, serializable video category entry. The string fields have private setters, so
 * outside this class they are read-only and are filled by Gson during parsing.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoCategoryItems : Serializable {
    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("previewUrl")
    var previewUrl: String? = null
        private set

    @SerializedName("gifUrl")
    var gifUrl: String? = null
        private set

    @SerializedName("androidIcon")
    var androidIcon: String? = null
        private set

    @SerializedName("androidIconUrl")
    var androidIconUrl: String? = null
        private set

    @SerializedName("androidVideoUrl")
    var androidVideoUrl: String? = null
        private set

    /**
     * Unlike the other fields, the steps list has a public setter.
     */
    @SerializedName("steps")
    var videoCategoryItemSteps: ArrayList<VideoCategoryItemSteps>? = null
}
