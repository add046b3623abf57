package com.att.shm.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.R
import com.att.shm.userInterfaceElements.TreyHeader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that explains the speed results of the report and fiber guarantee cards: it shows
 * the layout it is given, whose header's close icon dismisses it.
 */
class SpeedResultsBottomDialogFragment : BottomSheetDialogFragment() {

    private var layoutResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutResId = requireArguments().getInt(ARG_LAYOUT)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TreyHeader>(R.id.trey)?.getLeftCloseX()?.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_LAYOUT = "layoutResId"

        @JvmStatic
        fun newInstance(layoutResId: Int) = SpeedResultsBottomDialogFragment().apply {
            arguments = Bundle().apply { putInt(ARG_LAYOUT, layoutResId) }
        }
    }
}
