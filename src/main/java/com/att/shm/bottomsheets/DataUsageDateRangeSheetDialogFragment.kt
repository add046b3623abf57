/*
 * Shows a bottom sheet of seven day tiles for choosing a data-usage date selection, keeping all
 * selection state in the shared DataUsageUtility singleton. Taps change the singleton's temporary
 * list. The link button copies that list into the committed list, locks the sheet and waits for
 * the utility's success or failure callback, or its already-refreshed flag. The sheet then formats
 * the range text and dismisses. The left action and the last-24-hours button close the sheet
 * without committing. On destroy, the range text is compared with its value at creation, and the
 * parent DataUsageFragment is told to refresh its label when it differs.
 */
package com.att.shm.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.DataUsageDateRangeBottomSheetDialogFragmentBinding
import com.att.shm.fragments.DataUsageFragment
import com.att.shm.helpers.DataUsageDateRange
import com.att.shm.helpers.DataUsageUtility
import com.att.shm.helpers.DateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DataUsageDateRangeSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DataUsageDateRangeBottomSheetDialogFragmentBinding
    /**
     * Read once, when the fragment is constructed. Tiles are filled from indices 0 to 6 of this
     * list, so it needs at least seven entries for the labels to be set.
     */
    private val dataUsageDateRangeList: ArrayList<DataUsageDateRange> =
        DataUsageUtility.getInstance().dataUsageDateRangeList
    /**
     * Counts taps in the current selection cycle and runs 1, 2, then back to 1. It starts at 0, or
     * is restored from the size of the temporary list when the view is created.
     */
    private var counter = 0
    /**
     * Both of these stay null until onCreateDialog and the show listener set them, so the safe
     * calls made before that point do nothing.
     */
    private var sheetDialog: Dialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Snapshot of the range text at construction, which onDestroy compares against to decide
     * whether the parent must redraw.
     */
    private var lastSelectedDateRangeValue: String? =
        DataUsageUtility.getInstance().startDateRangeToEndDateRangeValue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated from saved state is dismissed at once, so the sheet never reappears
        // after recreation.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // setStyle only affects dialogs created afterwards, so it must run here, before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataUsageDateRangeBottomSheetDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thLayout.setLeftActionText(getString(R.string.cta_22))
        binding.thLayout.setLinkText(getString(R.string.cta_77))
        binding.thLayout.title.text = getString(R.string.header_6470)

        // Starts the editing list from the last committed selection, so reopening the sheet shows
        // the applied days as selected.
        if (DataUsageUtility.getInstance().dataUsageDateSelectedRangeList.isNotEmpty()) {
            DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList =
                DataUsageUtility.getInstance().dataUsageDateSelectedRangeList
        }

        binding.thLayout.leftActionText.setOnClickListener {
            // Closing is ignored while the link button is waiting, so the refresh started by apply
            // is not cut off by this button.
            if (!binding.thLayout.linkButton.isWaiting) {
                dismissDialogue()
            }
        }

        DataUsageUtility.getInstance().startExecute(7)

        // The callbacks are assigned before the flag is checked. If the refresh already finished,
        // resetGesture runs now; otherwise the success callback runs it, and a failure clears
        // everything through selectedLast24Hours.
        binding.thLayout.linkButton.setOnClickListener {
            DataUsageUtility.getInstance().dataUsageDateSelectedRangeList =
                DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList
            binding.thLayout.linkButton.setWait(true)
            bottomSheetBehavior?.isDraggable = false
            sheetDialog?.setCanceledOnTouchOutside(false)

            DataUsageUtility.getInstance().successCallback = { resetGesture() }
            DataUsageUtility.getInstance().failureCallback = { selectedLast24Hours() }
            if (DataUsageUtility.getInstance().is7dayDataRefreshed) {
                resetGesture()
            }
        }

        if (!dataUsageDateRangeList.isEmpty()) {
            // A size above 6 means at least seven entries. With fewer, the tiles keep their layout
            // defaults.
            if (dataUsageDateRangeList.size > 6) {
                binding.ilDateRangeTile1.tvDay.text = dataUsageDateRangeList[DAY1].displayWeekDay
                binding.ilDateRangeTile1.tvDate.text = dataUsageDateRangeList[DAY1].displayDate

                binding.ilDateRangeTile2.tvDay.text = dataUsageDateRangeList[DAY2].displayWeekDay
                binding.ilDateRangeTile2.tvDate.text = dataUsageDateRangeList[DAY2].displayDate

                binding.ilDateRangeTile3.tvDay.text = dataUsageDateRangeList[DAY3].displayWeekDay
                binding.ilDateRangeTile3.tvDate.text = dataUsageDateRangeList[DAY3].displayDate

                binding.ilDateRangeTile4.tvDay.text = dataUsageDateRangeList[DAY4].displayWeekDay
                binding.ilDateRangeTile4.tvDate.text = dataUsageDateRangeList[DAY4].displayDate

                binding.ilDateRangeTile5.tvDay.text = dataUsageDateRangeList[DAY5].displayWeekDay
                binding.ilDateRangeTile5.tvDate.text = dataUsageDateRangeList[DAY5].displayDate

                binding.ilDateRangeTile6.tvDay.text = dataUsageDateRangeList[DAY6].displayWeekDay
                binding.ilDateRangeTile6.tvDate.text = dataUsageDateRangeList[DAY6].displayDate

                binding.ilDateRangeTile7.tvDay.text = dataUsageDateRangeList[DAY7].displayWeekDay
                binding.ilDateRangeTile7.tvDate.text = dataUsageDateRangeList[DAY7].displayDate
            }
        }

        // Marks tiles for entries already in the temporary list. No tile has been cleared yet, so
        // the marks add to the layout's initial state.
        updateSelectedDateRange()

        // One saved entry restores counter 1, and two or more restore 2. With 2, the next tap
        // raises it to 3, passes false to the utility, and wraps back to 1.
        if (DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList.isNotEmpty()) {
            counter =
                if (DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList.size >= 2) 2 else 1
        }

        binding.ilDateRangeTile1.root.setOnClickListener { updateSelection(DAY1) }
        binding.ilDateRangeTile2.root.setOnClickListener { updateSelection(DAY2) }
        binding.ilDateRangeTile3.root.setOnClickListener { updateSelection(DAY3) }
        binding.ilDateRangeTile4.root.setOnClickListener { updateSelection(DAY4) }
        binding.ilDateRangeTile5.root.setOnClickListener { updateSelection(DAY5) }
        binding.ilDateRangeTile6.root.setOnClickListener { updateSelection(DAY6) }
        binding.ilDateRangeTile7.root.setOnClickListener { updateSelection(DAY7) }
        binding.lbShowLast24Hour.setOnClickListener {
            if (!binding.thLayout.linkButton.isWaiting) {
                selectedLast24Hours()
            }
        }

        // Scrolls the day strip to its right end. If layout has not happened yet, the listener
        // waits for the first layout change and removes itself, so the scroll happens only once.
        if (binding.hsvContainer.isLaidOut && !binding.hsvContainer.isLayoutRequested) {
            binding.hsvContainer.fullScroll(View.FOCUS_RIGHT)
        } else {
            binding.hsvContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.hsvContainer.fullScroll(View.FOCUS_RIGHT)
                }
            })
        }
    }

    /**
     * Clears the temporary list, the committed list and the range text, then closes. Unless the
     * text was already empty, onDestroy then sees a change and notifies the parent.
     */
    private fun selectedLast24Hours() {
        DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList = ArrayList()
        DataUsageUtility.getInstance().dataUsageDateSelectedRangeList = ArrayList()
        DataUsageUtility.getInstance().startDateRangeToEndDateRangeValue = ""
        dismissDialogue()
    }

    /**
     * Drops the callbacks so the utility cannot reach this fragment's binding after the view is
     * gone. It also discards any taps that were never applied.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DataUsageUtility.getInstance().successCallback = null
        DataUsageUtility.getInstance().failureCallback = null
        DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList = ArrayList()
    }

    /**
     * Undoes the lock set by the apply tap, then hands off to the formatting step, which locks the
     * sheet again just before dismissing.
     */
    private fun resetGesture() {
        binding.thLayout.linkButton.setWait(false)
        bottomSheetBehavior?.isDraggable = true
        sheetDialog?.setCanceledOnTouchOutside(true)
        dismissAndRenderWeekDateRangeSelection()
    }

    private fun dismissAndRenderWeekDateRangeSelection() {
        sheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetBehavior?.isDraggable = false
        // With one entry, the text uses the full weekday pattern. With more, only the first and
        // last entries are formatted, with abbreviated weekdays joined by " - ", so a three-entry
        // list ignores the middle day. An empty list leaves the text unchanged.
        val tempList = DataUsageUtility.getInstance().dataUsageDateSelectedRangeList

        if (tempList.isNotEmpty()) {
            if (tempList.size == 1) {
                DataUsageUtility.getInstance().startDateRangeToEndDateRangeValue =
                    DateUtils.getFormattedDateWithDaysName(
                        true,
                        true,
                        "EEEE, MMM dd",
                        "MMM dd",
                        tempList.first().date
                    )
            } else {
                DataUsageUtility.getInstance().startDateRangeToEndDateRangeValue =
                    DateUtils.getFormattedDateWithDaysName(
                        true,
                        true,
                        "E, MMM dd",
                        "MMM dd",
                        tempList.first().date
                    ) + " - " + DateUtils.getFormattedDateWithDaysName(
                        true,
                        true,
                        "E, MMM dd",
                        "MMM dd",
                        tempList.last().date
                    )
            }
        }

        dismissDialogue()
    }

    private fun dismissDialogue() {
        // Calling dismiss after the state has been saved throws IllegalStateException, so in that
        // case the call is skipped.
        if (!isStateSaved) dismiss()
    }

    /**
     * Ignored while apply is waiting. Re-tapping the only selected day returns early, leaving both
     * the counter and the tiles untouched.
     */
    private fun updateSelection(index: Int) {
        if (!binding.thLayout.linkButton.isWaiting) {
            if (DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList.size == 1) {
                val tempList = DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList.filter {
                    it.index == index
                }.toList()

                if (tempList.isNotEmpty()) {
                    return
                }
            }

            // The first two taps of a cycle pass true to the utility and the third passes false.
            // For example, counter 2 becomes 3 and passes false, then the reset below sets it back
            // to 1.
            counter++

            DataUsageUtility.getInstance().updateSelectedDataUsageDateRangeList(
                counter <= 2,
                dataUsageDateRangeList[index]
            )

            resetCounterAndDaysSelectionIfOddClick()
            updateSelectedDateRange()
            // Any accepted tap enables apply, even when the selection ends up matching the
            // committed one.
            binding.thLayout.linkButton.setEnabled(true)
        }
    }

    /**
     * Only ever sets tiles to selected, so callers must clear every tile first. Indices outside 0
     * to 6 match no tile and are skipped.
     */
    private fun updateSelectedDateRange() {
        DataUsageUtility.getInstance().tempDataUsageDateSelectedRangeList.forEach { it ->
            when (it.index) {
                0 -> binding.ilDateRangeTile1.root.isSelected = true
                1 -> binding.ilDateRangeTile2.root.isSelected = true
                2 -> binding.ilDateRangeTile3.root.isSelected = true
                3 -> binding.ilDateRangeTile4.root.isSelected = true
                4 -> binding.ilDateRangeTile5.root.isSelected = true
                5 -> binding.ilDateRangeTile6.root.isSelected = true
                6 -> binding.ilDateRangeTile7.root.isSelected = true
            }
        }
    }

    private fun resetCounterAndDaysSelectionIfOddClick() {
        // Wraps the third tap of a cycle back to 1, so a new selection cycle begins.
        if (counter > 2) {
            counter = 1
        }

        // Reset all days selection
        binding.ilDateRangeTile1.root.isSelected = false
        binding.ilDateRangeTile2.root.isSelected = false
        binding.ilDateRangeTile3.root.isSelected = false
        binding.ilDateRangeTile4.root.isSelected = false
        binding.ilDateRangeTile5.root.isSelected = false
        binding.ilDateRangeTile6.root.isSelected = false
        binding.ilDateRangeTile7.root.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The parent is notified only when this sheet is hosted as a child of DataUsageFragment.
        // Otherwise the safe cast yields null and nothing happens.
        if (DataUsageUtility.getInstance().startDateRangeToEndDateRangeValue != lastSelectedDateRangeValue) {
            (parentFragment as? DataUsageFragment)?.updateDateRangeSelectedText(300L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept so the apply flow can toggle cancel-on-outside-touch while a refresh is pending.
        sheetDialog = super.onCreateDialog(savedInstanceState)
        sheetDialog?.setOnShowListener { _ ->
            val bottomSheet =
                sheetDialog?.findViewById<View?>(R.id.design_bottom_sheet) as? FrameLayout

            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                // The height is 40 percent of the screen height. For example, a 2400 px display
                // gives a sheet 960 px tall.
                layoutParams.height =
                    (App.getAppContext().resources.displayMetrics.heightPixels * 0.40).toInt()
                bottomSheet.layoutParams = layoutParams
            }
        }
        return sheetDialog!!
    }

    companion object {
        const val ARG_PARAM1 = "ARG_PARAM1"

        fun newInstance(): DataUsageDateRangeSheetDialogFragment {
            return DataUsageDateRangeSheetDialogFragment()
        }

        /**
         * DATE CONSTANTS
         */
        const val DAY1 = 0
        /**
         * Tile n maps to list index n minus 1. updateSelectedDateRange matches the same literal
         * values 0 to 6.
         */
        const val DAY2 = 1
        const val DAY3 = 2
        const val DAY4 = 3
        const val DAY5 = 4
        const val DAY6 = 5
        const val DAY7 = 6
    }
}
