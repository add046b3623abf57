package com.peltara.identityprotectionhostedcore.userinformation.model

import com.google.gson.annotations.SerializedName

/**
 * An item that a change added or removed, as the service lists it in "updatedItems".
 */
data class UpdatedUserInformationData(@SerializedName("guid") val guid: String?,
                                      @SerializedName("type") val type: String?)
