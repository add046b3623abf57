/*
 * Shows a bottom sheet with a network's SSID, a QR code that encodes it as a WIFI: text string,
 * and a share action. newInstance puts the network in the arguments Bundle, and onCreate reads it
 * back into appRefreshNetworkInfo. onViewCreated then uses that field to fill the label, build the
 * QR string through escapeWifiField and draw the bitmap, and onClick reads the same field to share
 * the network. When touch exploration is on, a short timer moves accessibility focus to the title
 * and then resets its description.
 */
package com.att.shm.bottomsheets

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder

import com.att.newco.core.pojo.AppRefreshNetworkInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.BottomsheetSsidQrCodeBinding
import com.att.shm.helpers.Utility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SSIDQRBottomDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: BottomsheetSsidQrCodeBinding
    /**
     * Null when no arguments or a null network were passed; every use goes through safe calls, so
     * the sheet then shows an empty label and encodes WIFI:S:;T:nopass;; while onClick does
     * nothing.
     */
    private var appRefreshNetworkInfo: AppRefreshNetworkInfo? = null

    companion object {
        const val ARG_PARAM1 = "param1"

        /**
         * Use this factory method to create a new instance of
         * [SSIDQRBottomDialogFragment].
         *
         * @param appRefreshNetworkInfo The network whose QR code is shown.
         * @return A new instance of fragment SSIDQRBottomDialogFragment.
         */
        fun newInstance(appRefreshNetworkInfo: AppRefreshNetworkInfo?): SSIDQRBottomDialogFragment {
            val fragment = SSIDQRBottomDialogFragment()
            val args = Bundle()
            // The network must be Serializable to go into the Bundle; onCreate reads it back under
            // the same key.
            args.putSerializable(ARG_PARAM1, appRefreshNetworkInfo)
            fragment.arguments = args
            return fragment
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss when the fragment is being restored from saved state
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
        val arguments = this.arguments
        if (arguments != null) {
            this.appRefreshNetworkInfo =
                arguments.getSerializable(ARG_PARAM1) as AppRefreshNetworkInfo?
        }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetSsidQrCodeBinding.inflate(inflater)
        return binding.root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSSIDLabel.text = appRefreshNetworkInfo?.ssid

        binding.tvSocialShare.setOnClickListener(this)

        val intentWIFIString: String
        // Any authentication type containing "WPA" is encoded as T:WPA. Every other value falls
        // back to T:WEP, or to T:nopass when there is no passphrase.
        if(appRefreshNetworkInfo?.authenticationType?.contains("WPA") == true){
            // For SSID home;net with type WPA2 and passphrase a:b this yields
            // WIFI:S:home\;net;T:WPA;P:a\:b;;.
            intentWIFIString = "WIFI:S:${escapeWifiField(appRefreshNetworkInfo?.ssid)};T:WPA;P:${escapeWifiField(appRefreshNetworkInfo?.passphrase)};;"
        }else if(appRefreshNetworkInfo?.passphrase.isNullOrEmpty()){
            intentWIFIString = "WIFI:S:${escapeWifiField(appRefreshNetworkInfo?.ssid)};T:nopass;;"
        }else{
            intentWIFIString = "WIFI:S:${escapeWifiField(appRefreshNetworkInfo?.ssid)};T:WEP;P:${escapeWifiField(appRefreshNetworkInfo?.passphrase)};;"
        }
        val padding = Utility.instance.getPixelFromDp(requireContext(), 45)
        val screenWidth = requireContext().resources.displayMetrics.widthPixels - (padding * 2)
        // Width example: if getPixelFromDp returns 135 for 45, a 1080 px wide screen gives 1080 -
        // 270 = 810 px as the encoder's dimension.
        val qrgEncoder = QRGEncoder(intentWIFIString, null, QRGContents.Type.TEXT, screenWidth)
        // If encoding throws, only the stack trace is printed and qrImage keeps whatever the
        // layout gave it.
        try {
            var bitmap: Bitmap = qrgEncoder.bitmap
            binding.qrImage.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The accessibility service is taken from App.activity, so the focus step is skipped when
        // that is null.
        if(App.activity != null){
            val am: AccessibilityManager = App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isTouchExplorationEnabled) {
                // Runs 600 ms with a 300 ms interval; numTicks limits the focus move to the first
                // tick, and onFinish then sets the description back to the title's visible text,
                // so the changed description is read only when focus first lands.
                val timer: CountDownTimer = object : CountDownTimer(600, 300) {
                    var numTicks = 0
                    override fun onTick(millisUntilFinished: Long) {
                        numTicks++
                        if (numTicks == 1) {
                            if(binding.tvTitle != null) {
                                binding.tvTitle.contentDescription =
                                    App.activity.resources.getString(R.string.cd_infodialog_title_change)
                                binding.tvTitle.performAccessibilityAction(
                                    AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
                                    null
                                )
                            }
                        }
                    }

                    override fun onFinish() {
                        if(binding.tvTitle != null) {
                            binding.tvTitle.contentDescription = binding.tvTitle.getText()
                        }
                    }
                }
                timer.start()
            }
        }
    }

    /**
     * Backslashes are doubled first so that the backslashes added for ; : and , are not doubled
     * again; for example a\b;c becomes a\\b\;c, and null becomes an empty string.
     */
    private fun escapeWifiField(value: String?): String {
        return value.orEmpty()
            .replace("\\", "\\\\")
            .replace(";", "\\;")
            .replace(":", "\\:")
            .replace(",", "\\,")
    }

    override fun onClick(view: View) {
        val id = view.id
        // Only the share view is registered with this listener. The second argument is the inverse
        // of the network's guest flag.
        if (id == binding.tvSocialShare.id) {
            if (appRefreshNetworkInfo != null) {
                Utility.instance.shareMyWifi(appRefreshNetworkInfo!!,
                    !appRefreshNetworkInfo!!.guest, true)
            }
        }
    }
}
