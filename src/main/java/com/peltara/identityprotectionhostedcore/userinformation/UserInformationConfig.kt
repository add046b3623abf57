package com.peltara.identityprotectionhostedcore.userinformation

/**
 * @param serviceName the rest client's name of the ID Pro service
 */
class UserInformationConfig(val serviceName: String)
