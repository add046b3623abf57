package com.peltara.identityprotectionhostedcore.internal.userinformation.network

import com.google.gson.annotations.SerializedName

/**
 * Gson may leave these fields null despite the defaults, so read them only through the non-null
 * getters below.
 */
data class UserInformationResponse(@SerializedName("userInfoData") private val _userInformationData: List<UserInformationDataResponse>? = emptyList(),
                                   @SerializedName("ttlMins") private val _ttlMinutes: Long? = 0L) {
    // This getter is not useless because we need the type to be non-nullable.
    @Suppress("UselessLsCall")
    val userInformationData: List<UserInformationDataResponse> get() = _userInformationData ?: emptyList()

    // This getter is not useless because we need the type to be non-nullable.
    @Suppress("UselessLsCall")
    val ttlMinutes: Long get() = _ttlMinutes ?: 0L
}
