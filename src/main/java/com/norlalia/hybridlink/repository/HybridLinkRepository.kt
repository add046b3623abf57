package com.norlalia.hybridlink.repository

import android.content.Context

import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.config.VersionStringInvalidException
import com.norlalia.hybridlink.helpers.AppVersion
import com.norlalia.hybridlink.helpers.AppVersionHelper
import com.norlalia.hybridlink.helpers.ContextHelper
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper

/**
 * This repository wraps shared preferences and reads from the [Config] class to provide
 * common/shared values across the application.
 */
data class HybridLinkRepository(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val config: Config,
    private val context: Context
) {
    /**
     * Name this phone/handset
     */
    var handsetName: String?
        get() = sharedPreferenceHelper.handsetName
        set(value) {
            sharedPreferenceHelper.handsetName = value
        }


    /**
     * Customer identifier stored in the shared preferences.
     */
    var customerId: String?
        get() = sharedPreferenceHelper.customerId
        set(value) {
            sharedPreferenceHelper.customerId = value
        }

    /**
     * Defines if this service is activated/de-activated/enabled/disabled
     */
    var isServiceEnabled: Boolean
        get() {
            return sharedPreferenceHelper.isServiceEnabled
        }
        set(value) {
            sharedPreferenceHelper.isServiceEnabled = value
        }

    /**
     * A missing stored value reads as an empty string, so this getter never returns null.
     */
    private var defaultAppVersion: String
        get() = sharedPreferenceHelper.defaultAppVersion ?: ""
        set(value) {
            sharedPreferenceHelper.defaultAppVersion = value
        }

    // A null value leaves the stored custom version untouched
    private var customAppVersion: String?
        get() = sharedPreferenceHelper.customAppVersion
        set(value) {
            if (value != null) {
                sharedPreferenceHelper.customAppVersion = value
            }
        }

    /**
     * This property can be used to identify what this phone is
     */
    val phoneId: String
        get() {
            return sharedPreferenceHelper.getPhoneId()
        }

    /**
     * Read once when the repository is built, so later changes to the config are not seen here.
     */
    val enableStateNotifications: Boolean = config.isStateNotificationsEnabled

    /**
     * Debug config is honoured only in debuggable builds. Any other build always gets false. The
     * value is fixed at construction.
     */
    val forceWifiTraffic: Boolean = if (ContextHelper.isAppDebuggable(context)) {
        config.debugConfig.isForceWifiEnabled
    } else {
        false
    }

    /**
     * This version string identifies the version for this app. A custom version takes
     * precedence over the default one read from the context.
     *
     * @throws VersionStringInvalidException if the version string is not valid
     */
    val appVersion: String
        get() {
            // A stored custom version wins over the default. Validation runs on every read, so a
            // bad value throws here, not when it was stored.
            val version = customAppVersion ?: defaultAppVersion
            if (!AppVersion.isValid(version)) {
                throw VersionStringInvalidException(version)
            }
            return version
        }

    /**
     * No validation happens here. An invalid override only surfaces when appVersion is next read.
     */
    internal fun overrideAppVersion(override: String) {
        customAppVersion = override
    }

    /**
     * Uses the config and context passed in, not the ones this repository was built with.
     */
    internal fun updateAppVersionFromContext(config: Config, context: Context) {
        defaultAppVersion = AppVersionHelper.getAppVersionFromContext(config, context)
    }

    internal fun removeCustomAppVersion() {
        sharedPreferenceHelper.customAppVersion = null
    }
}
