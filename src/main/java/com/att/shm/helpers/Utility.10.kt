package com.att.shm.helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.att.newco.core.pojo.ForYouCardConfigExtrasInfo
import org.apache.commons.lang.StringUtils

/**
 * Instances come only from getInstance, because the constructor is private.
 */
class Utility private constructor() {

    /**
     * This method verifies if the For You card list holds the 620 ethernet swap card.
     *
     * @return true if the card is present
     */
    val is620iONTCard: Boolean
        get() {
            val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
            if (forYouCardsAPIPojo != null && forYouCardsAPIPojo.forYouCardInfoArrayList != null) {
                val cardsListSize = forYouCardsAPIPojo.forYouCardInfoArrayList.size
                for (i in 0 until cardsListSize) {
                    if (forYouCardsAPIPojo.forYouCardInfoArrayList
                            .get(i).cardId.equals("620_3_ETHERNET_SWAP", ignoreCase = true)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

    fun swapHybridSerial(
        shipmentDeliveryInfo: ForYouCardConfigExtrasInfo?,
        ctx: Context
    ) {
        var switchState = "seen"

        // The key is "hybrid" followed by the gateway serial. This is the same format written for
        // each swap serial below, so every serial keeps its own entry.
        val hibridSwitchRGKey = ("hybrid" + BackendDataUtility.getLoggedInRGInfo()?.serialNum)
        // Nothing is written unless all of these hold: a swap order, a non-empty serial list and a
        // logged-in gateway.
        if (null != shipmentDeliveryInfo && shipmentDeliveryInfo.isSwapOrder && null != shipmentDeliveryInfo
                .rgSerialList
                && shipmentDeliveryInfo.rgSerialList.isNotEmpty() && null != BackendDataUtility.getLoggedInRGInfo()
        ) {
            // Copy the stored hybrid state of the logged-in gateway to every serial of the swap order
            val hibridSwitchRGValue = getInstance().readPreferences(hibridSwitchRGKey, ctx)
            if ("seen".equals(hibridSwitchRGValue, ignoreCase = true)) {
                switchState = "seen"
            } else if ("hybrid_on".equals(hibridSwitchRGValue, ignoreCase = true)) {
                switchState = "hybrid_on"
            } else {
                // Any stored value other than "seen" or "hybrid_on" sets "value", which makes the
                // loop below write nothing.
                switchState = "value"
            }
            if (switchState != "value") {
                for (res in shipmentDeliveryInfo.rgSerialList) {
                    // Empty serials are skipped, so a bare "hybrid" key is never written.
                    if (StringUtils.isNotEmpty(res)) {
                        val hybridres = "hybrid$res"
                        getInstance().writePreferences(
                            hybridres, switchState, ctx
                        )
                    }
                }
            }
        }
    }

    /**
     * This method verifies if the installed card is 320-9 Ethernet.
     *
     * @return true if the card is present
     */
    val is320_9_ETHERNET_Card: Boolean
        get() {
            // In guest mode only the shipment card id is checked, not the For You card list.
            if (AppSingleton.getInstance().isGuestModeOn) {
                val shipmentDeliveryInfo = AppSingleton.getInstance().shipmentDeliveryInfo
                if (shipmentDeliveryInfo != null && shipmentDeliveryInfo.cardId != null && "320_9_ETHERNET_INSTALL".equals(
                        shipmentDeliveryInfo.cardId,
                        ignoreCase = true
                    )
                ) {
                    //Its 320-9 Ethernet install
                    return true
                }
            } else {
                val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
                if (forYouCardsAPIPojo != null && forYouCardsAPIPojo.forYouCardInfoArrayList != null) {
                    val cardsListSize = forYouCardsAPIPojo.forYouCardInfoArrayList.size
                    for (i in 0 until cardsListSize) {
                        if (forYouCardsAPIPojo.forYouCardInfoArrayList
                                .get(i).cardId.equals("320_9_ETHERNET_INSTALL", ignoreCase = true)
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * This method applies the system bar insets to the view as margins.
     *
     * @param view the view to which the margins should be applied
     */
    fun applyInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
            /**
             * Applying the system bar insets as margins so that
             * the content does not overlap the system bars
             */
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The view's layout params must be MarginLayoutParams, or this cast throws.
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = systemBars.top
            mlp.leftMargin = systemBars.left
            mlp.bottomMargin = systemBars.bottom
            mlp.rightMargin = systemBars.right
            // Reassigning the params requests a new layout, so the new margins take effect.
            v.layoutParams = mlp
            // Returning CONSUMED stops the insets from reaching child views, so they are not
            // applied twice.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * This method gets the IB tag value
     *
     * @return String
     */
    fun getTagIBValue(): String {
        return try {
            // Order matters: ENHANCED_OUTAGE wins even when offline cards are also present.
            // INTERNET_BACKUP_ACTIVE or OFFLINE gives "OFFLINE". Anything else, including a null
            // list, gives "PROACTIVE".
            if (null != BackendDataUtility.forYouCardList() && BackendDataUtility.forYouCardList()!!
                    .stream()
                    .anyMatch { x ->
                        x.cardId.equals(
                            "ENHANCED_OUTAGE",
                            ignoreCase = true
                        )
                    }
            ) return "OUTAGE" else if (null != BackendDataUtility.forYouCardList() && BackendDataUtility.forYouCardList()!!
                    .stream()
                    .anyMatch { x ->
                        (x.cardId.equals(
                            "INTERNET_BACKUP_ACTIVE",
                            ignoreCase = true
                        )) || (x.cardId.equals("OFFLINE", ignoreCase = true))
                    }
            ) return "OFFLINE" else return "PROACTIVE"
        } catch (e: Exception) {
            // An exception while scanning the cards yields "NA" instead of reaching the caller.
            return "NA"
        }

    }

    companion object {
        /**
         * Created on the first getInstance call and reused after that.
         */
        private var instance: Utility? = null
        fun getInstance(): Utility {
            if (instance == null) {
                instance = Utility()
            }
            return instance!!
        }
    }

    /**
     * Determines the action when update security status action.
     */
    enum class SecurityStatusAction {
        NONE,
        PROCESSING,
        ACTIVATE,
        DISABLED,
        NOTAPPLICABLE,
        INITIALIZING
    }
}
