/*
 * Shows an ethernet-step bottom sheet whose header embeds a marker character. Once the header is
 * laid out, a step badge is positioned over that marker, and the header is then announced. onClick
 * does nothing, so no clicks are handled.
 */
package com.att.shm.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.BottomsheetWbbEthernetBinding
import com.att.shm.helpers.Utility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GuestModeWbbEthernetDialogFragment() : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: BottomsheetWbbEthernetBinding;
    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetWbbEthernetBinding.inflate(inflater);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Puts the unicode_a marker plus two spaces into header_5743. The badge is later
            // placed at that marker's position.
            tvHeader.text = String.format(getString(R.string.header_5743), getString(R.string.unicode_a) + "  ")
            tvStep.text = getString(R.string.rg_self_install_step_4);
            tvStep.setBackground(Utility.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_orange))
            // Deferred with post because getLayout returns null until the TextView has been laid
            // out.
            tvHeader.post {
                val layout = tvHeader.getLayout()
                val index = tvHeader.text.toString().indexOf(getString(R.string.unicode_a))
                val line = layout.getLineForOffset(index);
                val pixel = layout.getPrimaryHorizontal(index).toInt();
                // Shifts the badge left of the marker, by 3 dp when the marker starts a line
                // (pixel 0) and by 5 dp otherwise; e.g. a marker at 200 px with 5 dp equal to 10
                // px gives translationX 190.
                val leftMargin = pixel - (if (pixel == 0) Utility.getInstance().getPixelFromDp(App.getAppContext(), 3) else Utility.getInstance().getPixelFromDp(App.getAppContext(), 5));
                // Uses the top of the line holding the marker as translationY, so the badge lines
                // up with that line vertically.
                val point = layout.getLineTop(line);
                tvStep.setTranslationY(point.toFloat());
                tvStep.setTranslationX(leftMargin.toFloat());
                // Announces the full header text after 100 ms, once the badge has been positioned.
                Utility.getInstance().setAccessibility(App.getAppContext(), listOf(tvHeader), tvHeader.text as String, 100, true, true,true);
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): GuestModeWbbEthernetDialogFragment {
            return GuestModeWbbEthernetDialogFragment()
        }
    }

}
