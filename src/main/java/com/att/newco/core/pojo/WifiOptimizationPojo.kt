/*
 * Gson-mapped Wi-Fi optimization settings. @JvmField exposes the first two as plain Java fields.
 * The Boolean keeps the default false when nothing else sets it.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class WifiOptimizationPojo {
    @JvmField
    @SerializedName("customerProfileOrderByGroup")
    var customerProfileOrderByGroup: ArrayList<String>? = null

    @JvmField
    @SerializedName("wifiOptimizationModeSetby")
    var wifiOptimizationModeSetby: String? = null

    @SerializedName("wifiOptimizationModeActive")
    var isWifiOptimizationModeActive: Boolean = false
}
