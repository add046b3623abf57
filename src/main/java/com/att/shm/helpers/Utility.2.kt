package com.att.shm.helpers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.AppRefreshNetworkInfo
import com.att.shm.application.App
import com.att.shm.asynctasks.AuditTagsAsyncTask
import com.google.ar.core.ArCoreApk
import com.norlalia.hybridlink.gateway.Gateway
import org.apache.commons.lang.StringUtils
import timber.log.Timber

class Utility {
    // returns the number of online devices, excluding extenders and the RG
    fun getOnlineDevicesCount(): Int {
        var deviceCounter = 0
        if (AppSingleton.getInstance().appRefreshDevicesInfo != null && AppSingleton.getInstance().appRefreshDevicesInfo.devices != null) {
            // Iterates over a copy, so changes to the shared device list during the loop do not
            // affect it.
            for (pojo in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
                if (!pojo.isAirTiesExtender && !pojo.isRG && pojo.isOnline) {
                    deviceCounter++
                }
            }
        }
        return deviceCounter
    }

    // return rg model number
    val rGDeviceModel: String
        get() {
            if (AppSingleton.getInstance().appRefreshDevicesInfo != null && AppSingleton.getInstance().appRefreshDevicesInfo.devices != null) {
                for (pojo in ArrayList(AppSingleton.getInstance().appRefreshDevicesInfo.devices)) {
                    if (pojo.isRG && pojo.model != null) {
                        return pojo.model
                    }
                }
            }
            // Empty when there is no device info, no RG, or no RG with a model.
            return ""
        }

    // get the matching device pojo from an array of devices using mac address
    fun getDeviceWithMAC(devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>?, macAddress: String?): AppRefreshDevicesPojo? {
        if (devicesPojoArrayList != null) {
            for (appRefreshDevicesPojo in devicesPojoArrayList) {
                // A null macAddress matches the first device whose macId is also null.
                if (macAddress.equals(appRefreshDevicesPojo.macId, ignoreCase = true)) {
                    return appRefreshDevicesPojo
                }
            }
        }
        return null
    }

    // get the matching device pojo from an array of devices using ctn
    fun getDeviceWithCTN(devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>, macAddress: String): AppRefreshDevicesPojo? {
        for (appRefreshDevicesPojo in devicesPojoArrayList) {
            // The second argument is compared with ctn, ignoring case.
            if (macAddress.equals(appRefreshDevicesPojo.ctn, ignoreCase = true)) {
                return appRefreshDevicesPojo
            }
        }
        return null
    }

    // get the mac address of the device with the given ip address
    private fun getDeviceMACWithIP(arrayList: ArrayList<AppRefreshDevicesPojo>?, ip: String?): String {
        if (arrayList != null) {
            for (appRefreshDevicesPojo in arrayList) {
                if (ip.equals(appRefreshDevicesPojo.ip, ignoreCase = true)) {
                    return appRefreshDevicesPojo.macId
                }
            }
        }
        // Returned when the list is null or no device has the given IP.
        return "02:00:00:00:00:00"
    }


    // return a comma separated string of all data hogging devices
    fun getDataHogDevices(devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>): String {
        val stringBuilder = StringBuilder()
        for (appRefreshDevicesPojo in devicesPojoArrayList) {
            if (!appRefreshDevicesPojo.isAirTiesExtender &&
                    appRefreshDevicesPojo.isDataHog && !StringUtils.isEmpty(appRefreshDevicesPojo.displayName)) {
                stringBuilder.append(appRefreshDevicesPojo.displayName).append(", ")
            }
        }
        // Any non-empty builder ends in ", ", so only the last comma is cut and the trailing space
        // stays: "TV, Phone, " becomes "TV, Phone ".
        if (stringBuilder.length > 1) {
            stringBuilder.replace(stringBuilder.lastIndexOf(","), stringBuilder.lastIndexOf(",") + 1, "")
        }
        return stringBuilder.toString()
    }

