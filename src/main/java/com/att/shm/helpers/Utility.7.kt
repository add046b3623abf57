package com.att.shm.helpers

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.shm.R
import com.att.shm.application.App
import java.util.Date
import java.util.Locale

object Utility {

    /**
     * Status values that drive the security card: its icon, its buttons and the value
     * updateSecurityActionUI returns.
     */
    enum class SecurityStatusAction {
        NONE, PROCESSING, ACTIVATE, DISABLED, NOTAPPLICABLE, INITIALIZING
    }

    /**
     * Every branch sets all three optional views, so nothing from an earlier status stays on
     * screen. Null views are skipped. The returned value is the status that was applied.
     */
    fun updateSecurityActionUI(
        textView: TextView?,
        activateButtonLayout: View?,
        loadingProgressBar: ProgressBar?,
        tick: View? = null
    ): SecurityStatusAction {
        return when (getIOTActivationStatusAction(textView)) {
            Utility.SecurityStatusAction.ACTIVATE -> {
                loadingProgressBar?.isVisible = false
                tick?.isVisible = false
                activateButtonLayout?.isVisible = true
                Utility.SecurityStatusAction.ACTIVATE
            }
            Utility.SecurityStatusAction.INITIALIZING -> {
                activateButtonLayout?.isVisible = false
                tick?.isVisible = false
                loadingProgressBar?.isVisible = true
                Utility.SecurityStatusAction.INITIALIZING
            }
            Utility.SecurityStatusAction.PROCESSING -> {
                activateButtonLayout?.isVisible = false
                tick?.isVisible = false
                loadingProgressBar?.isVisible = true
                Utility.SecurityStatusAction.PROCESSING
            }
            Utility.SecurityStatusAction.DISABLED -> {
                activateButtonLayout?.isVisible = true
                tick?.isVisible = false
                loadingProgressBar?.isVisible = false
                Utility.SecurityStatusAction.DISABLED
            }
            Utility.SecurityStatusAction.NOTAPPLICABLE -> {
                activateButtonLayout?.isVisible = false
                tick?.isVisible = false
                loadingProgressBar?.isVisible = false
                Utility.SecurityStatusAction.NOTAPPLICABLE
            }
            else -> {
                // Any status not listed above, NONE included, counts as active: only the tick is
                // shown.
                activateButtonLayout?.isVisible = false
                loadingProgressBar?.isVisible = false
                tick?.isVisible = true
                Utility.SecurityStatusAction.NONE
            }
        }
    }

    fun setIOTCardIcon(
        heading: String,
        imageView: ImageView?
    ) {
        imageView?.apply {
            // Case-insensitive substring match of the heading against a string resource,
            // lowercased with the default locale.
            val iotIconId = if (heading.lowercase(Locale.getDefault())
                    .contains(App.getAppContext().getString(R.string.header_3731).lowercase(Locale.getDefault()))
            ) {
                // Any status that still needs action gets the alert shield. Only the remaining
                // ones get the check shield.
                when {
                    getIOTActivationStatusAction() == Utility.SecurityStatusAction.ACTIVATE ||
                        getIOTActivationStatusAction() == Utility.SecurityStatusAction.PROCESSING ||
                        getIOTActivationStatusAction() == Utility.SecurityStatusAction.DISABLED ||
                        getIOTActivationStatusAction() == Utility.SecurityStatusAction.INITIALIZING ->
                        R.drawable.vector_custom_alert_shield
                    else -> {
                        getIOTActivationStatusAction()
                        R.drawable.vector_check_shield
                    }
                }
            } else {
                // non security offers cards. Check the Internet and Gateway Cards
                when {
                    // Headings that are not security cards and match neither prefix fall back to
                    // the alert shield.
                    heading.lowercase(Locale.getDefault()).startsWith("at&t internet") -> R.drawable.vector_internet_32
                    heading.lowercase(Locale.getDefault()).startsWith("wi-fi") -> R.drawable.vector_gateway_32
                    else -> R.drawable.vector_custom_alert_shield
                }
            }
            setImageDrawable(ContextCompat.getDrawable(context, iotIconId))
        }
    }

