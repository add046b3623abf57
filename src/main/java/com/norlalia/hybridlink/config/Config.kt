/*
 * Holds the library's settings, decoded by Moshi from the raw 'config' resource, with string
 * resources as the fallback. fromContext reads and decodes that resource, fills a blank
 * "app_prefix" or "service_class" from resources, and checks the prefix. It returns either a
 * patched copy of the decoded config or defaultConfig when decoding yields null. getServiceName
 * later turns the service name into a Class and checks that it extends HybridLinkService, and each
 * failure surfaces as one of the RuntimeException subclasses in this package.
 */
package com.norlalia.hybridlink.config

import android.content.Context
import com.norlalia.hybridlink.R
import com.norlalia.hybridlink.gateway.auth.AuthorisationType
import com.norlalia.hybridlink.helpers.AppPrefix
import com.norlalia.hybridlink.service.AppPrefixNotFoundException
import com.norlalia.hybridlink.service.HybridLinkService
import com.norlalia.hybridlink.util.moshi.MoshiHelper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    @Json(name = "app_prefix")
    val appPrefix: String = "",
    /**
     * The canonical class name of the HybridLinkService.
     */
    @Json(name = "service_class")
    val serviceName: String = "",
    @Json(name = "auth_type")
    val authorisationType: AuthorisationType = AuthorisationType.ASK,
    @Json(name = "foreground_performance_enabled")
    val isForegroundPerformanceEnabled: Boolean = false,
    @Json(name = "permissions_notification_enabled")
    val isPermissionsNotificationEnabled: Boolean = false,
    @Json(name = "state_notifications_enabled")
    val isStateNotificationsEnabled: Boolean = false,
    @Json(name = "diagnostic_privacy")
    val isDiagnosticPrivacyEnabled: Boolean = true,
    @Json(name = "report_location")
    val isReportLocationEnabled: Boolean = false,
    @Json(name = "debug")
    val debugConfig: DebugConfig = DebugConfig.DEFAULT,
    @Json(name = "optimized_devices")
    val optimizedDevices: List<String> = DEFAULT_OPTIMIZED,
    @Json(name = "allow_background_devices")
    val allowBackgroundDevices: List<String> = DEFAULT_ALLOW_BACKGROUND,
    @Json(name = "valid_provider_names")
    val validNetworkProviderNames: List<String> = listOf(),
    @Json(name = "valid_provider_codes")
    val validNetworkProviderCodes: List<SimNetworkCode> = listOf(),
    @Json(name = "detect_vpn")
    val detectVpn: Boolean = false,
) {
    /**
     * True as soon as either provider list has an entry; both empty, the default, means no
     * restriction applies.
     */
    val hasSimNetworkRestrictions: Boolean
        get() = validNetworkProviderNames.isNotEmpty() ||
            validNetworkProviderCodes.isNotEmpty()

    /**
     * Resolves the name with Class.forName; a non-blank field wins, otherwise
     * R.string.service_class is used. A ServiceClassInvalidException raised inside the try is not
     * a ClassNotFoundException, so it passes through the catch unchanged.
     */
    fun getServiceName(context: Context): Class<out HybridLinkService> = try {
        var serviceName: String? = serviceName.takeIf {
            it.isNotBlank()
        }
        if (serviceName == null) {
            serviceName = context.getString(R.string.service_class)
        }
        val `class` = Class.forName(serviceName)
        // isAssignableFrom accepts HybridLinkService itself as well as any subclass, which is what
        // lets the unchecked cast below hold.
        if (HybridLinkService::class.java.isAssignableFrom(`class`)) {
            @Suppress("UNCHECKED_CAST")
            `class` as Class<out HybridLinkService>
        } else {
            throw ServiceClassInvalidException(this.serviceName)
        }
    } catch (_: ClassNotFoundException) {
        throw ServiceClassInJsonNotFoundException(serviceName)
    }
    
    companion object {
        private val DEFAULT_OPTIMIZED = listOf("oppo", "samsung", "xiaomi", "huawei", "oneplus")
        private val DEFAULT_ALLOW_BACKGROUND =
            listOf("oppo", "xiaomi", "huawei", "oneplus", "realme")
        
        internal fun fromContext(
            context: Context,
            moshi: MoshiHelper,
        ): Config {
            // use closes the raw stream even when reading or decoding throws.
            val config = context.resources.openRawResource(R.raw.config).use {
                moshi.toConfig(it.readBytes())
            }
            // res Only
            var appPrefix: String? = context.getString(R.string.app_prefix)
            var serviceName: String? = context.getString(R.string.service_class)
            // When decoding gives null, only the resource values are used, and both must be
            // non-blank or an exception is thrown.
            return if (config == null) {
                if (appPrefix.isNullOrBlank()) throw AppPrefixNotFoundException()
                if (serviceName.isNullOrBlank()) throw ServiceClassNotFoundException(serviceName)
                defaultConfig(appPrefix, serviceName)
            } else {
                // The JSON value wins when it is non-blank; for example, JSON "" and resource
                // "abc" gives "abc", while both blank throws AppPrefixNotFoundException. The
                // chosen value must then pass AppPrefix.isValid.
                appPrefix = config.appPrefix.takeIf { it.isNotBlank() } ?: appPrefix.takeIf {
                    !it.isNullOrBlank()
                } ?: throw AppPrefixNotFoundException()
                if (!AppPrefix.isValid(appPrefix)) {
                    throw AppPrefixInvalidException(appPrefix)
                }
                serviceName = config.serviceName.takeIf { it.isNotBlank() } ?: serviceName.takeIf {
                    !it.isNullOrBlank()
                } ?: throw ServiceClassNotFoundException(serviceName)
                // copy keeps every other decoded field and replaces only the two resolved names.
                config.copy(
                    appPrefix = appPrefix,
                    serviceName = serviceName,
                )
            }
        }
        
        /**
         * Fields not passed here keep their constructor defaults, so every boolean flag except
         * diagnostic privacy stays false.
         */
        internal fun defaultConfig(
            appPrefix: String,
            serviceName: String,
        ) = Config(
            appPrefix = appPrefix,
            serviceName = serviceName,
            authorisationType = AuthorisationType.ASK,
            isDiagnosticPrivacyEnabled = true,
            debugConfig = DebugConfig.DEFAULT,
            optimizedDevices = DEFAULT_OPTIMIZED,
            allowBackgroundDevices = DEFAULT_ALLOW_BACKGROUND,
            validNetworkProviderNames = listOf(),
        )
    }
}
