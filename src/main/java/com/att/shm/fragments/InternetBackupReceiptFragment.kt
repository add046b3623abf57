/*
 * Shows a receipt screen for an internet-backup activation, stamped with the current date and
 * time. The host context must implement both listener interfaces, and each attach sends an audit
 * tag. When the device is on the desired Wi-Fi at view creation, a `GetLightFlop` task is started
 * one second later. Each `onResume` rewrites the headers and messages to match Wi-Fi and
 * hybrid-link state. When created with `shouldReturnToVA` true, destroying the view reopens the
 * help assistant through `mVAlist`.
 */
package com.att.shm.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.VideoView
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.GetLightFlop
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.DateUtils
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnChatFragmentInteractions
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.norlalia.hybridlink.service.HybridLinkState
import java.util.Date

class InternetBackupReceiptFragment : BaseFragment(), View.OnClickListener {

    private var mListener: OnFragmentInteractionListener? = null
    private var mVAlist: OnChatFragmentInteractions? = null
    private var mContext: Context? = null
    /**
     * Set only from the `ARG1` boolean in `onCreate`. It is read in `onDestroyView`.
     */
    private var bShouldReturnToVa:Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$mContext must implement OnFragmentInteractionListener")
        }
        if (context is OnChatFragmentInteractions) {
            mVAlist = context
        } else {
            throw RuntimeException("$mContext must implement OnFragmentInteractionListener")
        }

        // Sent on every attach, including each re-attach of the same fragment.
        Utility.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_success_view", "", Utility.getInstance().getTagIBValue(),
            "")

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(bShouldReturnToVa)
        // `mVAlist` is non-null here because `onAttach` throws unless the context implements
        // `OnChatFragmentInteractions`.
        mVAlist!!.maximizeHelpVA(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // `getBoolean` returns false when the key is absent, so the flag stays false without
            // arguments.
            if (it.getBoolean(ARG1))
                bShouldReturnToVa = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_backup_receipt, container, false)
        // Hides the video container and video and shows the scrolling receipt content instead.
        view.findViewById<RelativeLayout>(R.id.rlAdvSecurityVideoContainer).visibility = View.GONE
        view.findViewById<ScrollView>(R.id.rlvvAdvSecurityParent).visibility = View.VISIBLE
        view.findViewById<VideoView>(R.id.vvAdvSecurity).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.rlManage).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvLinkSettings).setOnClickListener(this)
        // The Wi-Fi check happens once, at view creation. The delayed task does not check the
        // connection again.
        if(Utility.getInstance().checkConnectedToDesiredWifiBasic(App.activity)) {
            // The no-argument `Handler` uses the looper of the calling thread, here the one
            // creating the view. The block runs 1000 ms later.
            Handler().postDelayed(Runnable {
                if (App.activity is GetLightFlop.ILightFlopCallBack) {
                    // The task is stored in `AppSingleton` so other code can reach it. It starts
                    // only when the current activity implements `ILightFlopCallBack`, which
                    // receives its results.
                    AppSingleton.getInstance().lightFlop = GetLightFlop((App.activity as GetLightFlop.ILightFlopCallBack))
                    ExecutorTask().executeOnExecutor(AppSingleton.getInstance().lightFlop)
                }
            }, 1000)
        }

        view.findViewById<View>(R.id.customToolbarCloseButton)
            .setOnClickListener(this@InternetBackupReceiptFragment)

        // Formats the current time and lowercases the marker; for example, "3:07PM" becomes
        // "3:07pm".
        view.findViewById<TextView>(R.id.tvReactivateDate).text = DateUtils.getFormattedDate("MMM dd, yyyy 'at' h:mma", Date())
            .replace("AM", "am").replace("PM", "pm")

        // Passes the host context to the hybrid-link object's battery-optimisation request.
        App.getHybrid().requestDontOptimiseBattery(requireContext())


        return view
    }



    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so coming back from Wi-Fi settings refreshes the texts and
        // the no-Wi-Fi banner.
        if(!Utility.getInstance().checkConnectedToDesiredWifiBasic(App.activity)) {
            view?.findViewById<RelativeLayout>(R.id.rlNoWifi)?.visibility = View.VISIBLE
            (view?.findViewById<View>(R.id.tvSuccessHeader) as TextView).setText(R.string.header_6519)
            (view?.findViewById<View>(R.id.tvConfirmation) as TextView).setText(R.string.message_6589)
            view?.findViewById<TextView>(R.id.tvReactivateHeader)?.setText(R.string.message_6520)
            view?.findViewById<TextView>(R.id.tvItems)?.setText(R.string.header_6769)
        } else {
            view?.findViewById<RelativeLayout>(R.id.rlNoWifi)?.visibility = View.GONE
            (view?.findViewById<View>(R.id.tvSuccessHeader) as TextView).setText(R.string.header_6534)
            (view?.findViewById<View>(R.id.tvConfirmation) as TextView).setText(R.string.message_6524)
            view?.findViewById<TextView>(R.id.tvReactivateHeader)?.setText(R.string.message_5591)
            view?.findViewById<TextView>(R.id.tvItems)?.setText(R.string.header_6330)
        }
        // This check runs after the Wi-Fi branch. In the NO_MOBILE or NO_WIFI_AND_MOBILE state,
        // its message overwrites the confirmation and reactivate header set by either branch.
        if(App.getHybrid().state == HybridLinkState.NO_MOBILE || App.getHybrid().state == HybridLinkState.NO_WIFI_AND_MOBILE) {
            (view?.findViewById<View>(R.id.tvConfirmation) as TextView).setText(R.string.message_6589)
            view?.findViewById<TextView>(R.id.tvReactivateHeader)?.setText(R.string.message_6589)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.customToolbarCloseButton -> removeALLFragmentAndGoToHome()
            R.id.rlManage -> {
                // Records the manage tap before navigating.
                Utility.getInstance().sendAuditTags(App.getAppContext(), "rgHybrid_success_manage_tap", "", "",
                    "")
                // Asks the host to navigate to the "FRAGMENT_TAG_INTERNET_BACKUP" destination.
                mListener?.navigateTo(4,"FRAGMENT_TAG_INTERNET_BACKUP",null, null)
            }
            // On Android 10 and later this opens the Wi-Fi settings panel; earlier versions open
            // the full Wi-Fi settings screen.
            R.id.tvLinkSettings -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                startActivity(Intent(Settings.Panel.ACTION_WIFI))
            else
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    override fun onBackStackResume() {
        // Asks the host to show a toolbar with an empty title, the "BACKUP_RECEIPT" tag and no
        // back or help buttons.
        mListener?.onFragmentInteraction(
            BarSettings.Builder()
                .setText("")
                .setTag("BACKUP_RECEIPT")
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .build()
        )
    }

    companion object {
        /**
         * The key shared by `newInstance` and `onCreate` for the return-to-assistant flag.
         */
        @JvmStatic
        private val ARG1 = "ARG1"

        /**
         * `newInstance` stores the `security` string under this key.
         */
        @JvmStatic
        private val ARG_PARAM3 = "param3"

        @JvmStatic
        fun newInstance(shouldReturnToVA:Boolean, security:String?) =
            InternetBackupReceiptFragment().apply {
                // Both values travel in the arguments bundle, so they are available again when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putBoolean(ARG1, shouldReturnToVA)
                    putString(ARG_PARAM3, security)
                }
            }
    }
}
