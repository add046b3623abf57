/*
 * Shows the details of one VoIP line, chosen by the phone number passed to newInstance and looked
 * up again in BackendDataUtility on every refresh. refreshUserInterface runs once from
 * onViewCreated, and again whenever the IRefreshScreen caller invokes it. Each run fills in the
 * name, location and formatted number, shows or hides the status banner, and reattaches all click
 * handlers. Each handler first sends an audit tag, then opens the assistant, a dialog or a support
 * web page. The host activity gets the bar settings on resume and the navigation requests through
 * mListener.
 */
package com.att.shm.fragments.network

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.att.newco.core.pojo.AppRefreshVoip
import com.att.shm.Enums.NetworkVOIPTag
import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.databinding.FragmentVoipBinding
import com.att.shm.dialogs.ChooseLocationDialog
import com.att.shm.dialogs.ILocationDialog
import com.att.shm.dialogs.VoipChangeNameDialog
import com.att.shm.fragments.BaseFragment
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener

class VoipFragment : BaseFragment(), IRefreshScreen, ILocationDialog {

    lateinit var binding: FragmentVoipBinding
    /**
     * Null when the host context does not implement OnFragmentInteractionListener, in which case
     * bar updates and navigation are silently skipped.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Key used to pick this fragment's line out of the device VoIP lines.
     */
    private var ctn: String? = null

    /**
     * Both values are read once, when the fragment object is constructed, not on each refresh.
     */
    private val voipDomainConfig = BackendDataUtility.getCVOIPDomainConfig()
    private val rgInfo = BackendDataUtility.getLoggedInRGInfo()

    /**
     * Stays null until the first refresh fetches the header's pencil icon.
     */
    private var rightImage: ImageView? = null

    companion object {
        private const val ARG_PARAM1 = "ARG_PARAM1"

        @JvmStatic
        fun newInstance(ctn: String): VoipFragment {
            return VoipFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, ctn)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as? OnFragmentInteractionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument turns into the text "null" here, which matches no line, so
        // getCurrentVoipLine then returns null.
        ctn = arguments?.getString(ARG_PARAM1).toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentVoipBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshUserInterface(null)
    }

    override fun onResume() {
        super.onResume()
        binding.cmContainer.animateLayoutIfRequired()

        // Uses the binding, so it depends on onCreateView having run, which the fragment lifecycle
        // ensures before onResume.
        val barSettings = BarSettings.Builder()
                .setHasBack(false)
                .setTextAlpha(0F)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_VOIP")
                .build()

        mListener?.onFragmentInteraction(barSettings)
    }

    private fun navigateToVA() {
        mListener?.navigateTo(1,
                "FRAGMENT_TAG_ASSISTANT",
                "cvoipTroubleshooting",
                null)
    }

    /**
     * Disabling both the location row and the pencil icon keeps a second dialog from opening until
     * this method is called again with true.
     */
    override fun enableDisableDialog(isEnabled: Boolean) {
        binding.rlChooseLocation.isEnabled = isEnabled
        rightImage?.isEnabled = isEnabled
    }

    /**
     * Re-reads the line from the backend, so a name saved elsewhere appears without a full
     * refresh.
     */
    fun updateName() {
        binding.tvPhoneName.text = getCurrentVoipLine()?.name
    }

    /**
     * Linear scan that returns the first line with an equal number, or null if the list is null or
     * has no match.
     */
    private fun getCurrentVoipLine(): AppRefreshVoip? {
        var currentVoipLine: AppRefreshVoip? = null
        BackendDataUtility.getDeviceVoipLines()?.let {
            for (voipLine in it) {
                if (voipLine.ctn == ctn) {
                    currentVoipLine = voipLine
                    break
                }
            }
        }

        return currentVoipLine
    }

    fun hideToolBar() {
        val app = App.activity as? MainActivity
        app?.hideToolbar()
    }

