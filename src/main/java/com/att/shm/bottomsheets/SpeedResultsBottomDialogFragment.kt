package com.att.shm.bottomsheets

import android.app.Dialog
import android.os.Bundle
import com.att.shm.R
import com.att.shm.userInterfaceElements.TreyHeader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The info sheet about speed results that the For You report and fiber guarantee cards open: it
 * shows the given layout, whose trey header's close X dismisses it.
 */
class SpeedResultsBottomDialogFragment : BottomSheetDialogFragment() {
    private var layoutResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        layoutResId = arguments?.getInt(ARG_PARAM1) ?: 0
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.setContentView(layoutResId)
        bottomSheetDialog.findViewById<TreyHeader>(R.id.trey)?.leftCloseX?.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(layoutResId: Int): SpeedResultsBottomDialogFragment {
            val f = SpeedResultsBottomDialogFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, layoutResId)
            f.arguments = args
            return f
        }
    }
}
