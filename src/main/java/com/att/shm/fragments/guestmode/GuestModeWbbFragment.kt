/*
 * Shows a setup screen that plays a video chosen by the model string while the screen is resumed.
 * When the error passed in contains "403.548", each resume also opens a one-button dialog whose
 * button opens the address that follows the error text's first colon. Go back and the close icon
 * restart HaloCLoginActivity with a flag and finish this activity. Get started navigates to the
 * self-install landing screen. Every action sends an audit tag chosen by checking the model
 * string.
 */
package com.att.shm.fragments.guestmode

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.R
import com.att.shm.activities.HaloCLoginActivity
import com.att.shm.application.App
import com.att.shm.databinding.FragmentGuestModeWbbBinding
import com.att.shm.fragments.rgselfinstall.RGSelfInstallBaseFragment
import com.att.shm.helpers.DialogSingleton
import com.att.shm.helpers.OnDialogInteractionListener
import com.att.shm.helpers.Utility

/**
 * A simple [Fragment] subclass.
 * Use the [GuestModeWbbFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GuestModeWbbFragment : RGSelfInstallBaseFragment(), View.OnClickListener {
    /**
     * Read from the arguments in onCreate. It stays null when no error code was passed.
     */
    private var authError: String? = null
    private lateinit var binding: FragmentGuestModeWbbBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            authError = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentGuestModeWbbBinding.inflate(inflater);
        // The fragment itself handles all three clicks, and onClick routes them by view id.
        binding.btnGoBack.setOnClickListener(this)
        binding.btnGetStarted.setOnClickListener(this)
        binding.ivCardClose.setOnClickListener(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // BGW530 is checked before BGW830, so a model string containing both gets the 530 video.
        if(rgModel.contains("BGW530"))
            startPlayer(R.raw.allfi_gateway_guestinstall_bgw530)
        else if(rgModel.contains("BGW830"))
            startPlayer(R.raw.allfi_gateway_guestinstall_bgw830)
        else
            startPlayer(R.raw.allfi_gateway_guestinstall)
        // The dialog is opened on every resume while the error contains this code, so returning to
        // the screen shows it again.
        if(authError != null && authError!!.contains("403.548")) {
            showTermsAndConditionsForWBB(authError!!)
            if(rgModel.contains("BGW530"))
            Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_530_INSTALL_BeforeWeStart_TosView","","","")
            else
                Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_CGW450_WBB_INSTALL_BeforeWeStart_TosView","","","")
        }
    }

    private fun showTermsAndConditionsForWBB(authError:String) {
        DialogSingleton.getInstance().showOneButtonDialog(
            requireActivity(),
            getString(R.string.header_5784),
            getString(R.string.message_5785),
            getString(R.string.cta_5786),
            false,
            object : OnDialogInteractionListener() {
                // The address is the text after the first ':', so "E:x.y/tos" gives "x.y/tos".
                // Text with no colon gives indexOf -1, and -1 + 1 is 0, so the whole string is
                // opened.
                override fun onPositiveButtonClicked(alertDialog: Dialog) {
                    super.onPositiveButtonClicked(alertDialog)
                    if(rgModel.contains("BGW530"))
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_530_INSTALL_BeforeWeStart_GoToTos","","","")
                    else
                        Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_CGW450_WBB_INSTALL_BeforeWeStart_GoToTos","","","")
                    // The link follows the first ':' of the error text
                    Utility.getInstance().openInWebBrowser(
                        authError.substring(authError.indexOf(":") + 1),
                        App.getAppContext()

                    )
                    alertDialog.dismiss()
                }
            }
        )
    }
    override fun onPause() {
        super.onPause()
        // Playback stops on pause, and onResume sets the video URI again, so the video restarts
        // from the beginning.
        stopPlayer()
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnGoBack,R.id.ivCardClose->{
                if(rgModel.contains("BGW530"))
                Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_530_INSTALL_GoBack","","","")
                else
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_CGW450_WBB_INSTALL_GoBack","","","")
                var intent= Intent(requireContext(), HaloCLoginActivity::class.java)
                intent.putExtra("haloc_from_guest_mode",true)
                startActivity(intent)
                // The activity is finished after starting login, so the back key does not return
                // to this screen.
                requireActivity().finish()
            }
            R.id.btnGetStarted->{
                if(rgModel.contains("BGW530"))
                Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_530_INSTALL_GetStarted","","","")
                else if(rgModel.contains("BGW830"))
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_830_INSTALL_GetStarted","","","")
                else
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_CGW450_WBB_INSTALL_GetStarted","","","")
                // Hands off to the base class's navigateTo with the landing tag and "-98".
                navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING", "-98")
            }
        }
    }
    fun startPlayer(videoUri: Int) {
        // The raw resource id is combined with the app's package name to form an android.resource
        // URI for the video view.
        val videoPath = Uri.parse("android.resource://" + this?.context?.packageName + "/" + videoUri)
        binding.vvAllFiHubSetup.setVideoURI(videoPath)
        binding.vvAllFiHubSetup.setZOrderOnTop(false)

        // The placeholder stays over the video until 700 ms after the player is prepared.
        binding.vvAllFiHubSetup.setOnPreparedListener { mp ->
            binding.vVideoPlaceHolder.postDelayed({ binding.vVideoPlaceHolder.visibility = View.GONE }, 700)
        }
        binding.vvAllFiHubSetup.start()
        binding.vvAllFiHubSetup.requestFocus()
    }
    fun stopPlayer() {
        if(binding.vvAllFiHubSetup != null) {
            // The placeholder is shown again before playback stops, so it covers the video while
            // paused.
            binding.vVideoPlaceHolder.visibility = View.VISIBLE
            binding.vvAllFiHubSetup.stopPlayback()
        }
    }

    override fun onBackStackResume() {

    }

    companion object {

        const val ARG_PARAM1 = "param1"


        @JvmStatic
        fun newInstance(errorCode: String?) = GuestModeWbbFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, errorCode)
            }
        }
    }

}
