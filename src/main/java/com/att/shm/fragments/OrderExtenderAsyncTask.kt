/*
 * Places an extender order in the background and then updates the UI and cached app state from the
 * outcome. The pre-execute hook blocks back navigation. The background step posts a terms
 * acceptance and then the order for the given address, and turns any exception into 0. A result of
 * 200 opens the thank-you screen, sends a success audit tag, hides one matching order card in the
 * shared card list and marks the logged-in account pending. Any other result shows an error toast,
 * re-enables back navigation and sends a failure audit tag.
 */
package com.att.shm.fragments

import android.graphics.drawable.Drawable
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.newco.core.pojo.ValidAddress
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.AsynCallable
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener

class OrderExtenderAsyncTask(
    private var selectedCardInfo: ForYouCardInfo?,
    private var address: ValidAddress?,
    private val isEWCSOrder: Boolean,
    private var mListener: OnFragmentInteractionListener?,
    private var enableDisableBackNavigationListener: IOrderExtenderAsyncTask?
) : AsynCallable<Int, Int>() {

    protected override fun doInBackground(vararg t: Int?): Int? {
        // The order is posted only if the terms call does not throw. An exception from either call
        // yields 0, which onPostExecute treats as failure.
        return try {
            // TC Accept
            AppSingleton.getInstance().networkService.postOrderTCAccept()
            AppSingleton.getInstance().networkService.postExtenderOrder(1, 1, address)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        enableDisableBackNavigationListener?.disableBackNavigation(true)
    }

    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)
        // Only exactly 200 counts as success. Null, the 0 from a caught exception or any other
        // value goes to the else branch.
        if (result != null && result == 200) {
            val shouldNavigateFromWifiCoverageCard = AppSingleton.getInstance().shouldNavigateFromWifiCoverageCard()
            if (shouldNavigateFromWifiCoverageCard) {
                enableDisableBackNavigationListener?.popTwoScreensBack()
            }
            // The page id picks which card type is hidden below and is passed on to the thank-you
            // screen.
            val pageId = if (isEWCSOrder) "EWCS_ORDER" else "EWCS_ORDER_ADDITIONAL"
            // The argument is "street:secondary:city, state zip|pageId". Any null address field
            // appears as "null" in the text.
            mListener?.navigateTo(0,
                "EWCSThankYouForOrderFragment",
                "${address?.streetLine}:${address?.secondary}:${address?.city}, ${address?.state} ${address?.zipcode}|${pageId}", null)

            // For cardId "X" the tag is "foryou_X_OrderSuccess". A null card gives
            // "foryou_null_OrderSuccess", and a missing modal is sent as an empty string.
            Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+ selectedCardInfo?.cardId + "_OrderSuccess", "", "", selectedCardInfo?.config?.extras?.modal?: "")

            val forYouCardInfoPojo = AppSingleton.getInstance().forYouCardsAPIPojo
            val forYouCardInfoList = forYouCardInfoPojo?.forYouCardInfoArrayList
            if (forYouCardInfoList != null) {
                val count = forYouCardInfoList.size
                // At most one card is hidden: the first still-visible card whose id matches the
                // page id, ignoring case. Cards that are already hidden are skipped. The change is
                // made in the list held by AppSingleton.
                for (i in 0 until count) {
                    if (isEWCSOrder && "EWCS_ORDER".equals(forYouCardInfoList[i].cardId, ignoreCase = true)
                        && !forYouCardInfoList[i].isHideInForYou) {
                        forYouCardInfoList[i].isHideInForYou = true
                        break
                    }

                    if (!isEWCSOrder && "EWCS_ORDER_ADDITIONAL".equals(forYouCardInfoList[i].cardId, ignoreCase = true)
                        && !forYouCardInfoList[i].isHideInForYou) {
                        forYouCardInfoList[i].isHideInForYou = true
                        break
                    }
                }
            }

            // Any exception in this chain is swallowed, so the navigation and card hiding above
            // still stand.
            try {
                AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.setMrcStatus("pending")
                AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.banSupplementalInfo.setNoCoverageIssue()
            } catch (e: Exception) {

            }
        } else {
            // Back navigation is re-enabled here so the user can leave after the failed order.
            val drawable: Drawable? = Utility.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow)
            Utility.getInstance().showToastComponent(drawable, App.getAppContext().getString(R.string.unable_to_fetch_try_again), "", null, false)
            enableDisableBackNavigationListener?.disableBackNavigation(false)
            Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+ selectedCardInfo?.cardId + "_OrderFail", "", "", selectedCardInfo?.config?.extras?.modal?: "")
        }
    }
}
