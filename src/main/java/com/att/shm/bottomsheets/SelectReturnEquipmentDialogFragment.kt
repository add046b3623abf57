/*
 * Shows a bottom sheet listing return equipment items in a RecyclerView, with a Cancel action and
 * a Save link in the header. The list given to the constructor feeds SelectedDevicesAdapter, which
 * also receives the Save link. Save reads the chosen list from the link's tag into data, dismisses
 * the sheet and tells the fragment tagged RETURN_EQUIPMENT_SELECTION to refresh. When shown, the
 * sheet is expanded and, for more than three items, sized to nearly the full screen height.
 */
package com.att.shm.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.att.newco.core.pojo.ForYouCardExpandedListStyleListItem
import com.att.shm.R
import com.att.shm.adapters.SelectedDevicesAdapter
import com.att.shm.application.App
import com.att.shm.fragments.foryou.ReturnEquipmentsCardFragment
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.LinkButton
import com.att.shm.userInterfaceElements.TreyHeader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * listener holds the items to show, not a callback; it goes straight into the constructor and is
 * not stored in the arguments Bundle.
 */
class SelectReturnEquipmentDialogFragment(
    var listener: ArrayList<ForYouCardExpandedListStyleListItem> = ArrayList()
) : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(listener: ArrayList<ForYouCardExpandedListStyleListItem>):SelectReturnEquipmentDialogFragment {
            return SelectReturnEquipmentDialogFragment(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss when the fragment is being restored from saved state
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }
    private var bottomSheetBehavior:BottomSheetBehavior<FrameLayout>? = null
    private lateinit var link: LinkButton
    /**
     * Set only when Save is tapped; reading it earlier throws because it is lateinit.
     */
    lateinit var data:ArrayList<ForYouCardExpandedListStyleListItem>
        private set

    /**
     * Returns the constructor list itself, not a copy.
     */
    val items:ArrayList<ForYouCardExpandedListStyleListItem>
        public get() = listener

    override fun setupDialog(dialog: Dialog, style: Int) {
        (dialog as? BottomSheetDialog)?.run {
            setContentView(R.layout.dialog_choose_extenders)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            findViewById<TreyHeader>(R.id.trey)?.run {
                /* Cancel Left Trey Action */
                getLeftActionText(R.string.cancel)?.run {
                    setOnClickListener {
                        this@SelectReturnEquipmentDialogFragment.dismiss()
                    }
                }
                /* Right Trey Action */
                link = getLinkButton(R.string.generic_save) as LinkButton
                link.setOnClickListener {
                    // The chosen items come from the clicked link's tag, not from listener, so
                    // whatever sets that tag decides what data holds.
                    val viewTag = it.getTag()
                    data = viewTag as ArrayList<ForYouCardExpandedListStyleListItem>
                    this@SelectReturnEquipmentDialogFragment.dismiss()
                    // The host fragment is found by tag through the activity's fragment manager
                    // after dismiss has been requested.
                    val fragment: Fragment? =
                        activity?.supportFragmentManager?.findFragmentByTag("RETURN_EQUIPMENT_SELECTION")
                    (fragment as ReturnEquipmentsCardFragment).refreshUserInterface(200)
                }
                link.isEnabled = false
            }
            findViewById<RecyclerView>(R.id.rvAccountList)?.let {
                    it.layoutManager = LinearLayoutManager(this@SelectReturnEquipmentDialogFragment.context)
                    it.adapter = SelectedDevicesAdapter(listener,link)
                }

            dialog.setOnShowListener { _ ->
                val d = dialog as BottomSheetDialog
                val bottomSheet: FrameLayout? = d.findViewById(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    bottomSheetBehavior = BottomSheetBehavior.from(it)
					var view = findViewById<RecyclerView>(R.id.rvAccountList)
                    var itemCount = view?.adapter?.itemCount
                    var count = itemCount!!.toInt()
                    // Example: with 4 items, if getPixelFromDp returns 240 for 80 on a 2400 px
                    // tall display, the sheet is set to 2160 px; with 3 or fewer it keeps its
                    // layout height.
                    if(view!= null && count>3){
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics);
                    val height: Int = displayMetrics.heightPixels -Utility.instance.
                    getPixelFromDp(App.getAppContext(), 80);
                    val layoutParams: ViewGroup.LayoutParams = it.getLayoutParams()
                    layoutParams.height = height
                    it.setLayoutParams(layoutParams)}
                    // Expanded on every show, whatever the item count, so the sheet does not open
                    // collapsed at its peek height.
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * BottomSheetDialogFragment builds its dialog with getTheme(), so this theme is used in place
     * of the one passed to setStyle in onCreate.
     */
    override fun getTheme(): Int {
        return R.style.Theme_NoNavigationBar

    }

}
