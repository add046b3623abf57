/*
 * Presents an offer screen for turning on internet backup, and drives activation from the Enable
 * button through runtime permission checks to a backend accept call. Tapping Enable either
 * requests the missing permissions, whose result callback re-enters
 * onRuntimePermissionRequestResult, or calls that method directly. When every permission is
 * granted it submits the accept task and the toggle tasks, and the accept task reports back
 * through onAsyncTasKCallbackPostExecute. A 200 response enables the hybrid service, writes
 * preferences, hides the offer card and navigates to the receipt screen, while denied permissions
 * or any other response re-enable the button and disable the service. The didShow flag, shared by
 * both methods, blocks a second activation until it is cleared.
 */
package com.att.shm.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.att.newco.core.pojo.SnackBarInfo
import com.att.shm.R
import com.att.shm.activities.BaseActivity
import com.att.shm.application.App
import com.att.shm.asynctasks.HybridToggleTask
import com.att.shm.asynctasks.IBTermsUrlTask
import com.att.shm.asynctasks.InternetBackupAcceptTask
import com.att.shm.bottomsheets.InternetBackupFaqBottomSheet
import com.att.shm.bottomsheets.TermAndConditionsBottomSheet
import com.att.shm.fragments.foryou.BaseSwipeDismissCardsFragment
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.CustomSnackBarSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.CustomSnackBarView
import com.att.shm.userInterfaceElements.HeaderComponent
import com.att.shm.userInterfaceElements.LinkButton
import com.att.shm.userInterfaceElements.PrimaryButton
import com.att.shm.userInterfaceElements.base.ButtonComponent
import com.norlalia.hybridlink.util.PermissionHelper

import java.util.Locale

import timber.log.Timber

class HybridActivationFragment : BaseSwipeDismissCardsFragment(), InternetBackupAcceptTask.IBackupAcceptCallback {

    /**
     * Bundle keys used by newInstance. The source string is stored under ARG_PARAM2 even though
     * its value is "index".
     */
    private val ARG_PARAM1 = "isFullScreen"
    private val ARG_PARAM2 = "index"

    /**
     * Sent as the last argument of the audit tag for the details tap, marking which card produced
     * it.
     */
    private val typeForAuditTag = "FRAGMENT_TAG_HYBRID"
    /**
     * Sent as the last argument of the permission-deny audit tags.
     */
    private val IB = "IB"

    private var internetBackupEnableNow: ButtonComponent? = null
    private var activationSnack: CustomSnackBarView? = null
    private var tvDetails: TextView? = null
    lateinit var binding: HybridActivationFragment

    /**
     * Kept after the first successful fetch, so later taps on the details link re-show this sheet
     * instead of fetching the URL again.
     */
    private var iotActivationBottomDialogFragment: TermAndConditionsBottomSheet? = null
    private var agreementUrl: String? = null
    private var mCallBack: OnFragmentInteractionListener? = null
    /**
     * Set when an activation starts. It is cleared after a non-200 response or 150 ms after a
     * repeat call, and stays set after a 200 response.
     */
    private var didShow = false
    private lateinit var requestRuntimePermissionLauncher: ActivityResultLauncher<Array<String>>

