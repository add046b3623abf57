package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

/**
 * Gson fills every field by reflection from the JSON keys, so private fields and private setters
 * still receive parsed values.
 */
class AppRefreshVoip {
    @SerializedName("ctn")
    private var ctn : String? = null
    @SerializedName("name")
    private var name : String? = null
    @SerializedName("location")
    private var location : String? = null
    @SerializedName("hookStatus")
    var hookStatus : String? =null
        private set
    @SerializedName("callState")
    var callState : String? = null
        private set
    @SerializedName("lineStatus")
    var lineStatus : String? = null
        private set
    @SerializedName("lastCall")
    var lastCall : LastCall? = null
        private set

    fun getName(): String? {
        return name
    }

    fun setName(value: String) {
        name = value
    }

    fun getLocation(): String? {
        return location
    }

    fun setLocation(value: String) {
        location = value
    }

    /**
     * This is the only way to read ctn; nothing outside the class can set it, so its value comes
     * only from JSON.
     */
    fun getCTN(): String? {
        return ctn
    }

}
