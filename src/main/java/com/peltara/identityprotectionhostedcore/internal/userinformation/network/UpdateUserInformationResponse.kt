package com.peltara.identityprotectionhostedcore.internal.userinformation.network

import com.google.gson.annotations.SerializedName
import com.peltara.identityprotectionhostedcore.userinformation.model.UpdatedUserInformationData

/**
 * Gson can leave these fields null when keys are missing or null. The getters map that to an empty
 * list and 0, while updatedItems stays nullable.
 */
data class UpdateUserInformationResponse(@SerializedName("userInfoData") private val _userInformationData: List<UserInformationDataResponse>? = emptyList(),
                                         @SerializedName("ttlMins") private val _ttlMinutes: Long? = 0L,
                                         @SerializedName("updatedItems") val updatedItems: List<UpdatedUserInformationData>? = null) {
    // This getter is not useless because we need the type to be non-nullable.
    @Suppress("UselessLsCall")
    val userInformationData: List<UserInformationDataResponse> get() = _userInformationData ?: emptyList()

    // This getter is not useless because we need the type to be non-nullable.
    @Suppress("UselessLsCall")
    val ttlMinutes: Long get() = _ttlMinutes ?: 0L
}
