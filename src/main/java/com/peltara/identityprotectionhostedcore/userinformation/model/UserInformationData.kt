package com.peltara.identityprotectionhostedcore.userinformation.model

import com.peltara.identityprotectionhostedcore.userinformation.UserInformationType

/**
 * One monitored item. value is masked by the service; the fields after label are set only for the
 * types that have them.
 */
data class UserInformationData(
    val type: UserInformationType,
    val guid: String,
    val value: String,
    val label: String? = null,
    val countryCode: String? = null,
    val healthProvider: String? = null,
    val routingInfo: String? = null,
    val socialMediaService: SocialMediaService? = null
)
