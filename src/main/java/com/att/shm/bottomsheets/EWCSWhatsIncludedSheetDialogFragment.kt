/*
 * Builds a full-height bottom sheet that describes equipment, taking a display model string and a
 * boolean flag from the arguments set by newInstance. onViewCreated fills four expandable
 * sections; the first holds three tiles, and the image and label of its first tile depend on the
 * flag. That first section opens by itself after 200 ms, while the other three start closed. Each
 * section header toggles its own container on tap and rewrites its content description through
 * updateAccessibility, which also asks Utility to announce the sub row when a section opens.
 * onCreateDialog makes the shown sheet expanded, not draggable and as tall as the screen.
 */
package com.att.shm.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.FragmentEwcsWhatsIncludedBinding
import com.att.shm.helpers.Utility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Prefix inside message_6291 that getSpannedString makes bold; if the message lacks it, no span is
 * set.
 */
private const val WARNING = "WARNING:"

class EWCSWhatsIncludedSheetDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentEwcsWhatsIncludedBinding

    companion object {
        const val ARG_PARAM1 = "ARG_PARAM1"
        const val ARG_PARAM2 = "ARG_PARAM2"

        /**
         * Create the sheet through this factory: onViewCreated reads both values through
         * requireArguments, which throws when no arguments bundle was set.
         */
        fun newInstance(displayModel: String, is4971Extender: Boolean) =
            EWCSWhatsIncludedSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, displayModel)
                    putBoolean(ARG_PARAM2, is4971Extender)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss the sheet when it is recreated from a saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // setStyle has to run before the dialog is built in onCreateDialog for this theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyleBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the dialog attaches
        // it.
        binding = FragmentEwcsWhatsIncludedBinding.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()

        // A missing ARG_PARAM1 yields null, which String.format writes into the message as the
        // text "null".
        val formattedDisplayModel = bundle.getString(ARG_PARAM1)
        binding.ilWhatsIncludedExpandableView.tvMessage.text =
            String.format(getString(R.string.message_5826), formattedDisplayModel)


        // getBoolean returns false when the key is absent, which selects the booster image here
        // and label_5783 below.
        var is4971Extender = bundle.getBoolean(ARG_PARAM2)
        binding.ilWhatsIncludedExpandableView.ilTile1.ivWhatsIncluded.background =
            Utility.getInstance().getDrawableWrapper(
                App.getAppContext(),
                if (is4971Extender) R.drawable.mt_equipment_4971 else R.drawable.mt_equipment_allfi_booster
            )

        // Starts with the expanded hint, matching the delayed expandNoAnimate below that opens
        // this section. The other three sections start with the closed hint.
        binding.ilWhatsIncludedExpandableView.rlWhatsIncludedContainer.contentDescription =
            App.getAppContext().getString(com.att.shm.R.string.header_4722) + " " + App.getAppContext()
                .getString(com.att.shm.R.string.cd_action_hint_toggle_expanded)
        // A tap on a closed container expands it with animation, sets the expanded hint and
        // announces its sub row. A tap on an open container closes it and sets the closed hint.
        // The specs, return policy and warning sections below repeat this pattern with their own
        // titles.
        binding.ilWhatsIncludedExpandableView.rlWhatsIncludedContainer.setOnClickListener {
            if (!binding.ilWhatsIncludedExpandableView.elWhatsIncludedContainer.isExpanded) {
                binding.ilWhatsIncludedExpandableView.elWhatsIncludedContainer.expand()
                updateAccessibility(
                    binding.ilWhatsIncludedExpandableView.rlWhatsIncludedContainer,
                    binding.ilWhatsIncludedExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_4722), true
                )
            } else {
                binding.ilWhatsIncludedExpandableView.elWhatsIncludedContainer.close()
                updateAccessibility(
                    binding.ilWhatsIncludedExpandableView.rlWhatsIncludedContainer,
                    binding.ilWhatsIncludedExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_4722), false
                )
            }
        }
        // Expand the what's-included section after a short delay.
        binding.ilWhatsIncludedExpandableView.elWhatsIncludedContainer.postDelayed(
            {
                // Opens without animation and does not call updateAccessibility, so the header
                // keeps the expanded hint set above.
                binding.ilWhatsIncludedExpandableView.elWhatsIncludedContainer.expandNoAnimate()
            },
            200L
        )

        binding.ilWhatsIncludedExpandableView.ilTile1.tvWhatsIncluded.text =
            App.getAppContext().getString(
                if (is4971Extender) com.att.shm.R.string.label_4186
                else com.att.shm.R.string.label_5783
            )

        binding.ilWhatsIncludedExpandableView.ilTile2.ivWhatsIncluded.background =
            Utility.getInstance().getDrawableWrapper(
                App.getAppContext(),
                com.att.shm.R.drawable.mt_equipment_4971_power
            )
        binding.ilWhatsIncludedExpandableView.ilTile2.tvWhatsIncluded.text =
            App.getAppContext().getString(com.att.shm.R.string.label_207)
        binding.ilWhatsIncludedExpandableView.ilTile3.ivWhatsIncluded.background =
            Utility.getInstance().getDrawableWrapper(
                App.getAppContext(), com.att.shm.R.drawable.mt_equipment_4971_ethernet
            )
        binding.ilWhatsIncludedExpandableView.ilTile3.tvWhatsIncluded.text =
            App.getAppContext().getString(com.att.shm.R.string.label_4861)

        // Makes the WARNING: prefix bold inside the warning message shown in the fourth section.
        binding.ilWarningExpandableView.tvMessage.text = getSpannedString(
            App.getAppContext().getString(com.att.shm.R.string.message_6291),
            WARNING, StyleSpan(Typeface.BOLD)

        )

        // The sheet header shows header_4722, and its close X dismisses the sheet.
        binding.hcLayout.getTitle()
            .setText(App.getAppContext().getString(com.att.shm.R.string.header_4722))
        binding.hcLayout.getLeftCloseX().setOnClickListener {
            dismiss()
        }

        // Sets the closed hint on the specs header before any tap, since this section starts
        // closed.
        updateAccessibility(
            binding.ilSpecsExpandableView.rlWhatsIncludedContainer,
            binding.ilSpecsExpandableView.rlWhatsIncludedSubRowContainer,
            App.getAppContext().getString(com.att.shm.R.string.header_6288),
            false
        )
        binding.ilSpecsExpandableView.rlWhatsIncludedContainer.setOnClickListener {
            if (!binding.ilSpecsExpandableView.elWhatsIncludedContainer.isExpanded) {
                binding.ilSpecsExpandableView.elWhatsIncludedContainer.expand()
                updateAccessibility(
                    binding.ilSpecsExpandableView.rlWhatsIncludedContainer,
                    binding.ilSpecsExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_6288), true
                )
            } else {
                binding.ilSpecsExpandableView.elWhatsIncludedContainer.close()
                updateAccessibility(
                    binding.ilSpecsExpandableView.rlWhatsIncludedContainer,
                    binding.ilSpecsExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_6288), false
                )
            }
        }

        updateAccessibility(
            binding.ilReturnPolicyExpandableView.rlWhatsIncludedContainer,
            binding.ilReturnPolicyExpandableView.rlWhatsIncludedSubRowContainer,
            App.getAppContext().getString(com.att.shm.R.string.header_4727),
            false
        )
        binding.ilReturnPolicyExpandableView.rlWhatsIncludedContainer.setOnClickListener {
            if (!binding.ilReturnPolicyExpandableView.elWhatsIncludedContainer.isExpanded) {
                binding.ilReturnPolicyExpandableView.elWhatsIncludedContainer.expand()
                updateAccessibility(
                    binding.ilReturnPolicyExpandableView.rlWhatsIncludedContainer,
                    binding.ilReturnPolicyExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_4727), true
                )
            } else {
                binding.ilReturnPolicyExpandableView.elWhatsIncludedContainer.close()
                updateAccessibility(
                    binding.ilReturnPolicyExpandableView.rlWhatsIncludedContainer,
                    binding.ilReturnPolicyExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_4727), false
                )
            }
        }

        updateAccessibility(
            binding.ilWarningExpandableView.rlWhatsIncludedContainer,
            binding.ilWarningExpandableView.rlWhatsIncludedSubRowContainer,
            App.getAppContext().getString(com.att.shm.R.string.header_6289),
            false
        )
        binding.ilWarningExpandableView.rlWhatsIncludedContainer.setOnClickListener {
            if (!binding.ilWarningExpandableView.elWhatsIncludedContainer.isExpanded) {
                binding.ilWarningExpandableView.elWhatsIncludedContainer.expand()
                updateAccessibility(
                    binding.ilWarningExpandableView.rlWhatsIncludedContainer,
                    binding.ilWarningExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_6289), true
                )
            } else {
                binding.ilWarningExpandableView.elWhatsIncludedContainer.close()
                updateAccessibility(
                    binding.ilWarningExpandableView.rlWhatsIncludedContainer,
                    binding.ilWarningExpandableView.rlWhatsIncludedSubRowContainer,
                    App.getAppContext()
                        .getString(com.att.shm.R.string.header_6289), false
                )
            }

        }
    }

    /**
     * Styles only the first occurrence of stringToApplySpan; indexOf returns -1 when it is absent,
     * and the string then comes back unstyled. For "WARNING: text" and "WARNING:", the span covers
     * indices 0 to 8. SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the prefix would
     * take the style too.
     */
    private fun getSpannedString(
        fullString: String,
        stringToApplySpan: String,
        styleSpan: Any
    ): SpannableString {
        val spannableText = SpannableString(fullString)
        val startIndex = fullString.indexOf(stringToApplySpan)
        val endIndex = startIndex + stringToApplySpan.length
        if (startIndex != -1 && endIndex != -1) {
            spannableText.setSpan(
                styleSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spannableText
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing happens when the dialog is shown, after the fragment's view sits inside the
        // design_bottom_sheet container. If that container is not found, the sheet keeps its
        // default behavior.
        dialog.setOnShowListener { di: DialogInterface? ->
            val bottomSheetInternal = dialog
                .findViewById<FrameLayout>(com.att.shm.R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                val params = bottomSheetInternal.layoutParams
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
                // Expanded and not draggable, so the sheet cannot be dragged down; the header
                // close X dismisses it.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setDraggable(false)
                // Uses the full display height in pixels from the application context's display
                // metrics; reassigning layoutParams applies the new height.
                params.height = App.getAppContext().resources.displayMetrics.heightPixels
                bottomSheetInternal.layoutParams = params
            }
        }
        return dialog
    }

    /**
     * The flag tells whether the section has just opened. True appends the expanded hint and
     * announces the sub row; false appends the closed hint and announces nothing. A null header
     * view only skips the description update.
     */
    private fun updateAccessibility(
        rlWhatsIncludedContainer: View?,
        rlWhatsIncludedSubRowContainer: View?,
        contentTitle: String,
        boolean: Boolean
    ) {
        if (boolean) {
            if (rlWhatsIncludedContainer != null) {
                rlWhatsIncludedContainer.contentDescription = contentTitle + " " +
                        App.getAppContext()
                            .getString(com.att.shm.R.string.cd_action_hint_toggle_expanded)
            }
            readOut(rlWhatsIncludedSubRowContainer)
        } else {

            if (rlWhatsIncludedContainer != null) {
                rlWhatsIncludedContainer.contentDescription = contentTitle + " " +
                        App.getAppContext()
                            .getString(com.att.shm.R.string.cd_action_hint_toggle_closed)
            }
        }
    }

    private fun readOut(view: View?) {
        // Hands the sub row to Utility.setAccessibility with no custom text and a 100 ms delay,
        // right after the expand call has started.
        Utility.getInstance().setAccessibility(
            App.getAppContext(),
            listOf(view),  // Pass your list of relevant views
            null,  // Not needed in this case
            100L,  // 100-millisecond delay
            false,
            true
        )
    }
}
