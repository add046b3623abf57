/*
 * Drives a screen where the user accepts terms, then slides a control to turn on a backup feature
 * that needs the runtime permissions of the App.getHybrid() component. The slide calls
 * onActivating, which either requests the missing permissions or goes straight to
 * onRuntimePermissionRequestResult. With every permission granted, that method starts the accept
 * task and toggle tasks; otherwise it logs each denied permission, shows an error snackbar and
 * disables the service. The accept task reports back through onAsyncTasKCallbackPostExecute, which
 * on success enables the component and navigates onward, and on failure resets the screen. A
 * private task subclass loads the terms URL and shows it in a bottom sheet.
 */
package com.att.shm.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import com.att.newco.core.pojo.SnackBarInfo
import com.att.shm.R
import com.att.shm.activities.BaseActivity
import com.att.shm.application.App
import com.att.shm.asynctasks.HybridToggleTask
import com.att.shm.asynctasks.IBTermsUrlTask
import com.att.shm.asynctasks.InternetBackupAcceptTask
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment
import com.att.shm.bottomsheets.InternetBackupFaqBottomSheet
import com.att.shm.bottomsheets.TermAndConditionsBottomSheet
import com.att.shm.databinding.FragmentInternetSecurityActivationBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.AsynCallable
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.CustomSnackBarSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.CustomSlideActivate
import com.att.shm.userInterfaceElements.CustomSnackBarView
import com.norlalia.hybridlink.util.PermissionHelper

import java.util.Locale

import timber.log.Timber

/**
 * Acts as its own InternetBackupAcceptTask callback, so the accept result is delivered to
 * onAsyncTasKCallbackPostExecute on this same instance.
 */
