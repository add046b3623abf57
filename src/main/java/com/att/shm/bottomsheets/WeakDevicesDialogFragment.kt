/*
 * Shows a bottom sheet listing weak-connectivity devices from the list given to the constructor.
 * setupDialog fills the layout, binds that list to a RecyclerView through WifiWeakDevicesAdapter,
 * and then sizes and expands the sheet once it is shown, which is also when bottomSheetBehavior is
 * first set.
 */
package com.att.shm.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.shm.R
import com.att.shm.adapters.WifiWeakDevicesAdapter
import com.att.shm.application.App
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.TreyHeader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * listener holds the devices to show; the same list goes to the adapter and is returned by
 * getItems.
 */
class WeakDevicesDialogFragment constructor(var listener: ArrayList<AppRefreshDevicesPojo>) : BottomSheetDialogFragment() {

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * The no-argument constructor, used when the framework recreates the fragment, starts with an
     * empty device list.
     */
    constructor() : this(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment was recreated with the empty list from the
        // no-argument constructor, so it dismisses itself instead of showing an empty sheet.
        if(savedInstanceState!=null)
            dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val dlg = dialog as? BottomSheetDialog
        dlg?.apply {
            setContentView(R.layout.dialog_choose_weak)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            findViewById<View>(R.id.tvListMess)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvListHead)?.text = getString(R.string.message_6820)
            (findViewById<TreyHeader>(R.id.trey)?.leftCloseX as ImageView).setOnClickListener {
                this@WeakDevicesDialogFragment.dismiss()
            }
            val rv = findViewById<RecyclerView>(R.id.rvAccountList)
            rv?.layoutManager = LinearLayoutManager(this@WeakDevicesDialogFragment.context)
            rv?.adapter = WifiWeakDevicesAdapter(listener)
            // Runs only after the dialog is shown, when the design_bottom_sheet container is
            // looked up and its height and state are changed.
            setOnShowListener { _->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheetInternal?.let { bottomSheet ->
                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    val adapterItemsCount = rv?.adapter?.itemCount!!
                    // With more than three devices the sheet height is fixed at display height
                    // minus 80dp, so the list scrolls inside it; a 2000px display with 80dp as
                    // 200px gives 1800px. With three or fewer the sheet keeps its own height.
                    if(adapterItemsCount > 3){
                        // displays the available weak connectivity devices in scrolled area
                        val displayMetrics = DisplayMetrics()
                        requireActivity().windowManager.defaultDisplay
                            .getMetrics(displayMetrics)
                        val height = displayMetrics.heightPixels

                        val layoutParams = bottomSheet.layoutParams
                        layoutParams.height = height - Utility.instance.getPixelFromDp(App.getAppContext(), 80)
                        bottomSheet.layoutParams = layoutParams
                    }
                    // The expanded state is set in both cases, so the sheet opens fully rather
                    // than at its collapsed height.
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.Theme_NoNavigationBar

    companion object {
        @JvmStatic
        fun newInstance(listener: ArrayList<AppRefreshDevicesPojo>) = WeakDevicesDialogFragment(listener)
    }

    fun getItems() = listener
}
