/*
 * Holds a phone line's state mapped from JSON by Gson: number, name, location, hook, call and line
 * states, and a nested last-call record. Only name and location have public setters. Gson fills
 * every other field by reflection, so the rest change only when JSON is parsed.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class AppRefreshVoip {
    @SerializedName("ctn")
    var ctn : String? = null
        private set
    @SerializedName("name")
    var name : String? = null
    @SerializedName("location")
    var location : String? = null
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

    /**
     * Nothing outside the class can set ctn, so its value comes only from JSON.
     */
    fun getCTN(): String? {
        // Returns the same value as the generated ctn getter, under the getCTN name.
        return ctn
    }

}
