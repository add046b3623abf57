package com.att.shm.helpers

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.newco.core.pojo.SnackBarInfo
import com.att.shm.R
import com.att.shm.application.App
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.lang.StringUtils

class Utility {

    private val advanceSecurityPromoVideo = "https://media.example/videos/ADV_SECURITY/Internet_Security_Advanced_Value_And_Features.mp4"
    private val advanceSecurityPromoVideoSmb = "https://media.example/videos/ADV_SECURITY/Active_Armor_Security_SMB_Promo.mp4"
    private val advanceSecurityInfoVideo = "https://media.example/videos/ADV_SECURITY/How_To_Use_Internet_Security_Advanced.mp4"
    private val advanceSecurityInfoVideoSmb = "https://media.example/videos/ADV_SECURITY/Active_Armor_Security_SMB_Quick_Start.mp4"

    /**
     * A non-empty URL from iotConfig wins. A missing config, missing key, null or empty value
     * falls back to the built-in URL. SMB users get the SMB variant in either case. A non-String
     * value under the key throws ClassCastException from the cast.
     */
    fun getAdvancedSecurityPromoVideoUrl(): String {
        if (AppSingleton.getInstance().domainConfigPojo != null
            && AppSingleton.getInstance().domainConfigPojo.iotConfig != null) {
            if (BackendDataUtility.isSMBUser()) {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityPromoVideoUrlSmb"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityPromoVideoSmb else url
            } else {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityPromoVideoUrl"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityPromoVideo else url
            }
        } else {
            if (BackendDataUtility.isSMBUser()) {
                return advanceSecurityPromoVideoSmb
            } else {
                return advanceSecurityPromoVideo
            }
        }
    }

    /**
     * Same lookup and fallback rules as the promo video, with the info-video keys.
     */
    fun getAdvancedSecurityInfoVideoUrl(): String {
        if (AppSingleton.getInstance().domainConfigPojo != null
            && AppSingleton.getInstance().domainConfigPojo.iotConfig != null) {
            if (BackendDataUtility.isSMBUser()) {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityInfoVideoUrlSmb"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityInfoVideoSmb else url
            } else {
                val url: String = (AppSingleton.getInstance().domainConfigPojo.iotConfig["advanceSecurityInfoVideoUrl"] as String?) ?: ""
                return if (StringUtils.isEmpty(url)) advanceSecurityInfoVideo else url
            }
        } else {
            if (BackendDataUtility.isSMBUser()) {
                return advanceSecurityInfoVideoSmb
            } else {
                return advanceSecurityInfoVideo
            }
        }
    }

    fun getTransformation(imageView: ImageView): Transformation {
        return ImageTransformation(imageView)
    }