    /**
     * Puts the first comma-separated part on its own line and rejoins the rest with commas. For
     * example "12 Main St, Springfield, IL 62701" becomes "12 Main St\nSpringfield, IL 62701".
     * Middle parts are trimmed. The last part keeps its leading space, which gives the gap after
     * the comma. With no comma the result is the whole address plus "\n". An empty address gives
     * "\n".
     */
    fun getAlignedAddress(address: String): String {
        var formattedAddress: String
        val modifiedAddress = address.split(",").toTypedArray()
        val addressBuffer = StringBuilder()
        addressBuffer.append(modifiedAddress[0]).append("\n")
        for (index in 1 until modifiedAddress.size) {
            val element = modifiedAddress[index]
            addressBuffer.append(
                if (index == modifiedAddress.size - 1) {
                    element
                } else {
                    element.trim() + ","
                }
            )
        }
        formattedAddress = addressBuffer.toString()
        return formattedAddress
    }

    /**
     * Returns "" for timestamps in the future and for zero or negative ones.
     */
    fun calculateTimeElapsed(timeStamp: Long): String {
        var timeValue = timeStamp

        // timestamps given in seconds are converted to milliseconds
        if (timeValue < 1000000000000L) {
            // Values below 1,000,000,000,000 are taken as seconds. For example 1,500,000,000
            // becomes 1,500,000,000,000 ms.
            timeValue *= 1000
        }
        var elapsedTime: String
        val currentTime = Date().time

        if ((timeValue > currentTime) || (timeValue <= 0)) {
            return ""
        }

        val diff = currentTime - timeValue
        val diffStringBuilder = StringBuilder()

        elapsedTime = when {
            // less than 1 hour
            diff < 3600000L -> {
                val minutes = diff / 60000L
                // Anything under 60,000 ms shows as "1m ago", never "0m ago".
                if (minutes < 1) {
                    diffStringBuilder.append("1m ago").toString()
                } else {
                    diffStringBuilder.append(minutes)
                        .append("m ago")
                        .toString()
                }
            }

            // less than 1 day
            diff < 86400000L -> diffStringBuilder
                .append(diff / 3600000L)
                .append("h ago")
                .toString()

            // less than 1 week
            diff < 604800000L -> diffStringBuilder
                .append(diff / 86400000L)
                .append("d ago")
                .toString()

            // weeks up to 4 weeks and 2 days, a date after that
            else -> {
                val week = diff / 604800000L
                // 604,800,000 ms is one week and 172,800,000 ms is two days. So 4 weeks plus 1 day
                // shows "4w ago", while 4 weeks plus 3 days shows a date.
                if (week < 4 || (week == 4L && diff % 604800000L <= 172800000L)) {
                    diffStringBuilder.append(week).append("w ago").toString()
                } else {
                    DateUtils.getFormattedDateAndMonth(timeValue, true)!!
                }
            }
        }

        return elapsedTime
    }

    /**
     * Anything that does not match the Wi-Fi connection type string, ignoring case, gets the wired
     * icon, whatever the rssi.
     */
    fun getSignalDrawable(context: Context, connectionType: String?, rssi: String?): Int {
        if (!context.getString(R.string.device_settings_connection_type_wifi).equals(
                getConnectionType(connectionType),
                true
            )
        ) {
            return R.drawable.vector_network_wired
        }

        if (rssi != null) {
            val strength: String? = computeStrength(rssi)
            if ("Strong".equals(strength, true)) {
                return R.drawable.vector_network_wifi_good
            } else if ("Fair".equals(strength, true)) {
                return R.drawable.vector_network_wifi_fair
            } else if ("Weak".equals(strength, true)) {
                return R.drawable.vector_network_wifi_weak
            }
        }
        // A null rssi, or a strength other than Strong, Fair or Weak, returns 0. Callers must
        // treat 0 as "no drawable".
        return 0
    }

    /**
     * Same rules as getSignalDrawable, but uses the per-device set of Wi-Fi icons.
     */
    fun getSignalDrawableForDevice(context: Context, connectionType: String?, rssi: String?): Int {
        if (!context.getString(R.string.device_settings_connection_type_wifi).equals(
                getConnectionType(connectionType),
                true
            )
        ) {
            return R.drawable.vector_network_wired
        }

        if (rssi != null) {
            val strength: String? = computeStrength(rssi)
            if ("Strong".equals(strength, true)) {
                return R.drawable.vector_wifi_signal_good
            } else if ("Fair".equals(strength, true)) {
                return R.drawable.vector_wifi_signal_fair
            } else if ("Weak".equals(strength, true)) {
                return R.drawable.vector_wifi_signal_weak
            }
        }
        return 0
    }

