/*
 * Shows up to two phone lines of the logged-in account on a settings screen, with a link that
 * opens an external app and a cancel-service action. onViewCreated wires the click handlers and
 * then calls refreshUserInterface. That method reads the lines and the device list from
 * BackendDataUtility to fill in the row text, set row click targets and choose the row, caret and
 * spinner visibility. Row taps navigate to the detail screen only once the device request has
 * finished with a non-empty list. User actions report an audit tag through sendTag, and
 * onBackStackResume passes toolbar settings to the listener taken from the host context.
 */
package com.att.shm.fragments.settings

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.Enums.AccountVOIPTag
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.FragmentAttPhoneBinding
import com.att.shm.fragments.BaseFragment
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.DialogSingleton
import com.att.shm.helpers.OnDialogInteractionListener
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener

class ATTPhoneFragment : BaseFragment(), IRefreshScreen {
    lateinit var binding: FragmentAttPhoneBinding
    private var mListener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast leaves mListener null when the host does not implement the listener, and
        // every use goes through ?. so navigation and bar updates are then silently skipped.
        mListener = context as? OnFragmentInteractionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is lateinit, so calling refreshUserInterface before this point would throw
        // UninitializedPropertyAccessException.
        binding = FragmentAttPhoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvVisitMyATTLink.setOnClickListener {
            redirectToMyATT()
        }
        binding.sbCancelService.setOnClickListener {
            // The cancel tag is sent before the dialog, so it is recorded even when App.activity
            // is null and no dialog is shown.
            sendTag(AccountVOIPTag.CANCEL.value)
            App.activity?.let { activity ->
                DialogSingleton.getInstance().showTwoButtonDialog(activity,
                    getString(R.string.header_3844),
                    getString(R.string.message_6571),
                    getString(R.string.cta_218),
                    getString(R.string.cta_5544),
                    false,
                    object : OnDialogInteractionListener() {
                        override fun onPositiveButtonClicked(alertDialog: Dialog) {
                            Utility.getInstance().callTechnicalSupport(App.activity)
                        }

                        // Only the negative handler dismisses the dialog here; the positive
                        // handler just starts the support call.
                        override fun onNegativeButtonClicked(alertDialog: Dialog) {
                            alertDialog.dismiss()
                        }
                    })
            }
        }

