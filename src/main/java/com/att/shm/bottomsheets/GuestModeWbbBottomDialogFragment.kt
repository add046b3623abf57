/*
 * Shows an optional-setup bottom sheet with a Next button and two headers. Next notifies the
 * listener given to newInstance and dismisses the sheet, while each header opens a further sheet
 * on the activity's fragment manager. The listener lives in a companion field, so it outlives any
 * single instance. Each instance captures it at construction and clears it on destroy only if no
 * newer instance has replaced it.
 */
package com.att.shm.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.BottomsheetWbbOptionalBinding
import com.att.shm.helpers.Utility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GuestModeWbbBottomDialogFragment() : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: BottomsheetWbbOptionalBinding;
    /**
     * Snapshot taken at construction, after newInstance has set mListener, so onDestroy can tell
     * whether a later call stored another listener.
     */
    private val creationListener: IGotItListener? = mListener
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnNext) {
            mListener?.onGotItClick()
            dialog?.dismiss();
        } else if (v?.id == R.id.header1Layout) {
            // Each tap creates and shows a fresh cancelable sheet, and this sheet stays open
            // underneath.
            val mountWallFragment = GuestModeWbbMountWallDialogFragment.newInstance()
            mountWallFragment.isCancelable = true
            mountWallFragment.show(requireActivity().getSupportFragmentManager(), "")
        } else if (v?.id == R.id.header2Layout) {
            val ethernetFragment = GuestModeWbbEthernetDialogFragment.newInstance()
            ethernetFragment.isCancelable = true
            ethernetFragment.show(requireActivity().getSupportFragmentManager(), "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: when an older sheet is destroyed, it leaves in place a listener set by a
        // newer newInstance call.
        if (mListener === creationListener) {
            mListener = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetWbbOptionalBinding.inflate(inflater);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            this.btnNext.setOnClickListener(this@GuestModeWbbBottomDialogFragment);
            header1Layout.setOnClickListener(this@GuestModeWbbBottomDialogFragment);
            header2Layout.setOnClickListener(this@GuestModeWbbBottomDialogFragment);

            // Reads out the header with its last character removed, then a space and the step
            // label; e.g. a header "Setup." is announced as "Setup" followed by the step text.
            Utility.getInstance().setAccessibility(App.getAppContext(), listOf(tvHeader), (tvHeader.text as String).substring(0,tvHeader.text.length-1) + " " + getString(R.string.rg_self_install_step_4), 100, true, true,true);


        }
    }

    companion object {
        var mListener: IGotItListener? = null
        @JvmStatic
        fun newInstance(listener: IGotItListener?): GuestModeWbbBottomDialogFragment {
            mListener = listener
            return GuestModeWbbBottomDialogFragment()
        }
    }

    interface IGotItListener {
        fun onGotItClick()
    }
}
