package com.norlalia.hybridlink.config

import com.squareup.moshi.JsonClass

/* MNC/MCC */

@JsonClass(generateAdapter = true)
data class SimNetworkCode(
    val mcc: Int,
    val mnc: Int
)