        // Initial fill of the rows; refreshUserInterface ignores its argument, so null is enough.
        refreshUserInterface(null)
    }

    private fun redirectToMyATT() {
        App.getAppContext()?.let { app ->
            app.packageManager?.let { pm ->
                var intent = pm.getLaunchIntentForPackage("com.att.myWireless")
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    // App not installed: open its store page, falling back to the web store
                    try {
                        // If nothing handles the market scheme, startActivity throws
                        // ActivityNotFoundException and the catch retries with the https store
                        // page.
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data =
                            Uri.parse("market://details?id=com.att.myWireless")
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.att.myWireless")
                        startActivity(intent)
                    }

                }
                // The billing tag is sent after whichever launch path ran, as long as that launch
                // did not throw.
                sendTag(AccountVOIPTag.VISIT_BILLING.value)
            }
        }
    }

    override fun onBackStackResume() {
        val settings = BarSettings.Builder().setHasBack(true).setStatusBarDark(false)
            .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
            .setTag("FRAGMENT_TAG_ATT_PHONE").build()
        mListener?.onFragmentInteraction(settings)
    }

    companion object {
        /**
         * Positions in voipLines; the when below binds only these two indices to the two fixed
         * rows.
         */
        private const val VOIP_LINE_1 = 0
        private const val VOIP_LINE_2 = 1

        @JvmStatic
        fun newInstance(): ATTPhoneFragment {
            return ATTPhoneFragment()
        }
    }

    override fun refreshUserInterface(stateResponse: Int?) {
        var isPhoneOneAvailable = false

        // Example: with three lines, indices 0 and 1 fill rows one and two, and index 2 falls to
        // else and is skipped. Each click lambda captures its voipLine, and a later refresh
        // replaces the listener.
        BackendDataUtility.getLoggedInRGInfo()?.voipLines?.forEachIndexed { index, voipLine ->
            when (index) {
                VOIP_LINE_1 -> {
                    binding.ilAttPhone1.tvPhone.text =
                        voipLine.ctn?.let { Utility.getInstance().formatCTN(it) }
                    binding.ilAttPhone1.root.setOnClickListener {
                        sendTag(AccountVOIPTag.NAVIGATE_PHONE_1.value)
                        // A null ctn is passed on as an empty string.
                        navigateToVoipDetail(voipLine.ctn ?: "")
                    }
                }

                VOIP_LINE_2 -> {
                    binding.ilAttPhone2.tvPhone.text =
                        voipLine.ctn?.let { Utility.getInstance().formatCTN(it) }
                    binding.ilAttPhone2.root.setOnClickListener {
                        sendTag(AccountVOIPTag.NAVIGATE_PHONE_2.value)
                        navigateToVoipDetail(voipLine.ctn ?: "")
                    }
                }

                else -> return@forEachIndexed
            }
        }

        // The caret shows only when the device request has finished and returned at least one
        // device; the same flag drives both rows.
        if (BackendDataUtility.isRiverApiFinished() && BackendDataUtility.getDevices() != null) {
            isPhoneOneAvailable = BackendDataUtility.getDevices()!!.size > 0
        }

        var isLoading = false
        // Traced cases: not finished gives true, finished with a null list also reaches the outer
        // else and gives true, an empty list gives true, and a non-empty list gives false. So the
        // spinner shows exactly when the caret is hidden.
        if (BackendDataUtility.isRiverApiFinished() && BackendDataUtility.getDevices() != null) {
            if (BackendDataUtility.getDevices() != null) {
                if (BackendDataUtility.getDevices()!!.size == 0) {
                    isLoading = true
                } else {
                    isLoading = false
                }
            }
        } else {
            isLoading = true
        }

        // Everything is hidden first so that rows disappear when a refresh finds fewer lines than
        // before.
        binding.ilAttPhone1.root.visibility = View.GONE
        binding.ilCustomDividerPhone1.root.visibility = View.GONE
        binding.ilAttPhone2.root.visibility = View.GONE
        binding.ilCustomDividerPhone2.root.visibility = View.GONE


        BackendDataUtility.getLoggedInRGInfo()?.let {
            if (it.voipLines != null && it.voipLines!!.size > 0) {
                binding.ilAttPhone1.root.visibility = View.VISIBLE
                binding.ilCustomDividerPhone1.root.visibility = View.VISIBLE
                binding.ilAttPhone1.ivCaret.visibility =
                    if (isPhoneOneAvailable) View.VISIBLE else View.GONE
                binding.ilAttPhone1.pbCircularSpinner.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }
        }

        // A null account or a null line list counts as zero, so the second row stays hidden.
        val phone2DataPlansCount = BackendDataUtility.getLoggedInRGInfo()?.voipLines?.size ?: 0
        if (phone2DataPlansCount > 1) {
            binding.ilAttPhone2.root.visibility = View.VISIBLE
            binding.ilCustomDividerPhone2.root.visibility = View.VISIBLE
            binding.ilAttPhone2.ivCaret.visibility =
                if (isPhoneOneAvailable) View.VISIBLE else View.GONE
            binding.ilAttPhone2.pbCircularSpinner.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }

    }

    private fun navigateToVoipDetail(ctn: String) {
        // This uses the same condition as the caret, so taps do nothing while the spinner is
        // showing.
        if (BackendDataUtility.isRiverApiFinished() && BackendDataUtility.getDevices() != null) {
            if (BackendDataUtility.getDevices()!!.size > 0)
                mListener?.navigateTo(
                    1,
                    "FRAGMENT_TAG_VOIP", ctn, null
                )
        }
    }

    private fun sendTag(componentName: String) {
        // Only the component name varies; the other three audit fields are always sent as empty
        // strings.
        Utility.getInstance()
            .sendAuditTags(App.getAppContext(), componentName, "", "", "")
    }
}
