/*
 * Shows a receipt screen built from a list of items passed in through `newInstance`, adding one
 * row for each item whose `selected` text is not empty. `onCreate` unpacks that list into
 * `extenderItems`, and `onCreateView` then walks it, so the fragment must be created with
 * arguments that hold a list. The host context must implement both listener interfaces, or
 * `onAttach` throws. Taps either go home, navigate to app preferences or open Wi-Fi settings.
 * `onBackStackResume` asks the host to set up the toolbar for this screen.
 */
package com.att.shm.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.OnChatFragmentInteractions
import com.att.shm.interfaces.OnFragmentInteractionListener
import org.apache.commons.lang.StringUtils

class ExtenderReturnReceiptFragment : BaseFragment(), View.OnClickListener{

    private var mListener: OnFragmentInteractionListener? = null
    private var mVAlist: OnChatFragmentInteractions? = null
    private var mContext: Context? = null
    private lateinit var extenderItems: ArrayList<ForYouCardExpandedListStyleListItem>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Both casts are checked here so later calls through `mListener` and `mVAlist` can rely on
        // the host's type; any other host fails as soon as it attaches.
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
    }



    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key is `ARG1` from the companion. When the value is missing, `extenderItems`
            // stays uninitialised, and reading it in `onCreateView` would throw.
            if (it.getSerializable(ARG1) != null)
                extenderItems = it.getSerializable(ARG1) as ArrayList<ForYouCardExpandedListStyleListItem>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.extender_return_receipt, container, false)

        view.findViewById<RelativeLayout>(R.id.rlManage).setOnClickListener(this)
        val tvConfirmationHeader = view.findViewById<TextView>(R.id.tvConfirmation)
        val tvConfirmationBottom = view.findViewById<TextView>(R.id.tvConfirmation2)
        // Fills the layout's format placeholder with an empty string and then strips every period,
        // not just a trailing one; for example, a template "Sent to %s." becomes "Sent to ".
        tvConfirmationHeader.text = String.format(tvConfirmationHeader.text.toString(), "").replace(".", "")

        // The signed-in email is shown with a period added only when the network service, its auth
        // info and the email all resolve. Otherwise the layout's own text stays.
        if(AppSingleton.getInstance().getNetworkService()?.getAuthResponseInfo()?.getEmail() != null)
            tvConfirmationBottom.text = AppSingleton.getInstance().getNetworkService()?.getAuthResponseInfo()?.getEmail()!! + "."

        val mainLayout = view.findViewById<LinearLayout>(R.id.vItems)
        // Builds one row per item in list order. Items whose `selected` is null or empty add no
        // row.
        for (item in extenderItems) {
            if (!StringUtils.isEmpty(item.selected)) {
                // Passing the root view only supplies layout params, since `attachToRoot` is
                // false. The row is attached to `mainLayout` below instead.
                var itemToAdd = inflater.inflate(R.layout.extender_item, view as ViewGroup, false)
                itemToAdd.findViewById<ImageView>(R.id.iVActivationImage)
                    .setImageResource(Utility.getInstance().getCardSmallIcon(item.icon))
                if(item.selected != null) {
                    // Multiple selections are separated by line breaks
                    if (item.selected.filter { it == '\n' }.count() > 0) {
                        itemToAdd.findViewById<FrameLayout>(R.id.flNumber).visibility = View.VISIBLE

                        if(item.selected != null) {
                            itemToAdd.findViewById<TextView>(R.id.tvCount).text = "${item.selected.filter { it == '\n' }.count() + 1}"
                        }
                    }
                }
                mainLayout.addView(itemToAdd)
            }
        }


        view.findViewById<View>(R.id.customToolbarCloseButton)
            .setOnClickListener(this@ExtenderReturnReceiptFragment)


        return view
    }



    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Does the same as the close button.
     */
    fun handleClose(){
        removeALLFragmentAndGoToHome()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.customToolbarCloseButton -> removeALLFragmentAndGoToHome()
            // Asks the host to navigate to the "APP_PREFERENCES" destination.
            R.id.rlManage -> mListener?.navigateTo(4,"APP_PREFERENCES",null, null)
            // On Android 10 and later this opens the Wi-Fi settings panel over the app; on older
            // versions it opens the full Wi-Fi settings screen.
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
         * The same key is written by `newInstance` and read back in `onCreate`.
         */
        @JvmStatic
        private val ARG1 = "ARG1"

        @JvmStatic
        fun newInstance(shouldReturnToVA:ArrayList<ForYouCardExpandedListStyleListItem>) =
            ExtenderReturnReceiptFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG1, shouldReturnToVA)
                }
            }
    }
}
