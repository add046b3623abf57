package com.peltara.identityprotectionhostedcore.internal.userinformation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.peltara.androidcommons.util.LookoutCharsets
import com.peltara.androidcommons.util.NetworkChecker
import com.peltara.androidcommons.util.ThreadUtils
import com.peltara.identityprotectionhostedcore.IdProHostedCoreError
import com.peltara.identityprotectionhostedcore.IdProHostedCoreErrorResponse
import com.peltara.identityprotectionhostedcore.IdProHostedCoreFailureReason
import com.peltara.identityprotectionhostedcore.IdProHostedCoreResultListener
import com.peltara.identityprotectionhostedcore.internal.userinformation.network.UpdateUserInformationResponse
import com.peltara.identityprotectionhostedcore.internal.userinformation.network.UserInformationDataResponse
import com.peltara.identityprotectionhostedcore.internal.userinformation.network.UserInformationResponse
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationConfig
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationManager
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationType
import com.peltara.identityprotectionhostedcore.userinformation.model.SocialMediaService
import com.peltara.identityprotectionhostedcore.userinformation.model.UpdatedUserInformation
import com.peltara.identityprotectionhostedcore.userinformation.model.UserInformation
import com.peltara.identityprotectionhostedcore.userinformation.model.UserInformationData
import com.peltara.restclient.ContentType
import com.peltara.restclient.HttpMethod
import com.peltara.restclient.LookoutRestClientFactory
import com.peltara.restclient.LookoutRestException
import com.peltara.restclient.LookoutRestRequest
import com.peltara.restclient.LookoutRestResponse
import com.peltara.shaded.slf4j.LoggerFactory

/**
 * Keeps the user's monitored personal data on the ID Pro service. Each call blocks until the
 * service answers, so it must run off the main thread, and reports through its listener.
 */
