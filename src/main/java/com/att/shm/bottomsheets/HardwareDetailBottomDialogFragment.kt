/*
 * Shows a bottom sheet of steps for a hardware model that arrives through arguments, plus a help
 * row that runs the caller's callback. newInstance stores the model, onCreate reads it into model,
 * and onViewCreated passes it to HardwareDetailsStepsAdapter, but only when App.activity is
 * non-null. onCreateDialog fixes the sheet container's height to its measured height once the
 * dialog is shown.
 */
package com.att.shm.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.att.shm.R
import com.att.shm.adapters.HardwareDetailsStepsAdapter
import com.att.shm.application.App
import com.att.shm.databinding.BottomsheetHardwareDetailsFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HardwareDetailBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Calling toString on a missing argument gives the text "null" rather than a null reference.
     */
    private var model: String? = null
    lateinit var binding: BottomsheetHardwareDetailsFragmentBinding
    /**
     * Kept so the show listener can look up the bottom sheet container.
     */
    private var dialog: Dialog? = null
    /**
     * The caller sets this after newInstance. It is not stored in arguments, so a recreated
     * instance does not have it.
     */
    var callback: (() -> Unit)? = null

    companion object {
        private const val ARG1 = "ARG1"

        @JvmStatic
        fun newInstance(model: String): HardwareDetailBottomDialogFragment {
            val fragment = HardwareDetailBottomDialogFragment()
            val argus = Bundle()
            argus.putString(ARG1, model)
            fragment.arguments = argus
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        model = arguments?.getString(ARG1).toString()
        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetHardwareDetailsFragmentBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.thLayout.leftCloseX.setOnClickListener { dismiss() }
        // The callback runs before the sheet is dismissed.
        binding.llWeCanHelpLayout.setOnClickListener {
            callback?.invoke()
            dismiss()
        }

        // When there is no current activity, no adapter is set and the list stays empty.
        App.activity?.let {

            binding.lvSteps.adapter = HardwareDetailsStepsAdapter(
                it,
                model.orEmpty()
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)

        // Runs after the dialog is shown, when the container has already been measured.
        dialog?.setOnShowListener { di ->
            val bottomSheet =
                dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val layoutParams = it.layoutParams
                // Replaces the container's layout height with the height it measured at show time,
                // which fixes its size to the content first shown.
                layoutParams.height = it.measuredHeight
                it.layoutParams = layoutParams
            }
        }
        
        // dialog was just assigned from super, so this non-null assertion holds here.
        return dialog!!
    }



}
