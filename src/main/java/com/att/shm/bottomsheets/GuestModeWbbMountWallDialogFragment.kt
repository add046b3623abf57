/*
 * Shows a bottom sheet whose header contains a placeholder character, then moves a separate step
 * badge so it sits on top of that character. newInstance is the only factory. The platform calls
 * onCreate, then onCreateView, then onViewCreated, and onCreateView must set binding before
 * onViewCreated reads it. If the sheet is restored from saved state, it dismisses itself straight
 * away.
 */
package com.att.shm.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.BottomsheetWbbMountWallBinding
import com.att.shm.helpers.Utility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Guest Mode - Mount WBB on a Wall
 *
 */
class GuestModeWbbMountWallDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, and reading it before then throws.
     */
    private lateinit var binding: BottomsheetWbbMountWallBinding

    companion object{

        /**
         * Static method to get an instance of the GuestModeWbbMountWallDialogFragment class
         *
         */
        @JvmStatic
        fun newInstance(): GuestModeWbbMountWallDialogFragment {
            return GuestModeWbbMountWallDialogFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment is being recreated, so the sheet closes instead of
        // showing again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // setStyle has to run before the dialog is built, which is why it sits here and not in a
        // later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetWbbMountWallBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnNext.apply {
            setOnClickListener(this@GuestModeWbbMountWallDialogFragment)
        }
        // The placeholder plus two spaces is substituted into the header format. Its position in
        // the result is found below so the step badge can be placed on it.
        binding.tvHeader.text = String.format(getString(R.string.header_5740), getString(R.string.unicode_a)+"  ")
        binding.tvStep.text = getString(R.string.rg_self_install_step_3)
        binding.tvStep.background = Utility.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_turq)
        // post waits until the TextView has been laid out, because its layout is null before that
        // and the offset lookups below need it.
        binding.tvHeader.post {
            val layout = binding.tvHeader.layout
            // indexOf returns the first occurrence, so the badge is aligned to the earliest place
            // the placeholder appears.
            val index = binding.tvHeader.text.toString().indexOf(getString(R.string.unicode_a))
            val lineForOffset = layout.getLineForOffset(index)
            // The badge moves left by getPixelFromDp(3) when the character starts its line (x of
            // 0), and by getPixelFromDp(5) otherwise. For example, a character at x=120 with
            // getPixelFromDp(5) returning 10 gives 110.
            val horizontalOffset = layout.getPrimaryHorizontal(index).toInt() - if(layout.getPrimaryHorizontal(index).toInt() == 0) Utility.getInstance().getPixelFromDp(App.getAppContext(),3) else Utility.getInstance().getPixelFromDp(App.getAppContext(),5)
            // Uses the top of the line that holds the character, so the badge stays aligned even
            // when the header wraps onto more lines.
            val verticalOffset = layout.getLineTop(lineForOffset)
            // Uses translation, not layout params, so the badge shifts from its laid-out spot
            // without another layout pass.
            binding.tvStep.translationY = verticalOffset.toFloat()
            binding.tvStep.translationX = horizontalOffset.toFloat()

            // The spoken text is the header with its last character dropped, then a space and the
            // step label.
            Utility.getInstance().setAccessibility(
                App.getAppContext(),
                listOf(binding.tvHeader),
                (binding.tvHeader.text as String).substring(0,  binding.tvHeader.text.length-1)+" "+ getString(
                    R.string.rg_self_install_step_3),
                100,true, true, true)
        }

    }

    override fun onClick(view: View?) {
    }


}