internal class UserInformationManagerImpl(
    private val context: Context,
    private val userInformationConfig: UserInformationConfig,
    private val lookoutRestClientFactory: LookoutRestClientFactory,
    private val networkChecker: NetworkChecker,
    private val threadUtils: ThreadUtils
) : UserInformationManager {

    private val logger = LoggerFactory.getLogger(UserInformationManagerImpl::class.java)
    private val gson = Gson()

    override fun addUserInformation(userInformationType: UserInformationType, userInformation: String,
                                    label: String?,
                                    resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(userInformationType, userInformation, label), resultListener)
    }

    override fun addUserInformationWithNormalizer(userInformationType: UserInformationType,
                                                  userInformation: String, label: String?,
                                                  normalizeLabelOnly: Boolean,
                                                  resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        val value = if (normalizeLabelOnly) userInformation else UserInformationNormalizer.removeSpaces(userInformation)
        val normalizedLabel = if (normalizeLabelOnly && label != null) UserInformationNormalizer.removeSpaces(label) else label
        add(item(userInformationType, value, normalizedLabel), resultListener)
    }

    override fun fetchUserProfile(resultListener: IdProHostedCoreResultListener<UserInformation>) {
        send(request(HttpMethod.GET, USER_INFO_PATH), resultListener) {
            toUserInformation(gson.fromJson(it, UserInformationResponse::class.java).userInformationData)
        }
    }

    override fun removeAll(resultListener: IdProHostedCoreResultListener<UserInformation>) {
        send(request(HttpMethod.DELETE, USER_INFO_PATH), resultListener) {
            toUserInformation(gson.fromJson(it, UserInformationResponse::class.java).userInformationData)
        }
    }

    override fun remove(userInformationGuid: String,
                        resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        send(request(HttpMethod.DELETE, "$USER_INFO_PATH/$userInformationGuid"), resultListener) {
            toUpdatedUserInformation(it)
        }
    }

    override fun updateLabel(userInformationGuid: String, updatedLabel: String,
                             resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        val body = JsonObject().apply { addProperty("label", updatedLabel) }
        send(request(HttpMethod.PATCH, "$USER_INFO_PATH/$userInformationGuid", body), resultListener) {
            toUpdatedUserInformation(it)
        }
    }

    override fun addNationalIdentityInformation(nationalIdentityNumber: String, countryCode: String,
                                                label: String?,
                                                resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(UserInformationType.NATIONAL_ID, UserInformationNormalizer.removeSpaces(nationalIdentityNumber), label)
            .apply { addProperty("countryCode", countryCode) }, resultListener)
    }

    override fun addSocialMediaInformation(userName: String, socialMediaService: SocialMediaService,
                                           label: String?,
                                           resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(UserInformationType.SOCIAL_MEDIA, userName, label)
            .apply { addProperty("socialMediaService", socialMediaService.name) }, resultListener)
    }

    override fun addPhoneNumberInformation(phoneNumber: String, countryCode: String, label: String?,
                                           resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(UserInformationType.PHONE, UserInformationNormalizer.removeSpaces(phoneNumber), label)
            .apply { addProperty("countryCode", countryCode) }, resultListener)
    }

    override fun addMedicalInformation(medicalId: String, healthProvider: String?, label: String?,
                                       resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(UserInformationType.MEDICAL_ID, medicalId, label)
            .apply { healthProvider?.let { addProperty("healthProvider", it) } }, resultListener)
    }

    override fun addBankAccountInformation(accountNumber: String, routingInfo: String?, label: String?,
                                           resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(UserInformationType.BANK_ACCOUNT, UserInformationNormalizer.removeSpaces(accountNumber), label)
            .apply { routingInfo?.let { addProperty("routingInfo", it) } }, resultListener)
    }

    override fun addPassportInformation(passportNumber: String, passportCountry: String, label: String?,
                                        resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        add(item(UserInformationType.PASSPORT, UserInformationNormalizer.removeSpaces(passportNumber), label)
            .apply { addProperty("countryCode", passportCountry) }, resultListener)
    }

    private fun item(type: UserInformationType, value: String, label: String?) = JsonObject().apply {
        addProperty("type", type.name)
        addProperty("value", value)
        label?.let { addProperty("label", it) }
    }

    private fun add(item: JsonObject, resultListener: IdProHostedCoreResultListener<UpdatedUserInformation>) {
        send(request(HttpMethod.POST, USER_INFO_PATH, item), resultListener) { toUpdatedUserInformation(it) }
    }

    private fun request(method: HttpMethod, path: String, body: JsonObject? = null): LookoutRestRequest {
        val builder = LookoutRestRequest.Builder(userInformationConfig.serviceName, method, ContentType.JSON)
            .path(path)
        body?.let { builder.body(it.toString().toByteArray(LookoutCharsets.UTF_8)) }
        return builder.build()
    }

    /**
     * Sends the request and hands the 2xx body to parse; any other outcome becomes an
     * IdProHostedCoreError.
     */
    private fun <T> send(request: LookoutRestRequest, resultListener: IdProHostedCoreResultListener<T>,
                         parse: (String) -> T) {
        threadUtils.throwExceptionIfOnMainThread()
        if (!networkChecker.isNetworkAvailable()) {
            resultListener.onFailure(IdProHostedCoreError(IdProHostedCoreFailureReason.NO_NETWORK, null, null))
            return
        }
        val response: LookoutRestResponse
        try {
            response = lookoutRestClientFactory.restClient.dispatchRequest(request)
        } catch (e: LookoutRestException) {
            logger.warn("ID Pro request {} failed: {}", request, e.message)
            resultListener.onFailure(IdProHostedCoreError(IdProHostedCoreFailureReason.SERVER_ERROR, null, null))
            return
        }
        val body = String(response.body, LookoutCharsets.UTF_8)
        val status = response.httpStatusCode
        if (status == HTTP_TOO_MANY_REQUESTS) {
            resultListener.onFailure(IdProHostedCoreError(IdProHostedCoreFailureReason.RATE_LIMITED, status, null))
            return
        }
        if (status !in 200..299) {
            val errorResponse = try {
                gson.fromJson(body, IdProHostedCoreErrorResponse::class.java)
            } catch (e: JsonParseException) {
                null
            }
            resultListener.onFailure(IdProHostedCoreError(null, status, errorResponse))
            return
        }
        val result = try {
            parse(body)
        } catch (e: RuntimeException) {
            // Gson's JsonParseException, or an item without guid, type or value
            logger.warn("Unreadable ID Pro answer to {}: {}", request, e.message)
            resultListener.onFailure(IdProHostedCoreError(IdProHostedCoreFailureReason.FORMAT_ERROR, status, null))
            return
        }
        resultListener.onSuccess(result)
    }

    private fun toUpdatedUserInformation(body: String): UpdatedUserInformation {
        val response = gson.fromJson(body, UpdateUserInformationResponse::class.java)
        return UpdatedUserInformation(toUserInformation(response.userInformationData),
            response.updatedItems ?: emptyList())
    }

    private fun toUserInformation(items: List<UserInformationDataResponse>): UserInformation {
        val data = items.map { toData(it) }
        fun of(type: UserInformationType) = data.filter { it.type == type }
        return UserInformation.Builder().apply {
            emailAddresses = of(UserInformationType.EMAIL)
            phoneNumbers = of(UserInformationType.PHONE)
            medicalIds = of(UserInformationType.MEDICAL_ID)
            nationalIds = of(UserInformationType.NATIONAL_ID)
            driversLicenses = of(UserInformationType.DRIVERS_LICENSE)
            bankAccounts = of(UserInformationType.BANK_ACCOUNT)
            creditCards = of(UserInformationType.CREDIT_CARD)
            userAccounts = of(UserInformationType.USER_ACCOUNT)
            passportAccounts = of(UserInformationType.PASSPORT)
            socialMediaAccounts = of(UserInformationType.SOCIAL_MEDIA)
        }.build()
    }

    private fun toData(item: UserInformationDataResponse) = UserInformationData(
        UserInformationType.valueOf(item.type ?: throw IllegalStateException("item without type")),
        item.guid ?: throw IllegalStateException("item without guid"),
        item.value ?: throw IllegalStateException("item without value"),
        item.label,
        item.countryCode,
        item.healthProvider,
        item.routingInfo,
        item.socialMediaService?.let { name ->
            SocialMediaService.values().firstOrNull { it.name == name } ?: SocialMediaService.UNKNOWN
        })

    private companion object {
        const val USER_INFO_PATH = "/api/v1/userinfo"
        const val HTTP_TOO_MANY_REQUESTS = 429
    }
}