    companion object {
        /**
         * Creates a new instance of this fragment with the given display mode and source.
         */
        @JvmStatic
        fun newInstance(
            isFullScreen: Boolean,
            source: String?
        ): HybridActivationFragment {
            // The keys are instance fields, so a throwaway instance is built first to read them.
            val fragment = HybridActivationFragment()
            val args = Bundle()
            args.putBoolean(fragment.ARG_PARAM1, isFullScreen)
            args.putString(fragment.ARG_PARAM2, source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs the terms-URL fetch and builds the terms sheet from its result. The navigate flag is
     * passed straight to IBTermsUrlTask.
     */
    private inner class IBTermsUrlTaskPost(navigate: Boolean) : IBTermsUrlTask(navigate) {
        override fun onPostExecute(response: String) {
            super.onPostExecute(response)

            agreementUrl = response
            // Clearing the task lets the next tap on the details link start a new fetch.
            task = null

            // If the fragment is no longer visible, or the response is null, the URL is still
            // stored but no sheet is built or shown.
            if (isVisible && agreementUrl != null){
                Utility.getInstance().sendAuditTags(App.getAppContext(),"foryou_RG_HYBRID_OFFER_seeDetailsTC_tap","","","")
                iotActivationBottomDialogFragment = TermAndConditionsBottomSheet.newInstance(
                    agreementUrl
                )
                iotActivationBottomDialogFragment?.setHeaderTitle("")
                // A link tapped inside the sheet closes the sheet and opens the link in the
                // browser package named by the chrome_browser resource.
                iotActivationBottomDialogFragment?.setICallBackLink { newUrl: String? ->
                    iotActivationBottomDialogFragment?.dismissNow()
                    val uri = Uri.parse(newUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage(getString(R.string.chrome_browser))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Chrome browser presumably not installed, so allow user to choose instead
                        intent.setPackage(null)
                        startActivity(Intent.createChooser(intent, getString(R.string.select_browser)))
                    }
                }
                iotActivationBottomDialogFragment?.setShowLeftClose(true)
                (App.activity as BaseActivity).supportFragmentManager?.let {
                    iotActivationBottomDialogFragment?.show(
                        it,
                        "IB_TERMS_SHEET"
                    )
                }
            }
        }
    }

    /**
     * This is the single terms-URL fetch. A new one is started only while this is null, and it
     * is set back to null when the fetch completes.
     */
    private var task: IBTermsUrlTaskPost? = null

    /**
     * The host must implement OnFragmentInteractionListener, and mCallBack keeps it for the
     * snackbar's FAQ action. The launcher's callback ignores the granted map and re-checks every
     * permission in onRuntimePermissionRequestResult.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mCallBack = context
        } else {
            throw RuntimeException("$context must implement IAppRefreshFlopCallBack")
        }
        requestRuntimePermissionLauncher = PermissionHelper.provideRuntimePermissionResultLauncher(
            this,
            App.getHybrid().permissions
        ) { isGranted: Map<String, Boolean> ->
            onRuntimePermissionRequestResult()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.hybrid_activation_fragment, container, false)
        internetBackupEnableNow = view.findViewById(R.id.iotAdvancedEnableNow)

        val toolbar = view.findViewById<HeaderComponent>(R.id.customBar)
        toolbar.leftCloseX
            .setOnClickListener { v: View ->
            requireActivity().onBackPressed()
        }


        // The cast requires the iotAdvancedEnableNow view to be a PrimaryButton, otherwise it
        // throws ClassCastException.
        internetBackupEnableNow?.let { (it as PrimaryButton).setOnClickListener { v: View? ->
            Utility.getInstance().sendAuditTags(App.getAppContext(),"foryou_RG_HYBRID_OFFER_Enable","",Utility.getInstance().getTagIBValue(),"")
            // When permissions are missing, the result arrives later through the launcher set up
            // in onAttach. When all are already granted, activation starts at once.
            if (!PermissionHelper.hasGrantedAllPermissions(requireContext(), App.getHybrid().permissions)) {
                PermissionHelper.run { requestRuntimePermissionLauncher?.requestNotGrantedRuntimePermissions(
                    App.getAppContext(),
                    App.getHybrid().permissions
                ) }
            } else {
                onRuntimePermissionRequestResult()
            }
        } }

        tvDetails = view.findViewById(R.id.iotAdvancedDetail)
        // OR-ing in the flag keeps the existing paint flags and adds an underline.
        tvDetails?.setPaintFlags(tvDetails?.getPaintFlags()!! or Paint.UNDERLINE_TEXT_FLAG)
        tvDetails?.setOnClickListener { view ->
            Utility.getInstance().sendAuditTags(
                App.getAppContext(),
                "activearmorSecurityTC_View",
                "",
                "OfferCard",
                typeForAuditTag
            )
            // The else branch runs when no sheet has been built yet, and also when the cached
            // sheet is currently visible. In both cases a fetch starts only if none is in flight.
            if (iotActivationBottomDialogFragment != null && !iotActivationBottomDialogFragment?.isVisible()!!) {
                (App.activity as BaseActivity).supportFragmentManager?.let {
                    iotActivationBottomDialogFragment?.show(
                        it,
                        "IB_TERMS_SHEET"
                    )
                }
            } else {
                if (task == null) {
                    task = IBTermsUrlTaskPost(false)
                    ExecutorTask().executeOnExecutor(task, null)
                }
            }
        }

        val divider = view.findViewById<View>(R.id.header1)
        val divider2 = view.findViewById<View>(R.id.vBarrier)

        // Show the barrier once the content is scrolled past the header's top margin
        view.findViewById<View>(R.id.nsvIB).setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            divider2.visibility =
                if (scrollY > (divider.layoutParams as RelativeLayout.LayoutParams).topMargin) View.VISIBLE else View.INVISIBLE
        }

        view.findViewById<LinkButton>(R.id.lbFaq).setOnClickListener {
            val bottomSheet = InternetBackupFaqBottomSheet.newInstance(App.activity as OnFragmentInteractionListener)
            App.activity?.let {
                bottomSheet.show(
                    (App.activity as BaseActivity).supportFragmentManager,
                    ""
                )
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.getInstance().sendAuditTags(App.getAppContext(),"foryou_RG_HYBRID_OFFER_Expand","","","")
    }

    /**
     * Despite its name, this re-enables the Enable button so the user can try again, then turns
     * the hybrid service off. Any exception thrown by disable() is ignored.
     */
    private fun disableService() {
        if (internetBackupEnableNow != null) {
            internetBackupEnableNow?.setEnabled(true)
        }
        try {
            App.getHybrid().disable()
        } catch (e: Exception) {
        }
    }

    private fun onRuntimePermissionRequestResult() {
        if (PermissionHelper.hasGrantedAllPermissions(requireContext(), App.getHybrid().permissions)) {
            // Guards against starting activation twice, for example from both a tap and a
            // permission result.
            if (didShow == false) {
                didShow = true
                Utility.getInstance().sendAuditTags(App.getAppContext(),"foryou_RG_HYBRID_OFFER_TC_Signup","",Utility.getInstance().getTagIBValue(),"")
                // The user owns the Wi-Fi when their CTN is not among the backup CTNs
                var isWifiOwner = false
                // Every link in the chain is null-checked first. If any link is missing,
                // isWifiOwner stays false.
                if (BackendDataUtility.getAuthResponseInfo() != null && BackendDataUtility.getAuthResponseInfo()!!.rgInfoForLoggedInBan != null &&
                    BackendDataUtility.getAuthResponseInfo()!!.rgInfoForLoggedInBan.internetBackup != null && BackendDataUtility.getAuthResponseInfo()!!.rgInfoForLoggedInBan.internetBackup?.ctns != null
                ) {
                    val whoseWifiList = BackendDataUtility.getAuthResponseInfo()!!.rgInfoForLoggedInBan.internetBackup!!.ctns
                    // Only the first space-separated token of the CTN is compared. A CTN of "A B"
                    // is looked up as "A", and the user counts as owner when that token is not in
                    // the list.
                    isWifiOwner = !whoseWifiList!!.contains(
                        AppSingleton.getInstance().getNetworkService()
                            .getCTN().split(" ").toTypedArray()[0]
                    )
                }
                if (internetBackupEnableNow != null) {
                    // The button stays disabled until disableService re-enables it on failure.
                    internetBackupEnableNow?.setEnabled(false)
                }
                ExecutorTask()
                    .executeOnExecutor(InternetBackupAcceptTask(this))
                // The "remove" toggle receives only the first CTN token, while the "add" toggle
                // below receives the whole CTN string. Both are only submitted here, and their
                // order of execution depends on the executor.
                if (isWifiOwner && AppSingleton.getInstance().thirdPartyEapFailed > 0) {
                    ExecutorTask().executeOnExecutor(
                        HybridToggleTask(), "remove",
                        AppSingleton.getInstance().getNetworkService()
                            ?.getCTN()?.split(" ")?.get(0)
                    )
                }
                ExecutorTask().executeOnExecutor(
                    HybridToggleTask(),
                    "add", AppSingleton.getInstance().getNetworkService()?.getCTN()
                )
            } else {
                // A repeat call while the flag is set does not activate. It only schedules the
                // flag to clear 150 ms later, so a call after that delay can start activation
                // again.
                Handler().postDelayed({ didShow = false }, 150)
                return
            }
        } else {
            Timber.w("Not all Permissions have been granted")

            // One deny tag is sent per permission not yet granted. Location and notification
            // permissions have their own tags, and every other permission falls to the
            // call-management tag.
            for (permission in App.getHybrid().permissions) {
                //if permissions denied
                if (ContextCompat.checkSelfPermission(App.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    val tag = when (permission) {
                        Manifest.permission.ACCESS_FINE_LOCATION -> "generic_permissions_deny_location"
                        Manifest.permission.POST_NOTIFICATIONS -> "pushNotificationOptInDontAllow"
                        else -> "generic_permissions_deny_callMgmt"
                    }
                    Utility.getInstance().sendAuditTags(App.getAppContext(),tag,permission,"Android",IB)
                }
            }

            // A snackbar that is already shown or queued is not stacked again; only the service is
            // disabled.
            if (activationSnack != null && activationSnack!!.isShownOrQueued) {
                disableService()
                return
            }

            if(resources != null) {
                // The suffix lowercases to "_view", so the tag sent is
                // "rgHybrid_toast_error_permissions_view".
                Utility.getInstance().sendAuditTags(App.getAppContext(),"rgHybrid_toast_error_permissions${"_View".lowercase(Locale.getDefault())}","","","")

                activationSnack = CustomSnackBarSingleton.getInstance().showSnackBar(
                    SnackBarInfo.Builder()
                        .setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                        .setDeviceName(getString(R.string.header_6590))
                        .setAnimation(null)
                        .setView(getView())
                        .setDelayTime(-2)
                        .setOnCtaClickListener {
                            Utility.getInstance().sendAuditTags(App.getAppContext(),"rgHybrid_toast_error_FAQ_tap","","","")
                            val bottomSheet = InternetBackupFaqBottomSheet.newInstance(
                                mCallBack!!
                            )
                            if (App.activity != null) {
                                bottomSheet.show(
                                    (App.activity as BaseActivity).supportFragmentManager,
                                    ""
                                )
                            }
                            val snackBarView = CustomSnackBarSingleton.getInstance().current
                            snackBarView?.dismiss()
                        }
                        .setCtaText(
                            getString(R.string.cta_900)
                        )
                        .build()
                )
            }
            // Reached whether or not the snackbar was shown.
            disableService()
        }
    }

    /**
     * Called with the accept task's result code. Only 200 counts as success.
     */
    override fun onAsyncTasKCallbackPostExecute(response: Int) {
        if (response == 200) {
            // The key joins "hybrid" with the logged-in serial number. When no RG info is
            // available, the key becomes "hybridnull".
            Utility.getInstance().writePreferences(
                "hybrid" + BackendDataUtility.getLoggedInRGInfo()?.getSerialNum(),
                "seen",
                App.getAppContext()
            )
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getCTN() != null) {
                App.getHybrid().updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN())
            }
            Utility.getInstance().writePreferences(
                "hybrid" + BackendDataUtility.getLoggedInRGInfo()?.getSerialNum(),
                "hybrid_on",
                App.getAppContext()
            )
            // The service is told about granted permissions before it is enabled.
            App.getHybrid().onPermissionsGranted()
            App.getHybrid().enable()
            AppSingleton.getInstance().getNetworkService()
                ?.getAuthResponseInfo()?.rgInfoForLoggedInBan?.serialNum?.let {
                    Utility.getInstance().writePreferences(
                        "hybrid_last",
                        it,
                        App.getAppContext()
                    )
                }
            Utility.getInstance().swapHybridSerial(AppSingleton.getInstance().getShipmentDeliveryInfo(), App.getAppContext())
            if (BackendDataUtility.forYouCardList() != null) {
                // Only the first RG_HYBRID_OFFER card that is not yet hidden is hidden, then the
                // loop stops. Cards that are already hidden are skipped and the search continues.
                for (i in BackendDataUtility.forYouCardList()!!.indices) {
                    if ("RG_HYBRID_OFFER".equals(
                            BackendDataUtility.forYouCardList()!![i].getCardId(), ignoreCase = true
                        )
                    ) {
                        if (!BackendDataUtility.forYouCardList()!![i].isHideInForYou) {
                            BackendDataUtility.forYouCardList()!![i].isHideInForYou = true
                            if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                                AppSingleton.getInstance().getCardFragmentAdapter()
                                    .removeForYouCard(RecyclerView.NO_POSITION)
                            }
                            break
                        }
                    }
                }
            }
            // Navigation to the receipt screen is delayed by 250 ms and happens only if the
            // current activity implements OnFragmentInteractionListener.
            Handler().postDelayed({
                if (App.activity is OnFragmentInteractionListener) {
                    (App.activity as OnFragmentInteractionListener).navigateTo(
                        1,
                        "BACKUP_RECEIPT",
                        null,
                        null
                    )
                }
            }, 250)
        } else {
            Utility.getInstance().showToastComponent(
                Utility.getInstance().getDrawableWrapper(
                    App.getAppContext(),
                    R.drawable.vector_alert_circle_filled_red
                ),
                getString(R.string.message_230),
                null,
                null,
                false
            )
            // Clearing the flag and re-enabling the button let the user tap Enable again after the
            // error toast.
            didShow = false
            disableService()
        }
    }

    /**
     * No card view is supplied to the swipe-dismiss base class, and the content-description hook
     * below does nothing.
     */
    override fun getCardView(): CardView?{
        return null
    }

    override fun setCardViewContentDescription(size: Int){}
}
