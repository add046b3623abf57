package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class VoipLine {
    @SerializedName("ctn")
    private val ctn: String? = null

    /**
     * Gson fills the private field, and this getter is the only way to read it.
     */
    fun getCTN(): String? = ctn
}