    override fun refreshUserInterface(stateResponse: Int?) {
        val currentVoipLine = getCurrentVoipLine()
        // The comparison ignores case, so "up" counts; a missing line gives null here, and the
        // line is then treated as down.
        val isLineUp = VoipStatus.UP.status.equals(currentVoipLine?.lineStatus, true)
        val disconnecting = VoipStatus.DISCONNECTING.status.equals(currentVoipLine?.callState, true)
        // Example: lineStatus "UP" with callState "CONNECTED" hides the banner, while lineStatus
        // "DOWN" or callState "disconnecting" shows it.
        binding.cmContainer.visibility = if (isLineUp && !disconnecting) View.GONE else View.VISIBLE

        // Disconnecting takes priority: only the message is replaced, and the header and link keep
        // whatever text they already had.
        if (disconnecting) {
            binding.cmContainer.setMessageText(getString(R.string.message_6616))
        } else if (!isLineUp) {
            binding.cmContainer.setHeaderText(getString(R.string.message_6617))
            binding.cmContainer.setMessageText(getString(R.string.message_6618))
            binding.cmContainer.setLinkText(getString(R.string.cta_4371))

            binding.cmContainer.getLink().setOnClickListener {
                sendTag(NetworkVOIPTag.TROUBLESHOOT_LINK.value)
                navigateToVA()
            }
        }

        binding.tvPhoneName.text = currentVoipLine?.name

        // An empty or null location leaves the label's current text unchanged.
        if (currentVoipLine != null) {
            currentVoipLine.location?.let {
                if (it.isNotEmpty()) {
                    binding.tvLocationName.text = currentVoipLine?.location
                }
            }
        }

        binding.tvPhoneNumberValue.text = currentVoipLine?.ctn?.let { Utility.getInstance().formatCTN(it) }

        binding.sbTroubleShootDevice.setOnClickListener {
            sendTag(NetworkVOIPTag.TROUBLESHOOT_DEVICE.value)
            navigateToVA()
        }

        // Missing values are passed as empty strings, because the dialog takes non-null arguments.
        binding.rlChooseLocation.setOnClickListener {
            sendTag(NetworkVOIPTag.NAVIGATE_VOIP_LOCATION.value)
            ChooseLocationDialog.newInstance(currentVoipLine?.ctn ?: "", currentVoipLine?.location
                    ?: "", "VOIP").show(childFragmentManager, "FRAGMENT_TAG_Voip_Location")

            enableDisableDialog(false)
        }

        binding.rlCallFeatures.setOnClickListener {
            sendTag(NetworkVOIPTag.NAVIGATE_CALL_FEATURES.value)
            App.activity?.let {
                Utility.getInstance().openInWebBrowser(voipDomainConfig?.callFeaturesSupportURL, it)
            }
        }

        binding.rlStatusLight.setOnClickListener {
            sendTag(NetworkVOIPTag.NAVIGATE_STATUS_LIGHTS.value)
            App.activity?.let {
                // Any gateway model containing "BGW210" gets the 210 page, and every other model,
                // or an unknown one, gets the 320 page.
                val uri = if (rgInfo?.model?.contains("BGW210") == true) {
                    voipDomainConfig?.statusLightsSupportURL210
                } else {
                    voipDomainConfig?.statusLightsSupportURL320
                }
                Utility.getInstance().openInWebBrowser(uri, it)
            }
        }

        binding.hcLayout.leftBackCarrot?.let {
            it.setOnClickListener {
                App.activity?.onBackPressed()
            }
        }

        rightImage = binding.hcLayout.getIvRightImage(R.drawable.vector_pencil_24)

        // Each handler captures the line found in this refresh, so a later refresh must reattach
        // them to pick up new data.
        rightImage?.let {
            it.setOnClickListener {
                VoipChangeNameDialog.newInstance(currentVoipLine?.ctn
                        ?: "").show(childFragmentManager, "FRAGMENT_TAG_Voip_Change_Name")

                enableDisableDialog(false)
            }
        }
    }

    private fun sendTag(tag: String?) {
        Utility.getInstance().sendAuditTags(App.getAppContext(), tag, "", "", "")
    }

    override fun onBackStackResume() {

    }
}
