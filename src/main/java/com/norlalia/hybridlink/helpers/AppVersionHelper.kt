/*
 * Builds the version strings reported for the host app and exposes device facts from Build.
 * getAppVersionFromContext needs a non-blank prefix, reads the installed versionName through an
 * extension that picks the PackageManager overload by SDK level, and prepends the prefix;
 * getFullOverrideVersion prepends the same prefix to a caller-given version.
 */
package com.norlalia.hybridlink.helpers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.service.AppPrefixNotFoundException

@Suppress("DEPRECATION")
internal object AppVersionHelper {
    fun getAndroidReleaseVersion(): String = Build.VERSION.RELEASE

    fun getAppVersionFromContext(config: Config, context: Context) : String {
        if ( config.appPrefix.isBlank() ) throw AppPrefixNotFoundException()

        // Stays empty when the package lookup fails, so a failure is logged rather than thrown.
        var version = ""
        try {
            val pInfo = context.packageManager.getPackageInfoCompat(context.packageName)
            version = config.appPrefix + pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            HLog.e("Could not find package name from context.")
        }

        return version
    }

    fun getFullOverrideVersion(config: Config, overrideVersion: String) : String {
        return config.appPrefix + overrideVersion
    }

    fun getBrand() = Build.BRAND

    fun getModel() = Build.MODEL

    private fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        // SDK 33 added the PackageInfoFlags overload; older levels use the Int one.
        return if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }
}