    /**
     * Matching is exact and case-sensitive, so each label spelling in use needs its own entry.
     * Unknown labels get the preferences icon.
     */
    fun getShortIcon(option: String, activity: Activity): Icon {
        return when (option) {
            "Wi-Fi channel scan", "Wi-fi Channel Scan" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_wifichannelscan)
            "Speed Test" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_speedtest)
            "Speed test" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_speedtest)
            "Restart Wi-Fi" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_restartwifi)
            "Manage Wi-Fi" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_managewifi)
            "Profiles" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_profiles)
            "Wi-Fi Signal Strength" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_wifisignalstrength)
            "VPN" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_vpn)
            "Virtual Assistant" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_va)
            "Manage devices" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_managedevices)
            "Wi-Fi signal strength" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_wifisignalstrength)
            "Security exceptions" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_securityexception)
            "App preferences" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_preferences)
            "Security dashboard" -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_pie_chart)
            else -> Icon.createWithResource(activity, R.drawable.vector_quickshortcuts_preferences)
        }
    }

    /**
     * Decimal units (1000, not 1024). KB and MB are rounded to whole numbers, GB and TB keep one
     * decimal. For example 1,500,000 gives 1.5, shown as "2 MB", and 2,500,000,000 gives "2.5 GB".
     * Zero and negative sizes give "< 1 KB", and TB is the largest unit.
     */
    fun formatFileSize(size: Long): String {
        if (size < 1000) {
            return "< 1 KB"
        } else {
            var result = size / 1000.0
            if (result < 1000) {
                return result.roundToInt().toString() + " KB"
            } else {
                result /= 1000.0
                if (result < 1000) {
                    return result.roundToInt().toString() + " MB"
                } else {
                    result /= 1000.0
                    if (result < 1000) {
                        // String.format uses the default locale, so the decimal separator can be a
                        // comma, as in "1,5 GB".
                        return String.format("%.1f", result) + " GB"
                    } else {
                        result /= 1000.0
                        return String.format("%.1f", result) + " TB"
                    }
                }
            }

        }
    }

    fun getFormatFileSizeInTB(size: Long): String {
        return String.format("%.1f", size / 1000.0 / 1000 / 1000 / 1000) + " TB"
    }

    fun getFormatFileSizeInGB(size: Long): String {
        return String.format("%.1f", size / 1000.0 / 1000 / 1000) + " GB"
    }

    fun getFormatFileSizeInMB(size: Long): String {
        // Integer division truncates rather than rounds, so 1,999,999 gives "1 MB", while
        // formatFileSize would show "2 MB".
        return String.format("%d", size / 1000 / 1000) + " MB"
    }

    fun getFormatFileSizeInKB(size: Long): String {
        return String.format("%d", size / 1000) + " KB"
    }

    /**
     * Matching ignores case. HUB and unknown types share one icon, and SMART DEVICE reuses the
     * smartphone icon.
     */
    fun getDeviceType(context: Context, deviceType: String): Drawable {
        if (deviceType.equals("DESKTOP", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_laptop)
        } else if (deviceType.equals("MOBILE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_smartphone)
        } else if (deviceType.equals("ENTERTAINMENT", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_external_speaker)
        } else if (deviceType.equals("CAMERA", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_camera)
        } else if (deviceType.equals("WI-FI EXTENDER", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_extender_3d)
        } else if (deviceType.equals("SMART DEVICE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_smartphone)
        } else if (deviceType.equals("PRINTER", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_printer)
        } else if (deviceType.equals("GAME CONSOLE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_game_controller)
        } else if (deviceType.equals("TV", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_tv)
        } else if (deviceType.equals("TABLET", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_tablet_24)
        } else if (deviceType.equals("WEARABLE", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_smartwatch)
        } else if (deviceType.equals("HUB", true)) {
            return getBackgroundWrapper(context, R.drawable.vector_data_usage_other_devices)
        } else {
            return getBackgroundWrapper(context, R.drawable.vector_data_usage_other_devices)
        }
    }

    /**
     * Only the first occurrence of stringToApplySpan becomes clickable. If it is absent, the text
     * is still set, just with no span.
     */
    fun setClickableSpannedString(textView: TextView, text: String, stringToApplySpan: String, onClick: () -> Unit) {
        val ss = SpannableString(text)
        val startIndex = text.indexOf(stringToApplySpan)
        val endIndex = startIndex + stringToApplySpan.length
        if (!(startIndex == -1 || endIndex == -1)) {
            ss.setSpan(
                ClickSpan(
                    onClick,
                    textView
                ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        textView.text = ss
        textView.isClickable = true
        // Spans receive no clicks without LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * True if any of the three navigation sources is flagged.
     */
    fun isCustomSLideTransition(): Boolean {
        return (AppSingleton.getInstance().shouldNavigateFromShortcut()
            || AppSingleton.getInstance().shouldNavigateFromControlCenter()
            || AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard())
    }

    /**
     * Clears all three flags together, so no source leaves a custom transition behind.
     */
    fun resetCustomSLideTransitionFlag() {
        AppSingleton.getInstance().setNavigateFromShortcut(false)
        AppSingleton.getInstance().setNavigateFromControlCenter(false)
        AppSingleton.getInstance().setNavigateFromWifiCoverageCard(false)

    }

    /**
     * Returns an empty string, never null, when the card or any level down to jepCode is null.
     */
    fun getJepCodeValue(selectedCardInfo: ForYouCardInfo?) : String {
        return if (selectedCardInfo?.config != null && selectedCardInfo.config.extras != null
            && selectedCardInfo.config.extras.jepCode != null) {
            selectedCardInfo.config.extras.jepCode
        } else {
            ""
        }
    }

    fun getJepCodeType(selectedCardInfo: ForYouCardInfo?) : String {
        return if (selectedCardInfo?.config != null && selectedCardInfo.config.extras != null
            && selectedCardInfo.config.extras.tagName != null) {
            selectedCardInfo.config.extras.tagName
        } else {
            ""
        }
    }

    /**
     * Splits the number as 3.3.rest, for example "5551234567" to "555.123.4567". Anything past the
     * tenth character stays in the last group. Shorter input is returned unchanged, and null stays
     * null.
     */
    fun formatCTN(ctn : String?) : String?
    {
        if (ctn == null)
            return null
        if (ctn.length < 10)
            return ctn
        var formattedCTN = ctn.substring(0,3)
        formattedCTN += "."
        formattedCTN += ctn.substring(3,6)
        formattedCTN += "."
        formattedCTN += ctn.substring(6)
        return formattedCTN
    }


    /**
     * networkConstant is a NetworkCapabilities.TRANSPORT_* value. With no active network, the
     * capabilities are null and the result is false.
     */
    fun isRadio(context: Context, networkConstant: Int): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return activeNetwork?.hasTransport(networkConstant) ?: false
    }

    suspend fun observeServiceState() {
        App.getHybrid().getServiceInfo().collect(ServiceStateCollector)
    }

    /**
     * GlobalScope is not tied to any screen's lifecycle. Collection on the main thread runs until
     * the flow ends, and the returned Job is the only handle for cancelling it.
     */
    fun getHybridState(): Job = GlobalScope.launch(Dispatchers.Main) {
        observeServiceState()
    }

    /**
     * Does nothing when no activity is available, since the strings and root view both come from
     * it.
     */
    fun showErrorToast(headerStringId: Int, messageStringId: Int) {
        if (App.activity != null) {
            val slideUpAnimation: Animation =
                AnimationUtils.loadAnimation(App.activity, R.anim.slide_up)
            // Set here, this duration replaces whatever the slide_up resource specifies.
            slideUpAnimation.duration = 300
            slideUpAnimation.interpolator = InterpolatorProvider.getSupportiveInOutApp()
            CustomSnackBarSingleton.getInstance().showSnackBar(
                SnackBarInfo.Builder()
                    .setIconResId(R.drawable.vector_alert_triangle_yellow_24)
                    .setDeviceName(App.activity.getString(headerStringId))
                    .setMessage(App.activity.getString(messageStringId))
                    .setView(App.activity.findViewById(R.id.rlRootView))
                    .setAnimation(slideUpAnimation)
                    .build()
            )
        }
    }

}
