package com.att.shm.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Parcelable
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.webkit.URLUtil
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.userInterfaceElements.CenterAlignSuperscriptSpan
import com.att.shm.userInterfaceElements.CustomBulletSpan
import java.util.Locale
import kotlin.math.roundToInt

class Utility private constructor() {
    companion object {
        private var instance: Utility? = null

        @JvmStatic
        fun getInstance(): Utility {
            // The instance is created on first call and reused after that.
            if (null == instance) {
                instance = Utility()
            }
            return instance as Utility
        }
    }

    fun checkConnectedToDesiredWifiBasicForSpeedTest(activity: Activity?): Boolean {
        //<Fail Safe Code>
        if (activity == null) return false

        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        if (null == wifiInfo) {
            return false
        } else {
            // Android returns the SSID wrapped in double quotes when it decodes as UTF-8. The
            // quotes and surrounding whitespace are stripped so it can be compared with the stored
            // network names.
            val connectedSSID = (wifiInfo.ssid.replace("\"".toRegex(), "")).trim()
            //check if connected to Main Networks

            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 1 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0] != null) {
                // Each main-network slot is checked only when mainNetworkCount reaches its index
                // and the entry is non-null. Slot 2 is checked only when the count is exactly 3.
                // The first match returns true.
                if (compareSSIDs(
                        AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[0].ssid,
                        connectedSSID
                    )
                ) return true
            }

            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount >= 2 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1] != null) {
                if (compareSSIDs(
                        AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[1].ssid,
                        connectedSSID
                    )
                ) return true
            }

            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkCount == 3 && AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2] != null) {
                if (compareSSIDs(
                        AppSingleton.getInstance().lastAppRefreshStatusCall.mainNetworkList[2].ssid,
                        connectedSSID
                    )
                ) return true
            }

            // This is reached only when no main network matched. The guest network counts only if
            // it is flagged available and its info is present.
            return AppSingleton.getInstance().lastAppRefreshStatusCall != null && AppSingleton.getInstance().lastAppRefreshStatusCall.isGuestNetworkAvailable && AppSingleton.getInstance().lastAppRefreshStatusCall.guestNetworkInfo != null && compareSSIDs(
                AppSingleton.getInstance().lastAppRefreshStatusCall.guestNetworkInfo.ssid,
                connectedSSID
            )
        }
    }

    /**
     * check if we are connected to wifi
     */
    fun isWifiConnection(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Having no active network or no capabilities counts as not on Wi-Fi. So does any
            // exception below.
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: Exception) {
            return false
        }
    }

    fun showEnableLocationAlertDialog(activity: Activity?) {
        //<Fail Safe Code>
        if (activity == null) return

        DialogSingleton.getInstance().showTwoButtonDialog(
            activity,
            activity.getString(R.string.location_services_not_on_dialog_header),
            activity.getString(R.string.location_services_not_on_dialog_body),
            activity.getString(R.string.generic_settings_cap),
            activity.getString(R.string.generic_no_caps),
            false,
            EnableLocationAlertListener(activity)
        )
    }

    private fun showNotOnHomeWiFiAlertDialog(
        currentActivity: Activity?,
        header: String?,
        body: String?,
        cta: String?
    ) {
        //<Fail Safe Code>
        if (currentActivity == null) return

        // A null header, body or cta falls back to its string resource.
        DialogSingleton.getInstance().showOneButtonDialog(
            currentActivity,
            header ?: currentActivity.getString(R.string.header_2027),
            body ?: currentActivity.getString(R.string.message_2028),
            cta ?: currentActivity.getString(R.string.cta_64),
            false,
            NotOnHomeWiFiAlertListener()
        )
    }

    /**
     * checks to see if the wifi the device is connected to is a registered wifi
     */
    fun checkConnectedToDesiredWifi(
        activity: Activity?,
        header: String?,
        body: String?,
        cta: String?
    ): Boolean {
        // The dialog is shown whenever the check fails. When activity is null, the check is
        // skipped, showNotOnHomeWiFiAlertDialog returns without a dialog, and the result is false.
        if (activity != null && checkConnectedToDesiredWifiBasic(activity)) return true
        else {
            //show dialog
            showNotOnHomeWiFiAlertDialog(activity, header, body, cta)
            return false
        }
    }

    fun openInWebBrowser(url: String?, context: Context) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The URL is validated before trimming. A null or invalid URL only produces a toast and
        // launches nothing.
        if (url != null && URLUtil.isValidUrl(url)) {
            browserIntent.data = Uri.parse(url.trim())
            val packageManager = context.packageManager
            val intentList: MutableList<Intent> = ArrayList()
            val browserSet: MutableSet<String> = HashSet()

            //offer chrome first for the home network portal
            if (url.contains("routerportal.example")) {
                val chromeIntent = Intent(browserIntent)
                chromeIntent.setPackage("com.android.chrome")
                browserSet.add("com.android.chrome")
                intentList.add(chromeIntent)
            }
            val webBrowserList = packageManager.queryIntentActivities(browserIntent, 0)
            for (resolveInfo in webBrowserList) {
                // The app's own package is skipped so it is never offered as a browser for the
                // link.
                if (resolveInfo.activityInfo.packageName != context.packageName) {
                    val intent = Intent(browserIntent)
                    intent.setPackage(resolveInfo.activityInfo.packageName)
                    browserSet.add(resolveInfo.activityInfo.packageName)
                    intentList.add(intent)
                }
            }
            val defaultWebBrowser: ResolveInfo? =
                packageManager.resolveActivity(browserIntent, 0)
            // browserSet and intentList are always filled together, so a non-empty set guarantees
            // that removeAt(0) below has an element.
            if (defaultWebBrowser != null && browserSet.isNotEmpty()) {
                // resolveActivity returns the system resolver rather than a browser when no
                // default is set. Its package is not in browserSet, so that case also falls
                // through to the chooser.
                if (browserSet.contains(defaultWebBrowser.activityInfo.packageName)) {
                    context.startActivity(browserIntent)
                } else {
                    // The first collected intent becomes the chooser target, and the rest are
                    // offered through EXTRA_INITIAL_INTENTS. When Chrome was added up front, it is
                    // that first target.
                    val chooser = Intent.createChooser(
                        intentList.removeAt(0),
                        null
                    )
                    chooser.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        intentList.toTypedArray<Parcelable>()
                    )
                    // The context may not be an Activity, so the chooser needs NEW_TASK just like
                    // the plain intent.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(chooser)
                }
            } else {
                Companion.getInstance()
                    .showToastComponent(null, "No web browser installed", null, null, false)
            }
        } else {
            Companion.getInstance()
                .showToastComponent(null, "Not a valid url", null, null, false)
        }
    }

    //pixel to dp converter
    fun getDpFromPixel(context: Context?, pixel: Int): Int {
        // Non-positive pixels or a null context give 0. The result truncates: 301 px at density
        // 2.0 is 150.5, which becomes 150 dp.
        if (pixel < 1) return 0
        return if (null != context) (pixel / context.resources.displayMetrics.density).toInt() else 0
    }

    fun getDpFromPixelDpiHeight(context: Context?, pixel: Int): Int {
        if (pixel < 1) return 0
        // This uses the physical ydpi against the 160 dpi baseline instead of the density bucket.
        // For example, 300 px at ydpi 320 gives 150 dp.
        return if (null != context) (pixel / (context.resources.displayMetrics.ydpi / 160)).roundToInt() else 0
    }

    fun getPixelFromDp(context: Context?, dp: Int): Int {
        if (dp < 1) return 0
        // The result truncates: 3 dp at density 2.625 is 7.875, which becomes 7 px.
        return if (null != context) (dp * context.resources.displayMetrics.density).toInt() else 0
    }

    fun getPixelFromDpY(context: Context?, dp: Double): Int {
        // dp is fractional here, so the cutoff is 0.5 instead of 1. For example, 1.5 dp at ydpi
        // 480 is 4.5, which rounds to 5 px.
        if (dp < 0.5) return 0
        return if (null != context) (dp * (context.resources.displayMetrics.ydpi / 160)).toFloat()
            .roundToInt() else 0
    }

    fun getPixelFromDpX(context: Context?, dp: Int): Int {
        if (dp < 1) return 0
        // This uses the physical xdpi against the 160 dpi baseline and rounds. For example, 10 dp
        // at xdpi 240 gives 15 px.
        return if (null != context) (dp * (context.resources.displayMetrics.xdpi / 160)).roundToInt() else 0
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun showSquareBullet(textToBullet: String): SpannableString {
        val spanString = SpannableString("\u25A0   $textToBullet")
        // The span range 0..1 covers only the square character. The three spaces after it separate
        // the square from the text.
        spanString.setSpan(CenterAlignSuperscriptSpan(0.35f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(
            ForegroundColorSpan(App.getAppContext().getColor(R.color.colorBlack)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanString
    }

    /**
     * this function sets the bullets and colors them accordingly
     */
    fun showRoundBullet(textToBullet: String, colorBullet: Int, textColor: Int): SpannableString {
        val spanString = SpannableString(textToBullet)
        // The span has zero length at offset 0 and is INCLUSIVE_EXCLUSIVE, so text inserted at the
        // start stays covered. The 8 and 3 dp values are converted to pixels first.
        spanString.setSpan(
            CustomBulletSpan(
                getPixelFromDp(App.getAppContext(), 8), App.getAppContext().getColor(
                    colorBullet
                ), getPixelFromDp(App.getAppContext(), 3)
            ), 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The text colour covers the whole string, including anything later inserted at offset 0.
        spanString.setSpan(
            ForegroundColorSpan(App.getAppContext().getColor(textColor)),
            0,
            spanString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spanString
    }

    fun showSingleCTAAlertDialog(
        activity: Activity,
        title: String,
        body: String,
        cta: String,
        goBack: Boolean
    ) {
        DialogSingleton.getInstance().showOneButtonDialog(
            activity, title, body, cta, false,
            SingleCTAAlertListener(goBack, activity)
        )
    }

    fun getCardSmallIcon(icon: String): Int {

        // Order matters because the first substring match wins. For example, "HARDWARE_INFO_4971"
        // maps to the HARDWARE_INFO icon, not the 4971 one. Upper-case tokens are matched
        // case-sensitively, while the later lower-case tokens match in any case. Any unmatched
        // value gets the orange alert icon.
        if (icon.contains("LIVE_CHAT")) return R.drawable.vector_chat
        else if (icon.contains("BGW210"))  return R.drawable.cgw_foryou_return_equipment_icon
        else if (icon.contains("GET_CONNECTED")) return R.drawable.vector_numbers_1
        else if (icon.contains("STAY_INFORMED")) return R.drawable.vector_numbers_2
        else if (icon.contains("HOME_COVERAGE")) return R.drawable.vector_home
        else if (icon.contains("SEAMLESS_CONNECTIVITY")) return R.drawable.vector_check_circle
        else if (icon.contains("HARDWARE_INFO")) return R.drawable.mt_equipment_4971
        else if (icon.contains("EQUIPMENT_INFO")) return R.drawable.mt_equipment_allfi_booster
        else if (icon.contains("CGW_ALLFI_HUB")) return R.drawable.cgw_foryou_return_equipment_icon
        else if (icon.contains("BGW530")) return R.drawable.mt_hardware_bgw_530_small_white
        else if (icon.contains("4981")) return R.drawable._4981_booster
        else if (icon.contains("4991")) return R.drawable.mt_4991_extender_small
        else if (icon.contains("4971")) return R.drawable._4971_extender
        else if (icon.contains("_5268AC")) return R.drawable.mt_equipment_210_small_black
        else if (icon.contains("SELF_SETUP")) return R.drawable.vector_wrench
        else if(icon.lowercase(Locale.getDefault()).contains("check")) return R.drawable.vector_check_circle_filled_green
        else if(icon.lowercase(Locale.getDefault()).contains("coverage")) return R.drawable.vector_hotspot
        else if(icon.lowercase(Locale.ROOT).contains("speedometer")) return R.drawable.vector_icon_high_meter
        else if(icon.lowercase(Locale.ROOT).contains("install")) return R.drawable.vector_personal_delivery
        else if(icon.lowercase(Locale.ROOT).contains("moderate")) return R.drawable.vector_wifi_circle_moderate
        else if(icon.lowercase(Locale.ROOT).contains("free")) return R.drawable.vector_free
        else if(icon.lowercase(Locale.ROOT).contains("lightning")) return R.drawable.vector_lightning
        else if(icon.lowercase(Locale.ROOT).contains("free")) return R.drawable.vector_free
        else if(icon.lowercase(Locale.ROOT).contains("thumbs_up")) return R.drawable.vector_thumbs_up
        else if(icon.lowercase(Locale.ROOT).contains("unlimited")) return R.drawable.vector_unlimited
        else if (icon.contains("NUMBER_1")) return com.att.shm.R.drawable.vector_numbers_1
        else if (icon.contains("NUMBER_2")) return com.att.shm.R.drawable.vector_numbers_2
        else if (icon.contains("NUMBER_3")) return com.att.shm.R.drawable.vector_numbers_3
        else if (icon.contains("NUMBER_4")) return com.att.shm.R.drawable.vector_numbers_4
        else if (icon.contains("WIFI_PERFORMANCE")) return com.att.shm.R.drawable.vector_wifi
        else if (icon.contains("DEVICE")) return com.att.shm.R.drawable.vector_devices
        else if (icon.contains("CLOCK")) return com.att.shm.R.drawable.vector_clock
        else  return com.att.shm.R.drawable.vector_alert_circle_filled_orange
    }

    fun hasNavBar(resources: Resources): Boolean {
        // The flag is looked up by name in the "android" package. An id of 0 means it is not
        // defined, which reads as no navigation bar.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    /**
     * Gets the size of navigation bar automatically.
     *
     * @return the size, zero if navigation bar is not available.
     */
    fun navBarSize(c: Context): Int {
        val menuKey = ViewConfiguration.get(c).hasPermanentMenuKey()
        val backKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        // A size is measured only when there is no permanent menu key and a back key is reported.
        // Every other case returns 0.
        if (!menuKey && backKey) {

            // only measured when there is a current activity that is not in multi-window mode
            var isReallyTablet = false
            // With no current activity, or an activity in multi-window mode, the result stays 0.
            if (App.activity != null && !App.activity.isInMultiWindowMode) {
                isReallyTablet = true
            }

            if (isReallyTablet) {
                val resources = c.resources
                val orientation = resources.configuration.orientation
                // Portrait reads the bar's height resource and landscape reads its width resource.
                // An id of 0 falls through to 0.
                val resourceId: Int = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                } else {
                    resources.getIdentifier("navigation_bar_width", "dimen", "android")
                }
                if (resourceId > 0) {
                    return resources.getDimensionPixelSize(resourceId)
                }
            }
        }
        return 0
    }

    private class EnableLocationAlertListener(
        private val activity: Activity
    ) : OnDialogInteractionListener {
        /*opening the location settings*/
        override fun positiveButtonClicked() {
            // This opens the system location settings from the activity that showed the dialog.
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private class NotOnHomeWiFiAlertListener : OnDialogInteractionListener {
        /**
         * The button has no action.
         */
        override fun positiveButtonClicked() {
        }
    }

    private class SingleCTAAlertListener(
        private val shouldGoBack: Boolean,
        private val currentActivity: Activity
    ) : OnDialogInteractionListener {
        override fun positiveButtonClicked() {
            // The back stack is cleared and reloaded only when shouldGoBack was set.
            if (shouldGoBack) Navigation.getInstance().clearBackStackAndReloadE8(currentActivity)
        }
    }

}