class NorlaLiaActivation : BaseFragment(), IRefreshScreen, InternetBackupAcceptTask.IBackupAcceptCallback {
    /**
     * Sent as the last argument of every permission-denied audit tag.
     */
    private val IB: String = "IB"
    lateinit var binding: FragmentInternetSecurityActivationBinding
    private var activationSnack: CustomSnackBarView? = null
    /**
     * Guards the granted path so the accept and toggle tasks start once per activation; it is
     * cleared 150 ms after a repeated call and also after a failed accept result.
     */
    private var didShow = false
    private var mCallBack: OnFragmentInteractionListener? = null
    /**
     * Assigned only in onAttach, so onActivating depends on onAttach having run with a listener
     * context first.
     */
    private lateinit var requestRuntimePermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Created once per onViewCreated and executed only while its status is PENDING, so the terms
     * URL is fetched at most once per view.
     */
    private var task: IBTermsUrlTaskPost? = null
    /**
     * Stays null until the terms task's onPostExecute builds the sheet; later taps reuse it.
     */
    private var termsBottomDialogFragment: TermAndConditionsBottomSheet? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnFragmentInteractionListener makes attach throw, so this
        // fragment can only live in such an activity.
        if (context is OnFragmentInteractionListener) {
            this.mCallBack = context
            // Registered during attach, before the fragment starts, as result launchers must be.
            // The callback ignores the result map and rechecks the permissions itself.
            this.requestRuntimePermissionLauncher = PermissionHelper.Companion.provideRuntimePermissionResultLauncher(
                this as ActivityResultCaller,
                App.getHybrid().permissions
            ) { _ -> this.onRuntimePermissionRequestResult() }
            return
        }
        throw RuntimeException(context.toString() + " must implement IAppRefreshFlopCallBack")
    }

    /**
     * Called both from the launcher callback and directly from onActivating when permissions were
     * already held, so it must cope with being reached twice.
     */
    private fun onRuntimePermissionRequestResult() {
        if (PermissionHelper.Companion.hasGrantedAllPermissions(
                requireContext(),
                App.getHybrid().permissions
            )
        ) {
            if (!this.didShow) {
                this.didShow = true
                Utility.getInstance()
                    .sendAuditTags(
                        App.getAppContext(),
                        "foryou_RG_HYBRID_OFFER_TC_Signup",
                        "",
                        Utility.getInstance().getTagIBValue(),
                        ""
                    )
                // Changes the slide text as soon as activation starts; disableService puts the
                // blank label back on any failure.
                this.binding.csCustomSlide.setSlideActivateMessage(R.string.cta_6572)
                // true when the signed-in CTN is not among the internet backup CTNs
                val backupCtns = BackendDataUtility.Companion.getAuthResponseInfo()
                    ?.getRgInfoForLoggedInBan()?.getInternetBackup()?.ctns
                // Only the first space-separated token of the CTN is compared, e.g. "123 456" is
                // checked as "123". When the backup CTN list is null the flag stays false and no
                // remove task runs.
                val isUnregisteredCtn = backupCtns != null && !backupCtns.contains(
                    AppSingleton.getInstance().getNetworkService()?.getCTN()?.split(" ")!![0]
                )
                // Started before the toggle tasks; its outcome comes back through
                // onAsyncTasKCallbackPostExecute.
                ExecutorTask().executeOnExecutor(InternetBackupAcceptTask(this))
                // A "remove" toggle is sent only for an unregistered CTN while thirdPartyEapFailed
                // is above zero; the "add" toggle below runs in every case.
                if (isUnregisteredCtn && AppSingleton.getInstance().thirdPartyEapFailed!!
                        .toInt() > 0
                ) {
                    ExecutorTask().executeOnExecutor(
                        HybridToggleTask(), "remove",
                        AppSingleton.getInstance().getNetworkService()?.getCTN()?.split(" ")?.get(0)
                    )
                }
                // Unlike the remove call, "add" passes the full CTN string, or null when there is
                // no network service.
                ExecutorTask().executeOnExecutor(
                    HybridToggleTask(), "add",
                    if (AppSingleton.getInstance().networkService != null)
                        AppSingleton.getInstance().networkService
                            .getCTN() else null
                )
                return
            }
            // A repeated granted result while didShow is true sends nothing; clearing the flag
            // after 150 ms lets a later slide proceed.
            Handler().postDelayed({ this.didShow = false }, 150)
            return
        }
        Timber.w("Not all Permissions have been granted")
        for (dflPermission in App.getHybrid().permissions) {
            // Any result other than 0 (PERMISSION_GRANTED) counts as denied and gets its own audit
            // tag.
            if (ContextCompat.checkSelfPermission(
                    App.getAppContext(),
                    dflPermission
                ) != 0
            ) {
                // Fine location maps to the location key, notifications to the push opt-in key,
                // and every other permission to the call-management key.
                var auditKey =
                    if (dflPermission == "android.permission.ACCESS_FINE_LOCATION") "generic_permissions_deny_location" else "generic_permissions_deny_callMgmt"
                if (dflPermission == "android.permission.POST_NOTIFICATIONS") {
                    auditKey = "pushNotificationOptInDontAllow"
                }
                Utility.getInstance()
                    .sendAuditTags(
                        App.getAppContext(),
                        auditKey,
                        dflPermission,
                        "Android",
                        this.IB
                    )
            }
        }
        // Avoids stacking error snackbars: a new one is built only when none exists or the last
        // one is neither shown nor queued.
        if (this.activationSnack == null || !this.activationSnack!!.isShownOrQueued) {
            if (this.resources != null) {
                // "_View" is lowercased before concatenation, so the tag sent is
                // "rgHybrid_toast_error_permissions_view".
                Utility.getInstance().sendAuditTags(
                    App.getAppContext(),
                    "rgHybrid_toast_error_permissions" + "_View".lowercase(Locale.getDefault()),
                    "",
                    "",
                    ""
                )
                // The snackbar's CTA logs a tap, opens the FAQ sheet and dismisses whichever
                // snackbar the singleton reports as current.
                this.activationSnack =
                    CustomSnackBarSingleton.getInstance()!!.showSnackBar(
                        SnackBarInfo.Builder()
                            .setIconResId(R.drawable.vector_circle_exclamation_lghtred)
                            .setDeviceName(this.getString(R.string.header_6590))
                            .setAnimation(null as android.view.animation.Animation?)
                            .setView(this.binding.rlParentContainer)
                            .setDelayTime(-2)
                            .setOnCtaClickListener({ _ ->
                                Utility.getInstance().sendAuditTags(
                                    App.getAppContext(),
                                    "rgHybrid_toast_error_FAQ_tap",
                                    "",
                                    "",
                                    ""
                                )
                                val internetBackupFaqBottomSheet =
                                    InternetBackupFaqBottomSheet.newInstance(
                                        this.mCallBack!!
                                    )
                                // The FAQ sheet is shown only while App.activity is set; the
                                // snackbar is still dismissed either way.
                                if (App.activity != null) {
                                    internetBackupFaqBottomSheet!!.show(
                                        (App.activity as BaseActivity).supportFragmentManager,
                                        ""
                                    )
                                }
                                if (CustomSnackBarSingleton.getInstance()!!
                                        .current != null
                                ) {
                                    CustomSnackBarSingleton.getInstance()!!
                                        .current.dismiss()
                                }
                            })
                            .setCtaText(this.getString(R.string.cta_900)).build()
                    )
            }
        }
        // Reached on every path where a permission is missing, whether or not a snackbar was
        // shown, so the slide is always reset.
        this.disableService()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the layout root takes no parameters from the container.
        this.binding = FragmentInternetSecurityActivationBinding.inflate(inflater)
        return this.binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.hcLayout.setVisibility(View.VISIBLE)
        // The back arrow pops the parent fragment manager's back stack instead of finishing the
        // activity.
        this.binding.hcLayout.leftBackCarrot.setOnClickListener(View.OnClickListener { v: View ->
            this.getParentFragmentManager()
                .popBackStack()
        })
        this.binding.llIbsub.setVisibility(View.VISIBLE)
        this.binding.tvActivationTypeHeader.text = App.getAppContext()
            .getString(R.string.header_6517)
        this.binding.tvReadHeader.text = App.getAppContext()
            .getString(R.string.header_6518)
        this.binding.tvDescriptionLink.text = App.getAppContext().getString(R.string.message_202)
        this.binding.tvPriceText.text = App.getAppContext()
            .getString(R.string.header_6372)
        this.binding.tvDescriptionLink.text = App.getAppContext()
            .getString(R.string.cta_6552)
        this.binding.csCustomSlide.setSlidePurpose(
            App.getAppContext()
                .getString(R.string.cta_6535)
        )
        this.binding.csCustomSlide.setSlideActivateMessage(R.string.activity_label_blank_for_cato)
        this.binding.flInstantActivationImageContainer.setBackgroundResource(R.drawable.rounded_corner_foreground_icon_gray)
        this.binding.iVActivationImage.setImageDrawable(
            Utility.getInstance().getDrawableWrapper(
                App.getAppContext(),
                R.drawable.vector_mobile_tower
            )
        )
        this.binding.iVActivationImage.background = null
        this.binding.tvDetails.text = App.getAppContext()
            .getString(R.string.message_2029IB)
        // The slide starts disabled; only the terms row click or refreshUserInterface can enable
        // it.
        this.binding.csCustomSlide.setEnabled(false)
        this.binding.cbTCAccept.buttonDrawable = App.getAppContext()
            .getDrawable(R.drawable.selector_check_box_multi)
        // Tapping anywhere on the row flips the checkbox, then enables the slide only if it is now
        // checked and a network service with a non-null CTN exists.
        this.binding.llTermsAcceptContainer.setOnClickListener(View.OnClickListener { v: View? ->
            this.binding.cbTCAccept.setChecked(!this.binding.cbTCAccept.isChecked())
            this.binding.csCustomSlide.setEnabled(
                this.binding.cbTCAccept.isChecked() && (AppSingleton.getInstance()
                    .getNetworkService() != null && AppSingleton.getInstance()
                    .getNetworkService().getCTN() != null)
            )
        })
        // Created with navigate = true so that its onPostExecute builds and shows the terms sheet.
        this.task = IBTermsUrlTaskPost(true, this)
        this.binding.tvDescriptionLink.setOnClickListener(View.OnClickListener { v: View? ->
            Utility.getInstance()
                .sendAuditTags(
                    App.getAppContext(),
                    "rgHybrid_offer_TC_tap",
                    "",
                    "",
                    ""
                )
            // With no sheet yet, or a visible one, a tap runs the task if it is still PENDING. An
            // existing hidden sheet is shown again without refetching.
            if (this.termsBottomDialogFragment == null || this.termsBottomDialogFragment!!
                    .isVisible
            ) {
                if (this.task!!.status == AsynCallable.Status.PENDING) {
                    ExecutorTask().executeOnExecutor(this.task)
                }
            } else if (this.termsBottomDialogFragment != null) {
                this.termsBottomDialogFragment!!.show(
                    (App.activity as BaseActivity).supportFragmentManager,
                    "IB_TERMS_SHEET"
                )
            }
        })
        this.binding.tvInstantActivationHeaderSub.setOnClickListener(View.OnClickListener { v: View ->
            InternetBackupFaqBottomSheet.newInstance(this.mCallBack!!)!!
                .show(
                    (App.activity as BaseActivity).supportFragmentManager,
                    ""
                )
            Utility.getInstance()
                .sendAuditTags(
                    App.getAppContext(),
                    "rgHybrid_offer_FAQ_tap",
                    "",
                    "",
                    ""
                )
        })
        this.binding.llLegalMandate.setVisibility(View.GONE)
        // Only onActivating does anything; interaction and reset events are ignored.
        this.binding.csCustomSlide.setCallback(object : CustomSlideActivate.CustomSlideEvents {
            override fun onActivating() {
                // Missing permissions are requested through the launcher, whose callback re-enters
                // onRuntimePermissionRequestResult; if all are held, the method is called
                // directly.
                if (!PermissionHelper.Companion.hasGrantedAllPermissions(
                        requireContext(),
                        App.getHybrid().permissions
                    )
                )
                    PermissionHelper.run { requestRuntimePermissionLauncher.requestNotGrantedRuntimePermissions(
                        App.getAppContext(),
                        App.getHybrid().permissions
                    ) }
                else
                    onRuntimePermissionRequestResult()
            }

            override fun onInteract(state: Int) {
            }

            override fun reset() {

            }
        })
        // Sets the slide's starting state from the checkbox and CTN, subject to the isVisible
        // check inside.
        this.refreshUserInterface(null)
    }

    private fun dismissParentDialog() {
        val parentFrag = this.getParentFragment()
        val dialogFragment =
            (if (parentFrag is IOTAdvancedActivationBottomSheetFragment) parentFrag else null)
        dialogFragment?.dismiss()
    }

    /**
     * Puts the blank slide label back and resets the slide before disabling the component. Any
     * exception from disable() is swallowed, so the UI reset still completes.
     */
    private fun disableService() {
        this.binding.csCustomSlide.setSlideActivateMessage(R.string.activity_label_blank_for_cato)
        this.binding.csCustomSlide.reset()
        try {
            App.getHybrid().disable()
        } catch (exception: Exception) {
        }
    }

    override fun onBackStackResume() {
    }

    /**
     * The event argument is ignored. Nothing changes unless the fragment is visible; then the
     * slide is enabled only when the terms are checked and a CTN exists.
     */
    override fun refreshUserInterface(event: Int?) {
        var isSlideEnabled = false
        if (isVisible) {
            val customSlideActivate = this.binding.csCustomSlide
            if (this.binding.cbTCAccept.isChecked && AppSingleton.getInstance()
                    .getNetworkService() != null && AppSingleton.getInstance()
                    .getNetworkService().getCTN() != null
            ) {
                isSlideEnabled = true
            }
            customSlideActivate.setEnabled(isSlideEnabled)
        }
    }

    /**
     * Only a result of 200 counts as success; every other value goes to the toast and reset path.
     */
    override fun onAsyncTasKCallbackPostExecute(result: Int) {
        if (result == 200) {
            // Both preference writes use "hybrid" plus the logged-in serial as their first
            // argument, which becomes "hybridnull" when no RG info is present.
            Utility.getInstance().writePreferences(
                "hybrid" + BackendDataUtility.Companion.getLoggedInRGInfo()?.getSerialNum(),
                "seen", App.getAppContext()
            )
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance()
                    .getNetworkService().getCTN() != null
            ) {
                App.getHybrid()
                    .updateHandsetName(AppSingleton.getInstance().getNetworkService().getCTN())
            }
            Utility.getInstance().writePreferences(
                "hybrid" + BackendDataUtility.Companion.getLoggedInRGInfo()?.getSerialNum(),
                "hybrid_on", App.getAppContext()
            )
            // Tells the component that permissions were granted before enable() is called.
            App.getHybrid().onPermissionsGranted()
            App.getHybrid().enable()
            // Records the serial under "hybrid_last" only when the whole chain down to the serial
            // is non-null.
            AppSingleton.getInstance().getNetworkService()
                ?.getAuthResponseInfo()?.getRgInfoForLoggedInBan()?.getSerialNum()?.let {
                    Utility.getInstance().writePreferences("hybrid_last", it, App.getAppContext())
                }
            Utility.getInstance().swapHybridSerial(
                AppSingleton.getInstance().getShipmentDeliveryInfo(),
                App.getAppContext()
            )
            // Hides only the first offer card that is not already hidden, then stops. The adapter
            // removal runs only when an adapter is registered.
            if (BackendDataUtility.Companion.forYouCardList() != null) {
                for (i in BackendDataUtility.Companion.forYouCardList()!!.indices) {
                    if ("RG_HYBRID_OFFER".equals(
                            BackendDataUtility.Companion.forYouCardList()!!.get(i)
                                .getCardId(), ignoreCase = true
                        ) && !BackendDataUtility.Companion.forYouCardList()!!.get(i)
                            .isHideInForYou()
                    ) {
                        BackendDataUtility.Companion.forYouCardList()!!.get(i)
                            .setHideInForYou(true)
                        if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                            AppSingleton.getInstance().getCardFragmentAdapter()
                                .removeForYouCard(-1)
                        }
                        break
                    }
                }
            }
            // Navigation to the receipt screen waits 250 ms and happens only if the current
            // activity implements the listener.
            Handler().postDelayed({
                if (App.activity is OnFragmentInteractionListener) {
                    (App.activity as OnFragmentInteractionListener)
                        .navigateTo(1, "BACKUP_RECEIPT", null, null)
                }
            }, 250)
            return
        }
        Utility.getInstance()
            .showToastComponent(
                Utility.getInstance().getDrawableWrapper(
                    App.getAppContext(),
                    R.drawable.vector_alert_circle_filled_red
                ), this.getString(R.string.message_230), null, null, false
            )
        // Clearing didShow lets the next slide attempt start the tasks again, and disableService
        // resets the slide.
        this.didShow = false
        this.disableService()
    }

    /**
     * Keeps a reference to the fragment so the fetched URL can be turned into that fragment's
     * terms sheet.
     */
    private class IBTermsUrlTaskPost(
        navigate: Boolean,
        var callback: NorlaLiaActivation
    ) : IBTermsUrlTask(
        navigate
    ) {
        protected override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            // The sheet is built only when navigate is set and the fragment is still visible when
            // the fetch ends; otherwise the result is dropped.
            if (this.navigate && this.callback.isVisible()) {
                callback.termsBottomDialogFragment = TermAndConditionsBottomSheet.newInstance(result)
                callback.termsBottomDialogFragment!!.setHeaderTitle("")
                // A link tap dismisses the sheet at once, then opens the URL as a new-task VIEW
                // intent in the browser package named by the string resource.
                callback.termsBottomDialogFragment!!.setICallBackLink {
                    callback.termsBottomDialogFragment!!.dismissNow()
                    val uri = Uri.parse(it)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage(App.activity.getString(R.string.chrome_browser))
                    try {
                        if (App.activity != null) {
                            App.activity.startActivity(intent)
                        }
                    } catch (ex: ActivityNotFoundException) {
                        intent.setPackage(null) // clear package and open in a any new browser
                        // activity to support browsers other than chrome
                        if (App.activity != null) {
                            App.activity.startActivity(
                                Intent.createChooser(
                                    intent,
                                    App.activity.getString(R.string.select_browser)
                                )
                            )
                        }
                    }
                }
                // The sheet is shown only while App.activity is set, but the field keeps it either
                // way, so a later terms tap can show it.
                callback.termsBottomDialogFragment!!.setShowLeftClose(true)
                if (App.activity != null) {
                    callback.termsBottomDialogFragment!!.show(
                        (App.activity as BaseActivity).supportFragmentManager,
                        "IB_TERMS_SHEET"
                    )
                }
            }
        }
    }

    companion object {
        const val ARG_PARAM1: String = "ARG_PARAM1"

        /**
         * Returns a fragment with an empty arguments bundle; nothing is read back from it.
         */
        @JvmStatic
        fun newInstance(): NorlaLiaActivation {
            val norlaLiaActivation = NorlaLiaActivation()
            norlaLiaActivation.setArguments(Bundle())
            return norlaLiaActivation
        }
    }
}
