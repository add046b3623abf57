/*
 * Holds three support page addresses as values mapped from JSON keys, without setters. Each starts
 * with a built-in default, so a config that lacks a key still yields that default.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class CVOIPDomainConfig {

    @SerializedName("callFeaturesSupportURL")
    val callFeaturesSupportURL: String = "https://support.example/article/voice/KM1000459/"

    @SerializedName("statusLightsSupportURL210")
    val statusLightsSupportURL210: String = "https://support.example/article/internet/KM1469600/"

    @SerializedName("statusLightsSupportURL320")
    val statusLightsSupportURL320: String = "https://support.example/article/internet/KM1394673/"
}
