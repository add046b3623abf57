package com.peltara.identityprotectionhostedcore.internal.userinformation.network

import com.google.gson.annotations.SerializedName

/**
 * One item of "userInfoData" as the service sends it. Gson may leave any field null.
 */
data class UserInformationDataResponse(@SerializedName("type") val type: String? = null,
                                       @SerializedName("guid") val guid: String? = null,
                                       @SerializedName("value") val value: String? = null,
                                       @SerializedName("label") val label: String? = null,
                                       @SerializedName("countryCode") val countryCode: String? = null,
                                       @SerializedName("healthProvider") val healthProvider: String? = null,
                                       @SerializedName("routingInfo") val routingInfo: String? = null,
                                       @SerializedName("socialMediaService") val socialMediaService: String? = null)
