/*
 * Shows the Wi-Fi details once a gateway self-install finishes and routes the user onward from
 * there. onViewCreated wires the buttons and adapts them to guest mode or a swap, onResume fills
 * in the network name and passphrase from the last cached refresh status and sends a one-time view
 * audit tag, and onClick dispatches the buttons. Next, the "got it" callback and the Ethernet-tips
 * CTA all end in the same routing. That routing picks a guest-mode screen by registration, or
 * clears the install back stack and asks the hosting activity for the network screen. The
 * companion fields hold the defaults handed to the customize dialog and the sent-tag flag, shared
 * by every instance.
 */
package com.att.shm.fragments.rgselfinstall

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.att.newco.core.pojo.AppRefreshNetworkInfo
import com.att.newco.core.pojo.RGInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.bottomsheets.EthernetTipsBottomDialogFragment
import com.att.shm.bottomsheets.GuestCustomWifiPasswordDialogFragment
import com.att.shm.bottomsheets.GuestModeWbbBottomDialogFragment
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment
import com.att.shm.databinding.FragmentGuestModeSuccessfulBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnFragmentInteractionListener

class GuestModeWbbSuccessFragment: RGSelfInstallBaseFragment(), View.OnClickListener, GuestModeWbbBottomDialogFragment.IGotItListener, GuestCustomWifiPasswordDialogFragment.ISaveListener, EthernetTipsBottomDialogFragment.ICallBackCTAClick {
    /**
     * Set in onCreateView, so any handler that touches a view must run after it.
     */
    private lateinit var binding: FragmentGuestModeSuccessfulBinding
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNext -> handleNextClick()
            R.id.successCloseButton -> handleInstallFlowExit(false)
            R.id.btnShareWifi -> {
                // Starts with an empty info object; it is replaced by the guest network when that
                // is enabled, otherwise by the first main network. It stays empty if there is no
                // cached refresh status or the main list is empty.
                var mAppRefreshNetworkInfo = AppRefreshNetworkInfo()
                if (AppSingleton.getInstance().lastAppRefreshStatusCall != null) {
                    if (AppSingleton.getInstance().lastAppRefreshStatusCall!!.isGuestNetworkEnabled) {
                        mAppRefreshNetworkInfo =
                            AppSingleton.getInstance().lastAppRefreshStatusCall!!.guestNetworkInfo
                    } else if (AppSingleton.getInstance().lastAppRefreshStatusCall!!.mainNetworkList != null && AppSingleton.getInstance().lastAppRefreshStatusCall!!.mainNetworkList.size > 0) {
                        mAppRefreshNetworkInfo =
                            AppSingleton.getInstance().lastAppRefreshStatusCall!!.mainNetworkList[0]
                    }
                }
                val bottomDialogFragmentSSID: SSIDQRBottomDialogFragment =
                    SSIDQRBottomDialogFragment.newInstance(
                        mAppRefreshNetworkInfo
                    )
                bottomDialogFragmentSSID.show(requireActivity().supportFragmentManager,
                    "DIALOG_TAG_SSID_QR_CODE")
                // Guest-mode audit tags are built from "guestMode_" plus the mapped gateway model,
                // while the others use "foryou_" plus the install card id. The last argument is
                // "Swap" only during a gateway swap.
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"
                            +   Utility.getInstance()
                            .getMappingRGModelForAuditTags(rgModel) + "_SetupSuccessful_ShareWiFi",
                        "",
                        "", if (Utility.getInstance().isThisRGSwap) "Swap" else "")
                } else {
                    Utility.getInstance().sendAuditTags(App.getAppContext(),
                        "foryou_" + rgInstallCardId + "_SetupSuccessful_ShareWiFi",
                        "",
                        "",
                        if (  Utility.getInstance().isThisRGSwap) "Swap" else "")
                }
            }
            R.id.btnCustomizeWifi -> {
                Utility.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + rgInstallCardId + "_SetupSuccessful_CustomizeWiFiInfo",
                    "",
                    "",
                    if (  Utility.getInstance().isThisRGSwap) "Swap" else "")
                // The dialog is seeded with the companion defaults, which onResume sets. It
                // reports back through onSaveClick on this fragment.
                val guestCustomWifiPasswordDialogFragment: GuestCustomWifiPasswordDialogFragment =
                    GuestCustomWifiPasswordDialogFragment.newInstance(
                        this,
                        defaultSSID,
                        defaultPassword,
                        rgInstallCardId, auditTagType
                    )
                guestCustomWifiPasswordDialogFragment.setCancelable(true)
                guestCustomWifiPasswordDialogFragment.show(requireActivity().supportFragmentManager,
                    "")
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
    }

    override fun onBackStackResume() {
    }

    override fun onResume() {
        super.onResume()
        if (networkSSIDandPasswordList != null) {
            if (AppSingleton.getInstance().lastAppRefreshStatusCall != null) {

                // The id "5" entry takes priority over id "1". Only the "5" branch also stores
                // defaultSSID and defaultPassword, so with just "1" present the fields show that
                // entry while the defaults keep their previous values.
                if (AppSingleton.getInstance()
                        .lastAppRefreshStatusCall!!
                        .getNetworkInfoForId(
                            "5"
                        ) != null
                ) {
                    binding.WifiName.setText(
                        AppSingleton.getInstance()
                            .getLastAppRefreshStatusCall()!!
                            .getNetworkInfoForId(
                                "5"
                            ).ssid
                    )
                    defaultSSID = AppSingleton.getInstance()
                        .getLastAppRefreshStatusCall()!!
                        .getNetworkInfoForId(
                            "5"
                        ).ssid
                    binding.password.setText(
                        AppSingleton.getInstance()
                            .getLastAppRefreshStatusCall()!!
                            .getNetworkInfoForId(
                                "5"
                            ).passphrase
                    )
                    defaultPassword = AppSingleton.getInstance()
                        .getLastAppRefreshStatusCall()!!
                        .getNetworkInfoForId(
                            "5"
                        ).passphrase
                } else if (AppSingleton.getInstance()
                        .lastAppRefreshStatusCall!!
                        .getNetworkInfoForId(
                            "1"
                        ) != null
                ) {
                    binding.WifiName.setText(
                        AppSingleton.getInstance()
                            .getLastAppRefreshStatusCall()!!
                            .getNetworkInfoForId(
                                "1"
                            ).ssid
                    )
                    binding.password.setText(
                        AppSingleton.getInstance()
                            .getLastAppRefreshStatusCall()!!
                            .getNetworkInfoForId(
                                "1"
                            ).passphrase
                    )
                }
            }
        }
        // isTagSent lives in the companion object, so the view tag goes out once and later resumes
        // skip it. The flag is reset only in onDestroy.
        if (!isTagSent) {
            isTagSent = true
            var auditTag = "_SetupSuccessful_View"
            // For a 620 swap card the suffix becomes "_Install_Success", giving for example
            // "foryou_" + card id + "_Install_Success" instead of "..._SetupSuccessful_View".
            if (Utility.getInstance().is620SwapCard(rgInstallCardId)) {
                auditTag = "_Install_Success"
            }
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.getInstance().sendAuditTags(App.getAppContext(),
                    "guestMode_"
                            +  Utility.getInstance()
                        .getMappingRGModelForAuditTags(rgModel) + auditTag, "", "",
                     if (Utility.getInstance().isThisRGSwap) "Swap" else "")
            } else {
                Utility.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + rgInstallCardId + auditTag,
                    "",
                    "",
                    if (  Utility.getInstance().isThisRGSwap) "Swap" else "")
            }
        }
        // The refresh runs only outside guest mode, and any exception it throws is swallowed so
        // resuming the screen carries on.
        if (!AppSingleton.getInstance().isGuestModeOn) {
            try {
                refreshFlopAndRiver()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared flag lets the next instance of this screen send its view tag again.
        isTagSent = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGuestModeSuccessfulBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The customize button starts visible and is hidden again at the end of this method in
        // guest mode or during a swap.
        binding.btnCustomizeWifi.visibility = View.VISIBLE
        if (AppSingleton.getInstance().isGuestModeOn) {
            binding.btnNext.setText(R.string.cta_60)
        } else {
            binding.btnNext.setText(R.string.cta_217)
        }
        binding.btnCustomizeWifi.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.successCloseButton.setOnClickListener(this)
        binding.btnShareWifi.setOnClickListener(this)
        val text: CharSequence =binding.tvSuccessMessage.text
        val stringBuilder = SpannableString(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The text is bolded up to, but not including, the first '!'. For "All set! Enjoy" only
        // "All set" is bold. With no '!' (index -1) or a '!' at index 0 the text stays plain.
        if (stringBuilder.indexOf('!') > 0) {
            stringBuilder.setSpan(boldSpan, 0, stringBuilder.indexOf('!'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvSuccessMessage.text = stringBuilder
        Utility.getInstance().setAccessibility(App.getAppContext(), listOf(binding.tvSuccessMessage), null, 100L, true, true, true)
        if (AppSingleton.getInstance().isGuestModeOn||isThisRGSwap) {
            binding.btnCustomizeWifi.visibility = View.GONE
        }
    }

    /**
     * The "got it" callback from the guest-mode bottom sheet runs the same routing as the Next
     * button.
     */
    override fun onGotItClick() {
        handleNextClick()
    }

    /**
     *
     * This function will take action when Next button is clicked
     *
     */
    private fun handleNextClick() {
        // The timestamp is zeroed before any routing, whichever branch follows.
        timeOfLastReAuthRequestCallOOBE = 0
        if (AppSingleton.getInstance().isGuestModeOn) {
            // A multi-gig user on a new BGW320 that is not being swapped sees the Ethernet tips
            // sheet instead of moving on. The sheet's CTA comes back through onCTAClick, which
            // finishes the routing.
            if (isMultiGigUser
                && rgModel.contains("BGW320")
                && Utility.getInstance().isNewBox && !isThisRGSwap
            ) {
                val bottomDialogFragment: EthernetTipsBottomDialogFragment =
                    EthernetTipsBottomDialogFragment
                        .newInstance(
                            this,
                            R.layout.dialog_rg_ethernet_connection_tip
                        )
                bottomDialogFragment.setCancelable(true)
                bottomDialogFragment.show(requireActivity().supportFragmentManager, "")
            } else {
                // In guest mode an unregistered user goes to internet activation and a registered
                // user goes to the sign-in encouragement screen. The Next tag is sent in either
                // case.
                if (!isUserRegistered()) {
                    navigateTo("FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET", null)
                } else {
                    navigateTo("FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN", null)
                }
                sendAuditTagOnNextTap()
            }
        } else {
            // Outside guest mode the same multi-gig check applies, but a registered user finishes
            // setup instead of being offered sign-in.
            if (isMultiGigUser &&
                rgModel.contains("BGW320")
                && Utility.getInstance().isNewBox && !isThisRGSwap
            ) {
                val bottomDialogFragment: EthernetTipsBottomDialogFragment =
                    EthernetTipsBottomDialogFragment
                        .newInstance(
                            this,
                            R.layout.dialog_rg_ethernet_connection_tip
                        )
                bottomDialogFragment.setCancelable(true)
                bottomDialogFragment.show(requireActivity().supportFragmentManager, "")
            } else {
                // Unlike the guest branch, here the Next tag is sent only on the unregistered
                // path. The registered path sends the FinishSetup tag with auditTagType.
                if (!isUserRegistered()) {
                    navigateTo("FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET", null)
                    sendAuditTagOnNextTap()
                } else {
                    Utility.getInstance().sendAuditTags(App.getAppContext(),
                        "foryou_" + rgInstallCardId + "_SetupSuccessful_FinishSetup",
                        "",
                        "",
                        auditTagType)
                    // The back stack is popped to the first install step for a new box, or to the
                    // install landing screen otherwise. Only after that is the activity asked to
                    // switch to the network screen.
                    removeAllFragmentsUntilTaggedFragment(
                        if (isNewBox)
                            "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0" else "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING")
                    // The navigation happens only when the current activity implements the
                    // listener; otherwise the stack is cleared and nothing further is shown.
                    if (App.activity is OnFragmentInteractionListener) {
                        (App.activity as OnFragmentInteractionListener).navigateTo(
                            1,
                            "NETWORK_FRAGMENT", null, null)
                    }
                }
            }
        }
    }

    /**
     * Send audit tag on Next button tap
     *
     */
    private fun sendAuditTagOnNextTap() {
        // Tag failures are caught and ignored, so navigation that has already happened is not
        // affected.
        try {
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.getInstance().sendAuditTags(App.getAppContext(),
                    "guestMode_"
                            +   Utility.getInstance()
                        .getMappingRGModelForAuditTags(rgModel) + "_SetupSuccessful_Next",
                    "",
                    "",
                    if (  Utility.getInstance().isThisRGSwap) "Swap" else "")
            } else {
                Utility.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + rgInstallCardId + "_SetupSuccessful_Next",
                    "",
                    "",
                    if (  Utility.getInstance().isThisRGSwap) "Swap" else "")
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * To check whether user is multi gig user or not
     *
     * @return: boolean
     */
    private val isMultiGigUser: Boolean
        get() {

            // The result is false whenever the logged-in gateway info, its speed tier or its
            // download range is missing.
            val rgInfo: RGInfo? =BackendDataUtility.getLoggedInRGInfo()
            val tier = rgInfo?.speedTier
            val speedRange = tier?.downloadSpeedRange
            if (rgInfo != null && tier != null && speedRange != null) {
                try {
                    //Multigig means a download speed above 2000 Mbps
                    val mDownloadSpeedInMbps: Double =
                        speedRange.max.toDouble() / 1000 * 1000 / 1000
                    return mDownloadSpeedInMbps > 2000.0
                } catch (exception: java.lang.Exception) {
                    // A conversion failure is printed and falls through to false.
                    exception.printStackTrace()
                }
            }
            return false
        }

    /**
     * Only the on-screen name and passphrase are updated with what the dialog saved; the companion
     * defaults are not changed here.
     */
    override fun onSaveClick(userName: String?, password: String?) {
        binding.WifiName.setText(userName)
        binding.password.setText(password)
    }

    /**
     * The CTA on the Ethernet tips sheet repeats the non-dialog part of handleNextClick. The
     * differences are that a registered non-guest user's FinishSetup tag carries "Swap" or ""
     * rather than auditTagType, and an unregistered non-guest user goes straight to finishing
     * setup.
     */
    override fun onCTAClick() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            if (!isUserRegistered()) {
                navigateTo("FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET", null)
            } else {
                navigateTo("FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN", null)
            }
            sendAuditTagOnNextTap()
        } else {
            Utility.getInstance().sendAuditTags(App.getAppContext(),
                "foryou_" + rgInstallCardId + "_SetupSuccessful_FinishSetup",
                "",
                "",  if (  Utility.getInstance().isThisRGSwap) "Swap" else "")
            // As in handleNextClick, the install stack is trimmed before the activity is asked for
            // the network screen at index 1.
            removeAllFragmentsUntilTaggedFragment(if (isNewBox) "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0" else "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING")
            if (App.activity is OnFragmentInteractionListener) {
                (App.activity as OnFragmentInteractionListener).navigateTo(
                    1,
                    "NETWORK_FRAGMENT", null, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): GuestModeWbbSuccessFragment {
            return GuestModeWbbSuccessFragment()
        }

        /**
         * Set from the id "5" network in onResume and read when the customize dialog is created.
         * As companion fields these values outlive any single instance.
         */
        var defaultSSID: String? = null
        var defaultPassword: String? = null
        /**
         * Guards the one-time view tag in onResume and is cleared in onDestroy.
         */
        var isTagSent = false
    }
}
