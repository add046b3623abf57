package com.peltara.identityprotectionhostedcore.userinformation.model

/**
 * The profile after a change, and the items the change touched.
 */
class UpdatedUserInformation(val userInformation: UserInformation,
                             val updatedItems: List<UpdatedUserInformationData>)
