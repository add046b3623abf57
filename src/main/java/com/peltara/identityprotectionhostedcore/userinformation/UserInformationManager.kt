/*
 * Public contract for managing a user's stored personal details: adding typed or normalized
 * entries, fetching the profile, removing entries and changing their labels. Every method returns
 * Unit and hands its outcome to an IdProHostedCoreResultListener. Adds, single removals and label
 * changes report an UpdatedUserInformation, while fetchUserProfile and removeAll report a whole
 * UserInformation.
 */
package com.peltara.identityprotectionhostedcore.userinformation

import com.peltara.identityprotectionhostedcore.IdProHostedCoreResultListener
import com.peltara.identityprotectionhostedcore.userinformation.model.SocialMediaService
import com.peltara.identityprotectionhostedcore.userinformation.model.UpdatedUserInformation
import com.peltara.identityprotectionhostedcore.userinformation.model.UserInformation

interface UserInformationManager {
    /**
     * label defaults to null, so a caller that omits it must pass resultListener by name.
     */
    fun addUserInformation(userInformationType: UserInformationType,
                           userInformation: String,
                           label: String? = null,
                           resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    /**
     * Same inputs as addUserInformation plus normalizeLabelOnly, which defaults to false.
     */
    fun addUserInformationWithNormalizer(userInformationType: UserInformationType,
                                         userInformation: String,
                                         label: String? = null,
                                         normalizeLabelOnly: Boolean = false,
                                         resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    fun fetchUserProfile(resultListener: IdProHostedCoreResultListener<UserInformation>)

    fun removeAll(resultListener: IdProHostedCoreResultListener<UserInformation>)

    /**
     * Single entries are addressed by their guid, both for removal and for relabeling.
     */
    fun remove(userInformationGuid: String, resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    fun updateLabel(userInformationGuid: String, updatedLabel: String,
                    resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    /**
     * The type-specific adders take their own fields instead of a UserInformationType; countryCode
     * is required here and for phone numbers.
     */
    fun addNationalIdentityInformation(nationalIdentityNumber: String,
                                       countryCode: String,
                                       label: String? = null,
                                       resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    fun addSocialMediaInformation(userName: String,
                                  socialMediaService: SocialMediaService,
                                  label: String? = null,
                                  resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    fun addPhoneNumberInformation(phoneNumber: String,
                                  countryCode: String,
                                  label: String? = null,
                                  resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)


    /**
     * healthProvider, like routingInfo in the next method, is optional and defaults to null, as
     * label does.
     */
    fun addMedicalInformation(medicalId: String,
                              healthProvider: String? = null,
                              label: String? = null,
                              resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    fun addBankAccountInformation(accountNumber: String,
                                  routingInfo: String? = null,
                                  label: String? = null,
                                  resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)

    /**
     * passportCountry is required; only label is optional.
     */
    fun addPassportInformation(passportNumber: String, passportCountry: String,
                               label: String? = null,
                               resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>)
}
