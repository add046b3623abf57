/*
 * Turns a user's stored identity profile from the SDK into a flat list of display items, and sends
 * requests to add a new identity entry back to the SDK. prepareProfileDetailsList walks each
 * category of the profile and hands its entries to a per-category helper. Each helper wraps every
 * entry in a ProfileItemContent, and the entry's static type picks the constructor overload.
 * sendAddUserInfoRequest goes the other way: it maps a type tag and plain strings onto the
 * matching SDK add call, and only the caller's listener receives the result. Callers obtain one
 * shared IdMonitor through the companion's getInstance.
 */
package com.att.shm.helpers

import com.peltara.sdkidprosecurity.SdkIdProSecurity
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityModifyUserInfoListener
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBankInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityMedicalInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityNationalInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPassportInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPhoneInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecuritySocialMediaInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecuritySocialMediaService
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformation
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType

/**
 * The constructor is private, so code outside the class can get an instance only through
 * getInstance; the class keeps no fields of its own.
 */
class IdMonitor private constructor() {

    /**
     * Uses the generic constructor, which fills guid, maskedValue and label but leaves extraInfo
     * and extraInfoType null. The caller supplies the type tag, so one helper serves the email,
     * card, licence and user-account lists. A null list yields an empty list, and input order is
     * kept.
     */
    private fun getProfileItems(userInfoList: List<SdkIdProSecurityUserInformation>?, userInfoType: SdkIdProSecurityUserInformationType): List<ProfileItemContent> {
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * Same loop as getProfileItems, but the element type selects the phone constructor, so the
     * country code lands in extraInfo; the type tag is fixed to PHONE instead of being passed in.
     * The next four helpers follow the same pattern for their own categories.
     */
    private fun getPhoneInfoProfileItems(userInfoList: List<SdkIdProSecurityPhoneInformation>?): List<ProfileItemContent> {
        val userInfoType = SdkIdProSecurityUserInformationType.PHONE
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * Medical entries carry the health provider as extraInfo.
     */
    private fun getMedicalInfoProfileItems(userInfoList: List<SdkIdProSecurityMedicalInformation>?): List<ProfileItemContent> {
        val userInfoType = SdkIdProSecurityUserInformationType.MEDICAL_ID
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * National ID entries carry the country code as extraInfo.
     */
    private fun getNationalInfoProfileItems(userInfoList: List<SdkIdProSecurityNationalInformation>?): List<ProfileItemContent> {
        val userInfoType = SdkIdProSecurityUserInformationType.NATIONAL_IDENTITY_NUMBER
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * Bank entries carry the routing info as extraInfo.
     */
    private fun getBankAccountInfoProfileItems(userInfoList: List<SdkIdProSecurityBankInformation>?): List<ProfileItemContent> {
        val userInfoType = SdkIdProSecurityUserInformationType.BANK_ACCOUNT
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * Passport entries carry the country code as extraInfo.
     */
    private fun getPassportProfileItems(userInfoList: List<SdkIdProSecurityPassportInformation>?): List<ProfileItemContent> {
        val userInfoType = SdkIdProSecurityUserInformationType.PASSPORT
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * Social media entries carry the service enum's name as extraInfo, which
     * sendAddUserInfoRequest can turn back into the enum with valueOf.
     */
    private fun getSocialMediaProfileItems(userInfoList: List<SdkIdProSecuritySocialMediaInformation>?): List<ProfileItemContent> {
        val userInfoType = SdkIdProSecurityUserInformationType.SOCIAL_MEDIA_ACCOUNT
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userInfoList != null) {
            for (userinfo in userInfoList) {
                profileItemsList.add(ProfileItemContent(userinfo, userInfoType))
            }
        }
        return profileItemsList
    }

    /**
     * Function to fetch all available details from user Profile.
     * User profile has more than one type of information like Email, Phone, Medical, Social Media etc.
     * Add the extracted information to the content list.
     *
     * @param userProfile SdkIdProSecurityPersonalProfile - user profile object
     * @return profileItemsList  Returns a List of the profile item content
     */
    fun prepareProfileDetailsList(userProfile: SdkIdProSecurityPersonalProfile?): List<ProfileItemContent> {
        // The result starts empty, so a null profile gives an empty list, never null.
        val profileItemsList = ArrayList<ProfileItemContent>()
        if (userProfile != null) {
            // Groups are appended in a fixed order: email, phone, medical, national IDs, cards,
            // bank accounts, driving licences, user accounts, passports, social media. For
            // example, a profile with two emails and one passport gives three items, with both
            // emails first. Each helper treats a null category as empty, so a missing category
            // simply adds nothing.
            profileItemsList.addAll(getProfileItems(userProfile.emailAddresses, SdkIdProSecurityUserInformationType.EMAIL))
            profileItemsList.addAll(getPhoneInfoProfileItems(userProfile.phoneNumbers))
            profileItemsList.addAll(getMedicalInfoProfileItems(userProfile.medicalIds))
            profileItemsList.addAll(getNationalInfoProfileItems(userProfile.nationalIds))
            // Cards, licences and user accounts go through the generic helper, so their items have
            // no extraInfo or extraInfoType.
            profileItemsList.addAll(getProfileItems(userProfile.creditCards, SdkIdProSecurityUserInformationType.CREDIT_OR_DEBIT_CARD))
            profileItemsList.addAll(getBankAccountInfoProfileItems(userProfile.bankAccounts))
            profileItemsList.addAll(getProfileItems(userProfile.driversLicenses, SdkIdProSecurityUserInformationType.DRIVERS_LICENSE))
            profileItemsList.addAll(getProfileItems(userProfile.userAccounts, SdkIdProSecurityUserInformationType.USER_ACCOUNT))
            profileItemsList.addAll(getPassportProfileItems(userProfile.passports))
            profileItemsList.addAll(getSocialMediaProfileItems(userProfile.socialMediaAccounts))
        }

        return profileItemsList
    }

    /**
     * Function to add user info of different type (Email, Phone, etc.) to a profile.
     * Nothing is added when userInfo is null. label and extraInfo may be null.
     *
     * @param userInfoType              SdkIdProSecurityUserInformationType : Determines the type of user info to be added
     * @param userInfo                  String, Given user info
     * @param label                     String, Custom label the user wants to add to that user info
     * @param extraInfo                 String, Depends on the user info type
     * @param modifyUserInfoListener    SdkIdProSecurityModifyUserInfoListener
     */
    fun sendAddUserInfoRequest(userInfoType: SdkIdProSecurityUserInformationType,
                               userInfo: String?,
                               label: String?,
                               extraInfo: String?,
                               modifyUserInfoListener: SdkIdProSecurityModifyUserInfoListener) {
        // Missing extra information is passed as an empty string where the SDK requires one
        userInfo?.let {
            // Each branch makes one SDK add call, and only that call reports to
            // modifyUserInfoListener. Types without a branch fall into the empty else, so no
            // request is sent and the listener is never called; a null userInfo likewise sends
            // nothing.
            when (userInfoType) {
                // The email, driving licence, credit card and user account calls take no extra
                // argument, so any extraInfo passed with these types is dropped.
                SdkIdProSecurityUserInformationType.EMAIL -> SdkIdProSecurity.addEmailAddress(it,
                        label, modifyUserInfoListener)
                SdkIdProSecurityUserInformationType.PHONE -> SdkIdProSecurity.addPhoneNumber(it, extraInfo ?: "",
                        label, modifyUserInfoListener)

                // Medical ID and bank account pass extraInfo unchanged, so a null extraInfo
                // reaches the SDK as null. The phone, national ID and passport branches turn null
                // into an empty string instead.
                SdkIdProSecurityUserInformationType.MEDICAL_ID -> {
                    SdkIdProSecurity.addMedicalId(it, extraInfo,
                            label, modifyUserInfoListener)
                }
                SdkIdProSecurityUserInformationType.NATIONAL_IDENTITY_NUMBER -> SdkIdProSecurity.addNationalIdentityNumber(it, extraInfo ?: "",
                        label, modifyUserInfoListener)
                SdkIdProSecurityUserInformationType.DRIVERS_LICENSE -> SdkIdProSecurity.
                        addDriversLicense(it, label, modifyUserInfoListener)
                SdkIdProSecurityUserInformationType.BANK_ACCOUNT -> {
                    SdkIdProSecurity.addBankAccount(it, extraInfo,
                            label, modifyUserInfoListener)
                }
                SdkIdProSecurityUserInformationType.CREDIT_OR_DEBIT_CARD -> SdkIdProSecurity.addCreditOrDebitCard(it,
                        label, modifyUserInfoListener)
                SdkIdProSecurityUserInformationType.USER_ACCOUNT -> SdkIdProSecurity.addUserAccount(it,
                        label, modifyUserInfoListener)
                SdkIdProSecurityUserInformationType.PASSPORT -> SdkIdProSecurity.addPassportNumber(it, extraInfo ?: "",
                        label, modifyUserInfoListener)
                // When extraInfo is null, nothing is sent and the listener is not called. valueOf
                // needs an exact, case-sensitive enum constant name and throws
                // IllegalArgumentException for any other string. The mediaService.name stored by
                // the social media ProfileItemContent constructor has that form, so extraInfo
                // taken from an existing item maps back to the same service.
                SdkIdProSecurityUserInformationType.SOCIAL_MEDIA_ACCOUNT -> extraInfo?.let { mediaServiceName ->
                    SdkIdProSecurity.addSocialMediaAccount(it,
                            SdkIdProSecuritySocialMediaService.valueOf(mediaServiceName), label, modifyUserInfoListener)
                }
                else -> {}
            }
        }
    }

    /**
     * Base type for list rows. profileItemType marks a row as content or header, and itemType
     * gives the matching integer code: 0 for CONTENT, 1 for HEADER.
     */
    open class ProfileItem(val profileItemType: ProfileItemType) {
        enum class ProfileItemType(val itemType: Int) {
            CONTENT(0),
            HEADER(1)
        }
    }

    /**
     * Every constructor delegates to the seven-argument one, which always tags the item as
     * CONTENT; nothing in this class builds a HEADER row.
     */
    class ProfileItemContent : ProfileItem {
        val userInfoType: SdkIdProSecurityUserInformationType
        val userInfoGuid: String
        /**
         * Holds whatever the chosen constructor passes as its fourth argument. That is maskedValue
         * for the generic overload, but the entry's own number field for the typed overloads, for
         * example phoneNumber or passportNumber.
         */
        val maskedInfo: String

        /**
         * Nullable, because the SDK label may be absent and the generic overload passes it
         * straight through.
         */
        val label: String?
        val content: String
        /**
         * The category's second value, such as a country code or health provider; extraInfoType
         * holds a fixed caption naming it, for example "Health Provider" for medical entries. Both
         * stay null for items built by the generic overload.
         */
        val extraInfo: String?
        val extraInfoType: String?

        constructor(userInfo: SdkIdProSecurityPhoneInformation, userInfoType: SdkIdProSecurityUserInformationType) : this(userInfo.toString(),
                userInfoType, userInfo.userInformationGUID,
                userInfo.phoneNumber, userInfo.label, userInfo.countryCode, "Numeric Country Code")

        /**
         * Like the phone overload above, each typed overload sets content to userInfo.toString()
         * and passes a literal caption as extraInfoType.
         */
        constructor(userInfo: SdkIdProSecurityMedicalInformation, userInfoType: SdkIdProSecurityUserInformationType) : this(userInfo.toString(),
                userInfoType,
                userInfo.userInformationGUID,
                userInfo.medicalId,
                userInfo.label,
                userInfo.healthProvider,
                "Health Provider")

        constructor(userInfo: SdkIdProSecurityNationalInformation, userInfoType: SdkIdProSecurityUserInformationType) : this(userInfo.toString(),
                userInfoType,
                userInfo.userInformationGUID,
                userInfo.identityNumber,
                userInfo.label,
                userInfo.countryCode,
                "Country Code")

        constructor(userInfo: SdkIdProSecurityBankInformation, userInfoType: SdkIdProSecurityUserInformationType) : this(userInfo.toString(),
                userInfoType, userInfo.userInformationGUID,
                userInfo.accountNumber, userInfo.label, userInfo.routingInfo, "Account Routing Info")

        constructor(userInfo: SdkIdProSecurityPassportInformation, userInfoType: SdkIdProSecurityUserInformationType) : this(userInfo.toString(),
                userInfoType, userInfo.userInformationGUID, userInfo.passportNumber,
                userInfo.label,
                userInfo.countryCode, "Country")

        /**
         * mediaService.name is the enum constant name, not a display string, which keeps it valid
         * input for valueOf in sendAddUserInfoRequest.
         */
        constructor(userInfo: SdkIdProSecuritySocialMediaInformation, userInfoType: SdkIdProSecurityUserInformationType) : this(userInfo.toString(),
                userInfoType, userInfo.userInformationGUID, userInfo.socialMediaAccount, userInfo.label,
                userInfo.mediaService.name,
                "Social Media Service")

        /**
         * Every overload funnels into this one. The defaults let callers omit label, extraInfo and
         * extraInfoType, and any omitted one stays null.
         */
        constructor(content: String,
                    userInfoType: SdkIdProSecurityUserInformationType,
                    userInfoGuid: String,
                    maskedInfo: String,
                    label: String? = null,
                    extraInfo: String? = null,
                    extraInfoType: String? = null) : super(ProfileItem.ProfileItemType.CONTENT) {
            this.content = content
            this.userInfoType = userInfoType
            this.userInfoGuid = userInfoGuid
            this.maskedInfo = maskedInfo
            this.label = label
            this.extraInfo = extraInfo
            this.extraInfoType = extraInfoType
        }

        /**
         * Fallback overload for entries without a typed overload of their own; it supplies only
         * the first five values, so extraInfo and extraInfoType default to null.
         */
        constructor(userInfo: SdkIdProSecurityUserInformation, userInfoType: SdkIdProSecurityUserInformationType):
                this(userInfo.toString(), userInfoType, userInfo.userInformationGUID, userInfo.maskedValue, userInfo.label)
    }

    companion object {

        /**
         * Null until the first getInstance call, then reused for every later call.
         */
        private var instance: IdMonitor? = null

        /**
         * Gets the single instance of this class, creating it on first use.
         *
         * @return IdMonitor instance
         */
        fun getInstance(): IdMonitor {
            // The object is created only when the field is still null, so every later call returns
            // the same IdMonitor.
            if (instance == null) {
                instance = IdMonitor()
            }
            return instance!!
        }
    }
}
