package com.att.shm.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.att.newco.core.pojo.AppRefreshProfilesPOJO
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem
import com.att.newco.core.pojo.LookupTableInfo
import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.interfaces.OnChatFragmentInteractions
import com.att.shm.interfaces.OnFragmentInteractionListener
import java.util.Locale
import timber.log.Timber

class Utility private constructor() {

    companion object {
        private var instance: Utility? = null

        /**
         * The instance is created on the first call and the same one is returned afterwards.
         */
        fun getInstance(): Utility {
            if (instance == null)
                instance = Utility()

            return instance as Utility
        }
    }

    fun hideSoftKeyboard(activity: Activity) {

        val inputMethodManager: InputMethodManager = activity.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        // The keyboard is hidden only when input is active and some view has focus, because the
        // focused view's window token is required.
        if (inputMethodManager.isActive) {
            val view = activity.currentFocus
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )
            }
        }
    }

    fun checkIfReturnToAssistant(mListener: OnFragmentInteractionListener, result: String, fragmentTagToReach: String): Boolean {
        var shouldReturnResult = false

        if (AppSingleton.getInstance().shouldReturnToAssistant() && (AppSingleton.getInstance().networkService.authResponseInfo.assistant != null) &&
                AppSingleton.getInstance().networkService.authResponseInfo.assistant.isEnabled) {

            // The flag is cleared before navigating, so one request returns to the assistant only
            // once.
            AppSingleton.getInstance().setShouldReturnToAssistant(false)

            // A paused activity skips the back-stack pop, but navigation below still happens.
            // POP_BACK_STACK_INCLUSIVE also removes the entry tagged fragmentTagToReach.
            if ((App.activity != null) && !(App.activity as MainActivity).isActivityPaused) {
                (App.activity as MainActivity).supportFragmentManager.popBackStackImmediate(fragmentTagToReach, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", result, null)

            shouldReturnResult = true
        }

        return shouldReturnResult
    }


    /**
     * Same conditions as checkIfReturnToAssistant, but the return flag is left set here.
     */
    fun postResultsToAssistant(mListener: OnChatFragmentInteractions, result: String) {

        if (AppSingleton.getInstance().shouldReturnToAssistant() && (AppSingleton.getInstance().networkService.authResponseInfo.assistant != null) &&
                AppSingleton.getInstance().networkService.authResponseInfo.assistant.isEnabled) {
            mListener.postResultsToVA(result)
        }
    }

    /**
     * Check if the device is connected (Wifi or Mobile data, etc.)
     */
    fun isNetworkAvailable(context: Context): Boolean {

        // Check that at least one transport is present.
        try {
            // Any exception while querying connectivity is reported as no network.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val network = cm.activeNetwork
                    ?: // If there's not a current default network, return false.
                    return false

            val capabilities = cm.getNetworkCapabilities(network) ?: return false

            // Any one of these transports counts as available. Whether the network actually
            // reaches the internet is not checked.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                return true
        } catch (e: Exception) {
            return false
        }

        return false
    }


    /**
     * Method to detect vpn on/off
     * @param context
     * @return boolean
     */

    fun isVPNOn(context: Context): Boolean {
        // Check whether the active network uses a VPN transport.
        try {
            val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network = connectivityManager.activeNetwork
                ?: // If there's not a current default network, return false.
                return false
            val capabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            // Only the active default network is inspected. Other networks carrying a VPN are not
            // considered.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Method to check if we are under the maxProfileSupportLimit
     *
     */
    fun isUnderMaxProfileSupportLimit(): Boolean {

        // 6 applies when the config, or maxProfiles, is absent or not numeric.
        var maxProfileSupportLimit = 6

        if (null != AppSingleton.getInstance().profileConfigPojo && null != AppSingleton.getInstance().profileConfigPojo.maxProfiles) {
            try {
                maxProfileSupportLimit = AppSingleton.getInstance().profileConfigPojo.maxProfiles.toInt()
            } catch (e: NumberFormatException) {
                Timber.tag(this::class.java.simpleName).d(e.message)
            }

        }

        // The count must be strictly below the limit: with a limit of 6, 5 profiles gives true and
        // 6 gives false. Missing device info or a missing profile list gives false.
        return if (null != AppSingleton.getInstance().appRefreshDevicesInfo && null != AppSingleton.getInstance().appRefreshDevicesInfo.profiles && AppSingleton.getInstance().appRefreshDevicesInfo.profiles.size < maxProfileSupportLimit) true else false

    }


    /**
     * Method to check if we can addOneMoreDevice in to this Profile Devices List
     *
     */
    fun canAddOneMoreDeviceToProfile(targetProfile: AppRefreshProfilesPOJO?): Boolean {

        // 20 applies when the config, or maxDevicesInProfile, is absent or not numeric.
        var maxDevicesSupportedInOneProfile = 20

        if (null != AppSingleton.getInstance().profileConfigPojo && null != AppSingleton.getInstance().profileConfigPojo.maxDevicesInProfile) {
            try {
                maxDevicesSupportedInOneProfile = AppSingleton.getInstance().profileConfigPojo.maxDevicesInProfile.toInt()
            } catch (e: NumberFormatException) {
                Timber.tag(this::class.java.simpleName).d(e.message)
            }

        }

        // A null profile gives false. A profile whose devices list is null counts as empty and
        // gives true.
        return if (null != targetProfile && (null != targetProfile.devices && targetProfile.devices.size < maxDevicesSupportedInOneProfile || null == targetProfile.devices)) true else false

    }

    fun isValidEmail(emailAddress: String?): Boolean {
        if (emailAddress == null) {
            return false
        }
        // A null address gives false, and the whole string must match the pattern.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
    }

    /**
     * Updating ProfileStatus in appRefresh2Devices devices and cellularDevices objects in LocalDataSet.
     *
     * @param appRefreshProfilesPOJO
     * @return void
     */

    fun updateLocalDataSetAfterProfileUpdates(appRefreshProfilesPOJO: AppRefreshProfilesPOJO) {

        //Updating devices status (prifile status) in appRefresh2Info in local data set
        if (null != AppSingleton.getInstance().appRefreshDevicesInfo && null != AppSingleton.getInstance().appRefreshDevicesInfo.devices && appRefreshProfilesPOJO.devices != null) {

            for (oneMacAddress in appRefreshProfilesPOJO.devices) {
                // The MAC is uppercased before lookup, so matching depends on the stored list also
                // using uppercase.
                var oneDevicePOJO = Utility.getInstance().getDeviceWithMAC(AppSingleton.getInstance().appRefreshDevicesInfo.devices, oneMacAddress.uppercase(Locale.getDefault()))
                if (null != oneDevicePOJO) {
                    oneDevicePOJO.status = appRefreshProfilesPOJO.status
                }
            }
        }


        if (null != AppSingleton.getInstance().appRefreshDevicesInfo && null != AppSingleton.getInstance().appRefreshDevicesInfo.mobile && appRefreshProfilesPOJO.cellularDevices != null) {
            for (ctn in appRefreshProfilesPOJO.cellularDevices) {
                var oneDevicePOJO = Utility.getInstance().getDeviceWithCTN(AppSingleton.getInstance().appRefreshDevicesInfo.mobile, ctn.uppercase(Locale.getDefault()))

                // Mobile devices already Blocked or Suspended keep that status, whatever the case
                // of the text. Devices matched by MAC above are always overwritten.
                if (null != oneDevicePOJO && !oneDevicePOJO.status.equals("Blocked", true) && !oneDevicePOJO.status.equals("Suspended", true)) {
                    oneDevicePOJO.status = appRefreshProfilesPOJO.status
                }
            }
        }
    }

    fun computeStrengthOfExtender(rssiValue: String): String {
        var extenderLookupTableInfoArrayList: ArrayList<LookupTableInfo>? = null
        try {
            // Any failure reading the lookup table leaves the list null, so the fixed thresholds
            // below are used instead.
            extenderLookupTableInfoArrayList = AppSingleton.getInstance().scantoolConfigExtenderRssiLookupInfo.extenderLookupTableInfoArrayList
        } catch (e: Exception) {
        }

        // Input that is not an integer throws NumberFormatException here, and nothing in this
        // method catches it.
        var modifyRssiValue = rssiValue.toInt()

        // Values below -99 are treated as scaled by ten.
        if (modifyRssiValue < -99) {
            // Integer division truncates toward zero, so "-655" becomes -65, which is then tested
            // against the table or the fixed thresholds.
            modifyRssiValue /= 10
        }
        var signalStrength = ""

        if (null != extenderLookupTableInfoArrayList) {
            // Every entry is checked and a later matching range overwrites an earlier one. Codes
            // other than 100, 200 and 300 are ignored, and if no range matches, the result stays
            // an empty string.
            for (i in 0 until extenderLookupTableInfoArrayList!!.size) {
                val code = extenderLookupTableInfoArrayList.get(i).code
                if (null != code && code == 100 || (null != code && code == 200)) {
                    if (modifyRssiValue >= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.min.toInt() && modifyRssiValue <= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.max.toInt()) {
                        signalStrength = "Strong"
                    }
                } else if (null != code && code == 300) {
                    if (modifyRssiValue >= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.min.toInt() && modifyRssiValue <= extenderLookupTableInfoArrayList.get(i).rssiRangeInfo.max.toInt()) {
                        signalStrength = "Weak"
                    }
                }
            }
        } else {
            // For integers these two tests cover every value, e.g. -76 is Weak and -75 is Strong.
            if (modifyRssiValue <= -76) signalStrength = "Weak" else if (modifyRssiValue >= -75) signalStrength = "Strong"
        }
        return signalStrength
    }

    fun colorizedAndBoldText(
        inputText : String,
        startIndex : Int,
        endIndex : Int,
        textColor : Int
    ) : Spannable {
        val spannable = SpannableString(inputText)
        // Both spans cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either
        // edge is not styled. The indices must satisfy 0 <= startIndex <= endIndex <=
        // inputText.length, or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun isSecurityItem(forYouCardExpandedListStyleListItem: ForYouCardExpandedListStyleListItem) : Boolean {
        return forYouCardExpandedListStyleListItem.header.equals("AT&T ActiveArmor", true) || forYouCardExpandedListStyleListItem.header.equals("AT&T Internet Security", true) || forYouCardExpandedListStyleListItem.header.equals("Internet Security", true)
    }

    // Idx -1 means not fount in data.
    fun getIOTActivationCardPosition(): Int {
        var index = -1
        val list = AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList
        list?.let {
            for (i in list.indices) {
                // There is no break, so the last matching card's index is returned.
                if (null != list[i]?.cardId && isIotActivationCard(list[i]?.cardId)) {
                    index = i
                }
            }
        }
        return index
    }

    fun getShortcutsCardPosition():Int {
        var index = -1
        val list = AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList
        list?.let {
            for (i in list.indices) {
                // There is no break, so the last matching card's index is returned.
                if (null != list[i]?.cardId && isHomeShortcutsCard(list[i]?.cardId)) {
                    index = i
                }
            }
        }
        return index
    }

    enum class SecurityStatusAction() {
        NONE,
        PROCESSING,
        ACTIVATE,
        DISABLED,
        NOTAPPLICABLE,
        INITIALIZING
    }

    /**
     * Branches are tested in order and the first match wins. A null textView only skips the text
     * update, and the final else keeps NONE.
     */
    private fun getIOTActivationStatusAction(textView: TextView? = null): SecurityStatusAction {
        var result: SecurityStatusAction =
            SecurityStatusAction.NONE
        if(!isIotSecurityInstalled() && getIOTActivationCardPosition() == -1) {
           textView?.text =  textView?.context?.getString(R.string.message_3843)
            result = SecurityStatusAction.NOTAPPLICABLE
        } else if (!isIotSecurityInstalled() && AppSingleton.getInstance().lastAppRefreshStatusCall?.iotSecurityStatus?.bdServiceStatus == "initializing") {
            textView?.text =  textView?.context?.getString(R.string.message_4516)
            result = SecurityStatusAction.INITIALIZING
        } else if (!isIotSecurityInstalled() && getIOTActivationCardPosition() >= 0) {
            textView?.text =  textView?.context?.getString(R.string.message_3942)
            result = SecurityStatusAction.ACTIVATE
        } else if (isIotSecurityInstalled() && !isIotSecurityEnabled() && isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_3843)
            result = SecurityStatusAction.DISABLED
        } else if (isIotSecurityInstalled() && !isIotSecurityEnabled() && !isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_4444)
            result = SecurityStatusAction.PROCESSING
        } else if (isIotSecurityInstalled() && isIotSecurityEnabled() && !isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_4444)
            result = SecurityStatusAction.PROCESSING
        } else if (isIotSecurityStatusUp()) {
            textView?.text =  textView?.context?.getString(R.string.message_3719)
            result = SecurityStatusAction.NONE
        } else {
            textView?.text =  textView?.context?.getString(R.string.message_3719)
        }

        return result
    }
}
