package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class VoipLine {
    @SerializedName("ctn")
    val ctn: String? = null

    /**
     * Gson fills the field; Java callers read it here.
     */
    fun getCTN(): String? = ctn
}
