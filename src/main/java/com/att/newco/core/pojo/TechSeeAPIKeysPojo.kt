/*
 * Holds a key and secret pair parsed from JSON. JvmField exposes both as public Java fields with
 * no getters or setters.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class TechSeeAPIKeysPojo {
    @JvmField
    @SerializedName("apiKey")
    var apiKey: String? = null

    @JvmField
    @SerializedName("apiSecret")
    var apiSecret: String? = null
}