    fun checkOutage(): Boolean {
        if (AppSingleton.getInstance().forYouCardsAPIPojo != null) {
            for (cardTemp in AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList) {
                if (cardTemp != null && cardTemp.cardId != null) {
                    // Matches any card id that contains "OUTAGE", not just an exact id.
                    if (cardTemp.cardId.contains("OUTAGE", ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isExtenderInstallCard(cardId: String?): Boolean {
        return "4981_INSTALL".equals(cardId, true) ||
            "4971_INSTALL_NEW_BOX".equals(cardId, true) ||
            "4971_SWAP_NEW_BOX".equals(cardId, true) ||
            "BSSE_4971_INSTALL".equals(cardId, true) ||
            "4991_INSTALL".equals(cardId, true)
    }



    /**
     * Both 4971 and 4981 types of extenders are serviced through this method
     *
     * @return - true if the user has a 4971 or 4981 extender setup or instllation card
     */
    fun is4971_4981ExtenderSetup(): Boolean {
        return forYouCard497149814991RMAExists() || extender4971_4981Installed()
    }


    /**
     * Both 4971 and 4981 types of extenders are serviced through this method
     *
     * @return - true if the user has a 4971 or 4981 extender installation or RMA card
     */
    private fun forYouCard497149814991RMAExists(): Boolean {
        // This list includes RETURN_EQUIPMENT_RMA and leaves out BSSE_4971_INSTALL.
        // isExtenderInstallCard does the reverse. Edits to one list do not carry over to the
        // other.
        val forYouCardsTemp = AppSingleton.getInstance().forYouCardsAPIPojo ?: return false

        forYouCardsTemp.forYouCardInfoArrayList.forEach { cardTemp ->
            if ("4981_INSTALL".equals(cardTemp.cardId, true) ||
                "4971_SWAP_NEW_BOX".equals(cardTemp.cardId, true) ||
                "RETURN_EQUIPMENT_RMA".equals(cardTemp.cardId, true) ||
                "4991_INSTALL".equals(cardTemp.cardId, true) ||
                "4971_INSTALL_NEW_BOX".equals(cardTemp.cardId, true)
            ) {
                return true
            }
        }
        return false
    }


    fun forYouCardWifiCoverageExists(): Boolean {
        val forYouCardsTemp = AppSingleton.getInstance().forYouCardsAPIPojo ?: return false

        forYouCardsTemp.forYouCardInfoArrayList.forEach { cardTemp ->
            if ("WIFI_COVERAGE".equals(cardTemp.cardId, true)) {
                return true
            }
        }
        return false
    }



    /**
     * Both 4971 and 4981 types of extenders are serviced through this method
     *
     * @return - true if the user has any of the 4971 or 4981 extender setup
     */
    private fun extender4971_4981Installed(): Boolean {
        // A device counts only if it is an extender, online, and model 4971 or 4981 (ignoring
        // case). Offline units and other models are ignored.
        if (AppSingleton.getInstance().appRefreshDevicesInfo?.devices != null) {
            AppSingleton.getInstance().appRefreshDevicesInfo.devices.forEach { pojo ->
                if (pojo.isAirTiesExtender() && pojo.isOnline() && (
                        "4971".equals(pojo.model, true) ||
                            "4981".equals(pojo.model, true)
                        )
                ) {
                    return true
                }
            }
        }
        return false
    }


    fun isRGInstallCard(cardId: String?): Boolean {
        // With no shipment delivery info, every id returns false. That includes ids whose result
        // does not otherwise depend on that info.
        val shipmentDeliveryInfo = AppSingleton.getInstance().shipmentDeliveryInfo ?: return false

        if ("320_1_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)) return true
        if ("320_2_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)) return true
        if ("320_NEW_BOX_INSTALL_TECHSEE".equals(cardId, true)) return true

        if ("C2F_INSTALL".equals(cardId, true)) return true

        // the 320 install card only counts for the fiber jack location flow
        if ("320_INSTALL".equals(cardId, true)) {
            return "BGW320_WITH_FIBER_JACK_LOCATION".equals(shipmentDeliveryInfo.flowType, true)
        }

        if ("210_INSTALL".equals(cardId, true)) {
            return true
        }
        if ("5268AC_INSTALL".equals(cardId, true)) {
            return true
        }

        if ("CGW450_WBB_INSTALL".equals(cardId, true)) {
            return true
        }

        if ("530_INSTALL".equals(cardId, true)) {
            return true
        }
        if ("830_INSTALL".equals(cardId, true)) {
            return true
        }

        if ("620_1_SFP_SWAP".equals(cardId, true)) return true
        if ("620_3_ETHERNET_SWAP".equals(cardId, true)) return true
        if ("620_2_FIBER_CABLE_SWAP".equals(cardId, true)) return true

        if ("320_9_ETHERNET_INSTALL".equals(cardId, true)) return true
        if ("320_9_ETHERNET_INSTALL".equals(cardId, true)) return true

        return "210_NEW_BOX_INSTALL".equals(cardId, true) ||
                "320_NEW_BOX_INSTALL".equals(cardId, true) ||
                "320_1_ETHERNET_INSTALL".equals(cardId, true) ||
                "320_2_ETHERNET_INSTALL".equals(cardId, true) ||
                "320_4_ETHERNET_INSTALL".equals(cardId, true) ||
                "320_5_ETHERNET_SWAP".equals(cardId, true) ||
                "320_6_ETHERNET_SWAP".equals(cardId, true) ||
                "320_8_ETHERNET_SWAP".equals(cardId, true)
    }


    fun isTechSeeInstallCard(cardId: String?): Boolean {
        // Like isRGInstallCard, every id returns false until shipment delivery info is present.
        if (AppSingleton.getInstance().shipmentDeliveryInfo == null) return false
        if ("320_NEW_BOX_INSTALL_TECHSEE".equals(cardId, true)) {
            return true
        }
        if ("320_1_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)) {
            return true
        }
        return "320_2_ETHERNET_INSTALL_TECHSEE".equals(cardId, true)
    }

    fun isWifiCoverageCard(cardId: String?): Boolean {
        return "WIFI_COVERAGE".equals(cardId, true)
    }

    fun isWelcomeCard(cardId: String?): Boolean {
        return "WELCOME".equals(cardId, true)
    }

    fun isAppointmentCard(cardId: String?): Boolean {
        return "APPOINTMENT".equals(cardId, true) || "BDR_APPOINTMENT".equals(cardId, true)
    }

    fun isIotActivationCard(cardId: String?): Boolean {
        return "RG_SECURITY_OFFER".equals(cardId, true)
    }

    fun isHomeShortcutsCard(cardId: String?): Boolean {
        return "SHORTCUT".equals(cardId, true)
    }

    fun isRestoreSettingCard(cardId: String?): Boolean {
        return "RESTORE_SETTINGS".equals(cardId, true)
    }

    fun isEWCSOrderCard(cardId: String?): Boolean {
        return "EWCS_ORDER".equals(cardId, true)
    }

    /**
     * True as soon as any SHORTCUT card has a non-empty complete list. A SHORTCUT card with a
     * missing or empty list does not end the search; later cards are still checked.
     */
    fun isShortcutsDataReady(): Boolean {

        // To verify if desired data is loaded yet.
        if (AppSingleton.getInstance().forYouCardsAPIPojo?.forYouCardInfoArrayList?.isNotEmpty() == true) {
            // Iterating over For You Cards API response
            for (i in 0 until AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList.size) {
                // If card ID is Shortcut
                if ("SHORTCUT".equals(
                        AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList[i].cardId,
                        true
                    )
                ) {
                    // check that the card's config holds a non-empty complete list.
                    val forYouCardInfo = AppSingleton.getInstance().forYouCardsAPIPojo.forYouCardInfoArrayList[i]
                    // config, extras and completeList may each be null, so each is checked before
                    // the size is read.
                    if (forYouCardInfo.config != null &&
                        forYouCardInfo.config.extras != null &&
                        forYouCardInfo.config.extras.completeList != null &&
                        forYouCardInfo.config.extras.completeList.size > 0
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }


    fun isDynamicCustomCard(cardId: String?): Boolean {

        return "EXTENDER_PLACEMENT_492X".equals(cardId, true) ||
            "RESTORE_SETTINGS".equals(cardId, true) ||
            "EWCS_ORDER".equals(cardId, true) ||
            "UPGRADE_WIFI_GATEWAY".equals(cardId, true) ||
            "CGW_RETURN_EQUIPMENT".equals(cardId, true) ||
            "RETURN_EQUIPMENT_INSTRUCTIONS".equals(cardId, true)
    }

    /**
     * These are the same three ids that isRGInstallCard also accepts.
     */
    fun is620SwapCard(cardId: String?): Boolean {

        return "620_2_FIBER_CABLE_SWAP".equals(cardId, true) ||
            "620_1_SFP_SWAP".equals(cardId, true) ||
            "620_3_ETHERNET_SWAP".equals(cardId, true)
    }


}
