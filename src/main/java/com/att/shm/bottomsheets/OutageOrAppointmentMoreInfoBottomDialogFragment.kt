/*
 * Shows outage or appointment details taken from an OutageOrAppointmentData. newInstance copies
 * its five fields into arguments, and onViewCreated reads them back into the header, the
 * subheader, two body texts and the link button label. The close button only dismisses the sheet.
 * The link button dismisses it and also notifies callback. If the sheet is restored from saved
 * state, it dismisses itself at once.
 */
package com.att.shm.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.att.shm.R
import com.att.shm.databinding.FragmentOutageOrAppointmentMoreInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OutageOrAppointmentMoreInfoBottomDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentOutageOrAppointmentMoreInfoBinding
    /**
     * The caller sets this, and it is not saved in arguments, so it is null on a recreated
     * instance.
     */
    var callback: IDismissCallback? = null

    /**
     * The keys are ordered to match the fields: header, subHeader, text1, text2, then link.
     */
    companion object {
        const val ARG_PARAM1 = "ARG_PARAM1"
        const val ARG_PARAM2 = "ARG_PARAM2"
        const val ARG_PARAM3 = "ARG_PARAM3"
        const val ARG_PARAM4 = "ARG_PARAM4"
        const val ARG_PARAM5 = "ARG_PARAM5"

        @JvmStatic
        fun newInstance(data: OutageOrAppointmentData) =
            OutageOrAppointmentMoreInfoBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, data.header)
                    putString(ARG_PARAM2, data.subHeader)
                    putString(ARG_PARAM3, data.text1)
                    putString(ARG_PARAM4, data.text2)
                    putString(ARG_PARAM5, data.link)

                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing container with attachToRoot false applies the parent's layout params without
        // attaching the view twice.
        binding = FragmentOutageOrAppointmentMoreInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thLayout.leftCloseX.setOnClickListener { dismiss() }
        // The sheet closes first and then the callback runs. When no callback is set, only the
        // sheet closes.
        binding.linkButton.setOnClickListener {
            dismiss()
            callback?.dismiss()
        }

        // requireArguments throws if the fragment was built without newInstance's bundle. A
        // missing key gives null, which shows as empty text.
        binding.tvHeader.text = requireArguments().getString(ARG_PARAM1)
        binding.tvSubHeader.text = requireArguments().getString(ARG_PARAM2)
        binding.tvSubText1.text = requireArguments().getString(ARG_PARAM3)
        binding.tvSubText2.text = requireArguments().getString(ARG_PARAM4)
        binding.linkButton.setText(requireArguments().getString(ARG_PARAM5))
    }
}