    // get value from shared preference
    fun readPreferences(key: String, context: Context?): String {
        // Returns "value" when the context is null or the key is absent.
        return context?.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE)?.getString(key, "value") ?: "value"
    }

    fun readLogins(key: String, context : Context?) : Int {
        // Returns 0 when the context is null or the key is absent.
        return context?.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE)?.getInt(key, 0) ?:0
    }

    fun writeLogins(key: String, value : Int, context: Context) {
        val editor = context.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE).edit()
        editor?.putInt(key, value)
        editor?.apply()
    }

    // delete a sharedpreferences item with key
    fun deletePreferences(key: String, context: Context) {
        val editor = context.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE).edit()
        editor?.remove(key)
        editor?.apply()
    }

    // write to shared preferences
    fun writePreferencesArray(key: String, value: Set<String>, context : Context) {
        val editor = context.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE).edit()
        // The removal is committed synchronously before the new set is put on the same editor and
        // applied asynchronously.
        editor?.remove(key)
        editor?.commit()
        editor?.putStringSet(key, value)
        editor?.apply()
    }

    fun readPreferencesArray(key: String, context: Context?): Set<String> {
        // The default is a one-element set {"value"}, the same marker that readPreferences uses.
        val defaultHashSet = HashSet<String>(1)
        defaultHashSet.add("value")
        return context?.getSharedPreferences("shm_prefs", Context.MODE_PRIVATE)?.getStringSet(key, defaultHashSet) ?: defaultHashSet
    }

    // returns the user agent string built from app version, os and device details
    fun getUserAgent(context : Context) : String {
        // For example, SDK 34 at 420 dpi gives "Android Phone/2.2601.471/34/Maker-Model/xhdpi".
        return "Android Phone/2.2601.471/" + Build.VERSION.SDK_INT + "/" + Build.MANUFACTURER + "-" + Build.MODEL + "/" + getDisplayDensity(context)
    }

    // returns a modified string of display density
    private fun getDisplayDensity(context : Context?) : String {
        // With no context the density is reported as "hdpi".
        if (context == null) {
            return "hdpi"
        }
        val metrics = context.resources.displayMetrics
        // Both ranges below DENSITY_HIGH (240) report "mdpi". Each label is one bucket above the
        // raw range, so 420 dpi gives "xhdpi" and 480 gives "xxhdpi".
        if (metrics.densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_HIGH) {
            return "mdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
            return "hdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_XXHIGH) {
            return "xhdpi"
        } else if (metrics.densityDpi < DisplayMetrics.DENSITY_XXXHIGH) {
            return "xxhdpi"
        } else {
            return "xxxhdpi"
        }
    }


    @JvmOverloads
    fun sendAuditTags(context: Context, name: String, source: String = "", value: String = "", type: String = "") {
        try {
            // A failure to start the task is only logged and never reaches the caller.
            ExecutorTask().executeOnExecutor(AuditTagsAsyncTask(name, source, value, type, getUserAgent(context),
                context,""))
        } catch (e: Exception) {
            Timber.tag("audit").d("Utility, Audit task :" + e.message)
        }

    }


    fun sendContactEngineAuditTags(deepLinkUrl: String, contactEngineLaunchTags: ArrayList<String>?, contactEngineRegisterTags: ArrayList<String>?) {
        val res = Uri.parse(deepLinkUrl)
        val ctx = App.getAppContext()
        // Sent for every deep link, before the launch or register checks.
        sendAuditTags(ctx, "preAuthLaunch")
        // This is a substring test on the whole URL, so one link can trigger both the launch and
        // register blocks.
        if (deepLinkUrl.contains("launch")) {
            var type = res.getQueryParameter("type")
            if (type != null) {
                var launchContactEngineSources = arrayOf("Generic", "SettingsChangeNotification", "RR52", "clogin", "FPCExtender", "FPCSHM", "BB+ATTTVbundleCSI", "SpeedEducationLeaveBehind")
                // tags passed in replace the default list when not empty
                if (contactEngineLaunchTags != null && contactEngineLaunchTags.size != 0) {
                    launchContactEngineSources = contactEngineLaunchTags.toTypedArray()
                }
                // Matching is exact and case-sensitive. Any type not in the list is reported as
                // "unknown".
                if (!launchContactEngineSources.contains(type)) {
                    type = "unknown"
                }
                sendAuditTags(App.getAppContext(), "LaunchUrl", "", type, "android")

            }

            var sn = res.getQueryParameter("sn")
            if (sn != null) {
                // The serial number is capped at 40 characters before it is sent.
                if (sn.length > 40) {
                    sn = sn.substring(0, 40)
                }
                sendAuditTags(App.getAppContext(), "launchSN", sn)
            }
        }
        if (deepLinkUrl.contains("register")) {
            var type = res.getQueryParameter("type")
            if (type != null) {
                var registerContactEngineSources =  arrayOf("CSS_DELIVERY", "APPT_REMINDER", "SHIP_CONFIRM", "CEReg", "OnlineOrderComplete", "generic", "DFF_EFYVIFEL", "Mover'sFAQ")
                // A non-empty list of passed-in tags replaces the default list.
                if (contactEngineRegisterTags != null && contactEngineRegisterTags.size != 0) {
                    registerContactEngineSources = contactEngineRegisterTags.toTypedArray()
                }
                if (!registerContactEngineSources.contains(type)) {
                    type = "unknown"
                }
                sendAuditTags(App.getAppContext(), "RegisterUrl", "", type, "android")
            }
        }
    }

    fun sendAuditTagsWithUserID(context: Context, name: String, source: String, value: String, type: String, userID: String) {
        try {
            ExecutorTask().executeOnExecutor(AuditTagsAsyncTask(name, source, value, type, getUserAgent(context),
                    context, userID))
        } catch (e: Exception) {
            Timber.tag("audit").d("Utility, Audit task :" + e.message)
        }

    }

    // walks the gateways from the end, removing each one that is not the approved gateway of the logged in account
    fun isApproved(gateways : MutableList<Gateway>?): Boolean {
        if (gateways == null || gateways.size == 0) {
            return false
        } else {
            if (gateways[gateways.size - 1].isApproved) {
                // A null serial number matches only a gateway whose name is also null, because the
                // Kotlin null-safe equals is used.
                val rgSerialNum = AppSingleton.getInstance().networkService?.authResponseInfo?.rgInfoForLoggedInBan?.serialNum
                if (rgSerialNum.equals(gateways[gateways.size - 1].name, ignoreCase = true)) {
                    return true
                }
            }
            gateways.removeAt(gateways.size - 1)
            return isApproved(gateways)
        }
    }

    fun isAirplaneModeOn(context: Context): Boolean {
        // Any non-zero setting counts as airplane mode on.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    // check for the device support using AR core
    fun checkIfDeviceSupportsAR() : Boolean {
        val availability = ArCoreApk.getInstance().checkAvailability(App.getAppContext())
        // When availability is transient, a re-check is posted to the main looper after 200ms. Its
        // result is discarded, and this call still answers from the current availability.
        if (availability.isTransient) {
            // re-query after 200ms
            Handler(Looper.getMainLooper()).postDelayed({ checkIfDeviceSupportsAR() }, 200)
        }
        return if (availability.isSupported) {
            // indicating that the device is natively supported
            true
        } else {
            // unsupported or unknown
            false
        }
    }

    // check if we have received responses from required apis
    fun canLoadHardware(): Boolean {
        // Null checks come before the fields they guard, so short-circuiting prevents
        // dereferencing a missing object. Status strings are compared ignoring case.
        return AppSingleton.getInstance().lastAppRefreshStatusCall != null
                && !"ECO".equals(AppSingleton.getInstance().lastAppRefreshStatusCall.status, ignoreCase = true)
                && !"OFFLINE".equals(AppSingleton.getInstance().lastAppRefreshStatusCall.status, ignoreCase = true)
                && AppSingleton.getInstance().networkService != null
                && AppSingleton.getInstance().networkService.authResponseInfo != null
                && !AppSingleton.getInstance().networkService.authResponseInfo.isItPreInstallAccount
                && !AppSingleton.getInstance().networkService.authResponseInfo.isItSuspendedAccount
                && AppSingleton.getInstance().appRefreshFlopAsyncTask != null
                && AppSingleton.getInstance().appRefreshDevicesInfo != null
                && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished && (AppSingleton.getInstance().appRefreshDevicesInfo.getAlerts() == null
                || !AppSingleton.getInstance().appRefreshDevicesInfo.getAlerts().contains("GATEWAY_COMMUNICATION_ERROR"))
    }

    // compares two ssids
    private fun compareSSIDs(SSID1: String?, SSID2: String?): Boolean {
        if (SSID1 == null) {
            return false
        }
        if (SSID2 == null) {
            return false
        }

        // Quotes and surrounding whitespace are stripped from the first SSID only. The second is
        // compared exactly and case-sensitively.
        val str = SSID1.replace("\"".toRegex(), "").trim { it <= ' ' }
        return str == SSID2
    }

    // checks if the device is connected to one of the SSIDs available in appref call
    fun checkConnectedToDesiredWifiBasic(activity : Activity?): Boolean {
        if (activity == null) {
            return false
        }

        val info = (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        if (info == null) {
            return false
        }

        // The platform may report the SSID wrapped in double quotes, so they are removed before
        // comparing.
        val rawSSID = info.ssid.replace("\"".toRegex(), "").trim()


        // Only the first three main networks are checked, and the third only when the count is
        // exactly 3.
        if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 1 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0] != null && compareSSIDs((AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0] as AppRefreshNetworkInfo).ssid, rawSSID)) {
            return true
        } else if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 2 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1] != null && compareSSIDs((AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1] as AppRefreshNetworkInfo).ssid, rawSSID)) {
            return true
        } else if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount == 3 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2] != null && compareSSIDs((AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2] as AppRefreshNetworkInfo).ssid, rawSSID)) {
            return true
        }

        return false

    }

}
