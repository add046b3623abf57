/*
 * Shows the Wi-Fi optimization settings from the shared AppSingleton pojo in an expanded bottom
 * sheet, where the user can switch between manual ("customer") and automatic mode, pause or resume
 * optimization, and drag app groups into a new priority order. Each tap first writes the new value
 * into the singleton pojo, records which action it was in three flags, sends an audit tag and
 * starts PostWifiOptimizationStatusTask with this sheet as its callback. When the task reports
 * back, the flags decide whether the views are redrawn for resume, pause or a mode switch. After a
 * save the sheet is dismissed instead. The save listener lives in a companion field that
 * newInstance sets and onDestroy clears.
 */
package com.att.shm.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.att.shm.R
import com.att.shm.adapters.WifiOptimizationAppGroupsListAdapter
import com.att.shm.application.App
import com.att.shm.asynctasks.PostWifiOptimizationStatusTask
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.SecondaryButton
import com.att.shm.userInterfaceElements.TreyHeader
import com.att.shm.userInterfaceElements.UtilityButton
import com.att.shm.userInterfaceElements.base.ButtonComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections

class WifiOptimizationBottomSheet(private val appGroupsSaveListener: AppGroupsSaveListener? = null) :
    BottomSheetDialogFragment(),
    View.OnClickListener,
    View.OnTouchListener,
    PostWifiOptimizationStatusTask.IPostWifiOptimizationStatusCallback {
    /**
     * Assigned at the start of setupDialog; every later view lookup goes through it.
     */
    private lateinit var alertDialogView: BottomSheetDialog
    /**
     * Assigned only in the show listener, and only when the design_bottom_sheet frame is found, so
     * onTouch needs the dialog to have been shown first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var sbSwitchWifiModeButton: SecondaryButton
    private lateinit var btnResumeWifiOptimization: UtilityButton
    private var ivWifiOptimization: ImageView? = null
    private var tvTreyHeaderTitle: TextView? = null
    private var tvBack: TextView? = null
    private var tvSaveManualMode: ButtonComponent? = null
    private lateinit var tvPauseWifiOptimization: TextView
    private var tvWifiOptimizationMode: TextView? = null
    private var tvWifiOptimizationModeMessage: TextView? = null
    private var rvAppGroupList: RecyclerView? = null
    private var custom_divider_layout: View? = null
    private var llWifiOptCenterUIContainer: RelativeLayout? = null
    /**
     * The three *Tapped flags are written together by processCTAAction and read by
     * onPostWifiOptimizationStatusPostExecute to choose the UI update. At most one of them is true
     * for a given tap.
     */
    private var isSaveTapped = false
    /**
     * True while the pojo's wifiOptimizationModeSetby is "customer"; it decides which way the
     * switch button goes.
     */
    private var isManualMode = false
    private var isPausedTapped = false
    private var isResumedTapped = false
    private var wifiOptimizationAppGroupsListAdapter: WifiOptimizationAppGroupsListAdapter? = null
    /**
     * Refers to the singleton's own list, not a copy.
     */
    private var originalAppGroupsList: ArrayList<String>? = null
    /**
     * The working order that the adapter shows and that drags reorder; the saved order changes
     * only when Save copies it into the singleton.
     */
    private var newAppGroupsList: ArrayList<String> = ArrayList()
    /**
     * Lazy because simpleCallback is declared below it, so a plain initializer would run before
     * simpleCallback is assigned; the first real use comes from setupDialog.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(simpleCallback) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet recreated from saved state is dismissed at once rather than shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme)
    }

    /**
     * The listener lives in the shared companion field, so it is cleared only while it still
     * points at this sheet's listener; a listener set by a later newInstance call is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mListener === appGroupsSaveListener) {
            mListener = null
        }
    }

    /**
     * Builds the whole sheet in the given dialog. It wires the header links, finds the views,
     * builds the list, then sets texts, visibility and colors from the pojo's mode and active
     * flags.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        alertDialogView = dialog as BottomSheetDialog
        alertDialogView.setContentView(R.layout.wifi_optimization_bottom_sheet)
        val header = alertDialogView.findViewById<TreyHeader>(R.id.trey)

        // Taps outside the sheet do not close it.
        alertDialogView.setCanceledOnTouchOutside(false)

        tvSaveManualMode = header!!.linkButton
        tvTreyHeaderTitle = header.getTitle(R.string.header_6784)
        tvSaveManualMode?.setOnClickListener(this)

        tvBack = header.getLeftActionText(R.string.cta_5372)
        tvBack?.setOnClickListener(this)

        // Runs once the dialog is shown, when the design_bottom_sheet frame exists. The sheet is
        // then forced open to its expanded state.
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior = behavior
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // These three lookups use !!, so the layout must contain these ids or setupDialog throws.
        sbSwitchWifiModeButton = alertDialogView.findViewById(R.id.sbSwitchWifiModeButton)!!
        sbSwitchWifiModeButton.setOnClickListener(this)
        btnResumeWifiOptimization = alertDialogView.findViewById(R.id.btnResumeWifiOptimization)!!
        btnResumeWifiOptimization.setOnClickListener(this)
        tvPauseWifiOptimization = alertDialogView.findViewById(R.id.tvPauseWifiOptimization)!!
        tvPauseWifiOptimization.setOnClickListener(this)
        tvWifiOptimizationMode = alertDialogView.findViewById(R.id.tvWifiOptimizationMode)
        tvWifiOptimizationModeMessage = alertDialogView.findViewById(R.id.tvWifiOptimizationModeMessage)
        ivWifiOptimization = alertDialogView.findViewById(R.id.ivWifiOptimization)
        custom_divider_layout = alertDialogView.findViewById(R.id.custom_divider_layout)
        llWifiOptCenterUIContainer = alertDialogView.findViewById(R.id.llWifiOptCenterUIContainer)
        rvAppGroupList = alertDialogView.findViewById(R.id.rvAppGroupList)

        // The list is built before the mode is known; the branch below decides whether it is
        // visible.
        updateWifiOptimizationAppGroupsList(false)

        // With no pojo, the views keep the defaults from the layout.
        if (AppSingleton.getInstance().wifiOptimizationPojo != null) {
            // Only the exact value "customer" means manual mode; any other value, null included,
            // takes the automatic branch.
            if ("customer" == AppSingleton.getInstance().wifiOptimizationPojo.wifiOptimizationModeSetby) {
                isManualMode = true
                tvWifiOptimizationMode!!.setText(R.string.header_6779)
                tvWifiOptimizationModeMessage!!.setText(R.string.message_6778)
                sbSwitchWifiModeButton.setText(R.string.cta_6782)
                rvAppGroupList!!.setVisibility(View.VISIBLE)
                custom_divider_layout!!.setVisibility(View.VISIBLE)
                ivWifiOptimization!!.setVisibility(View.GONE)
            } else {
                isManualMode = false
                rvAppGroupList!!.setVisibility(View.GONE)
                custom_divider_layout!!.setVisibility(View.GONE)
                ivWifiOptimization!!.setVisibility(View.VISIBLE)
                tvWifiOptimizationMode!!.setText(R.string.header_6780)
                tvWifiOptimizationModeMessage!!.setText(R.string.message_6793)
                sbSwitchWifiModeButton.setText(R.string.cta_6781)
            }
            // While paused, only Resume is shown, the mode switch is disabled and both texts use
            // the disabled color.
            if (AppSingleton.getInstance().wifiOptimizationPojo.isWifiOptimizationModeActive) {
                tvPauseWifiOptimization.setVisibility(View.VISIBLE)
                btnResumeWifiOptimization.setVisibility(View.GONE)
                sbSwitchWifiModeButton.setEnabled(true)
                tvWifiOptimizationMode!!.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                tvWifiOptimizationModeMessage!!.setTextColor(App.getAppContext().getColor(R.color.colorTextMediumEmphasis))
            } else {
                tvPauseWifiOptimization.setVisibility(View.GONE)
                sbSwitchWifiModeButton.setEnabled(false)
                btnResumeWifiOptimization.setVisibility(View.VISIBLE)
                tvWifiOptimizationMode!!.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
                tvWifiOptimizationModeMessage!!.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
            }
        }
        if (AppSingleton.getInstance().isWifiPersonalizationLaunchedViaForYou) {
            // The tooltip flag is set after 300 ms on the calling thread's looper.
            Handler().postDelayed({ AppSingleton.getInstance().setWifiPersonalizationToolTip(true) }, 300)
        }
    }

    /**
     * Refills the working list from the singleton's order and gives the RecyclerView a fresh
     * layout manager and adapter, passing isPaused on to the adapter. If the pojo or its list is
     * null, nothing changes and the previous adapter stays. Since every call reloads from the
     * singleton, any unsaved drag order is lost.
     */
    private fun updateWifiOptimizationAppGroupsList(isPaused: Boolean) {
        if (AppSingleton.getInstance().wifiOptimizationPojo != null &&
            AppSingleton.getInstance().wifiOptimizationPojo.customerProfileOrderByGroup != null
        ) {
            originalAppGroupsList = AppSingleton.getInstance().wifiOptimizationPojo.customerProfileOrderByGroup
            if (newAppGroupsList != null) {
                newAppGroupsList!!.clear()
            }
            // i always equals the list's current size, so each add appends and the order is kept:
            // singleton [A, B, C] is added at 0, 1, 2 and gives [A, B, C]. A null entry makes s!!
            // throw.
            var i = 0
            for (s in originalAppGroupsList!!) {
                newAppGroupsList!!.add(i, s!!)
                i++
            }
            rvAppGroupList!!.setLayoutManager(LinearLayoutManager(context))
            wifiOptimizationAppGroupsListAdapter = WifiOptimizationAppGroupsListAdapter(newAppGroupsList, isPaused)
            rvAppGroupList!!.setAdapter(wifiOptimizationAppGroupsListAdapter)
            // The one ItemTouchHelper is attached on the first call; each pause, resume and mode
            // switch finds it already on the list.
            itemTouchHelper.attachToRecyclerView(rvAppGroupList)
        }
    }

    /**
     * Allows dragging in all four directions and no swiping (the second argument is 0). Each move
     * swaps the two positions in the working list and enables Save. For example, dragging A down
     * through [A, B, C] swaps 0↔1 to give [B, A, C], then 1↔2 to give [B, C, A].
     */
    var simpleCallback: ItemTouchHelper.SimpleCallback =
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val position_dragged = viewHolder.adapterPosition
                val position_target = target.adapterPosition
                Collections.swap(newAppGroupsList, position_dragged, position_target)
                recyclerView.adapter!!.notifyItemMoved(position_dragged, position_target)
                tvSaveManualMode!!.setEnabled(true)
                return false
            }

            // The swipe flags are 0, so this is never reached.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }

    /**
     * Matches the tapped view by id. Each action branch updates the singleton pojo and then calls
     * processCTAAction with its own flags and audit tag.
     */
    override fun onClick(view: View) {
        // Without the shared data only Back acts; the other taps have nothing to change or post.
        if (view.id != tvBack!!.id && AppSingleton.getInstance().wifiOptimizationPojo == null) return
        if (view.id == tvSaveManualMode!!.id) {
            // The singleton takes a copy of the working list, so a later rebuild or drag leaves the
            // saved order alone.
            AppSingleton.getInstance().wifiOptimizationPojo.customerProfileOrderByGroup = ArrayList(newAppGroupsList)
            processCTAAction(
                isSaved = true,
                isPaused = false,
                isResumed = false,
                auditTag = "wifipersonalizationSavePriority"
            )
        } else if (view.id == tvBack!!.id) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } else if (view.id == sbSwitchWifiModeButton.id) {
            // Switching modes disables Save and reloads the list from the singleton, which drops
            // any unsaved drag order.
            tvSaveManualMode!!.setEnabled(false)
            updateWifiOptimizationAppGroupsList(false)
            if (!isManualMode) {
                // Only the pojo is changed here; the texts and isManualMode follow in
                // updateUIForSwitchMode once the post completes.
                AppSingleton.getInstance().wifiOptimizationPojo.wifiOptimizationModeSetby = "customer"
                processCTAAction(
                    isSaved = false,
                    isPaused = false,
                    isResumed = false,
                    auditTag = "wifipersonalizationSwitchToManual"
                )
            } else {
                AppSingleton.getInstance().wifiOptimizationPojo.wifiOptimizationModeSetby = "auto"
                processCTAAction(
                    isSaved = false,
                    isPaused = false,
                    isResumed = false,
                    auditTag = "wifipersonalizationSwitchToAutomatic"
                )
            }
        } else if (view.id == btnResumeWifiOptimization.id) {
            AppSingleton.getInstance().wifiOptimizationPojo.isWifiOptimizationModeActive = true
            processCTAAction(
                isSaved = false,
                isPaused = false,
                isResumed = true,
                auditTag = "wifipersonalizationResume"
            )
        } else if (view.id == tvPauseWifiOptimization.id) {
            AppSingleton.getInstance().wifiOptimizationPojo.isWifiOptimizationModeActive = false
            processCTAAction(
                isSaved = false,
                isPaused = true,
                isResumed = false,
                auditTag = "wifipersonalizationPause"
            )
        }
    }

    /**
     * Records which action started the post, sends the audit tag (null becomes an empty string)
     * and starts the post. When all three flags are false, the completion treats the action as a
     * mode switch.
     */
    private fun processCTAAction(isSaved: Boolean, isPaused: Boolean, isResumed: Boolean, auditTag: String?) {
        isSaveTapped = isSaved
        isPausedTapped = isPaused
        isResumedTapped = isResumed
        Utility.getInstance().sendAuditTags(App.getAppContext(), auditTag ?: "", "", "", "")
        postData(isSaved)
    }

    /**
     * Puts the sheet back in the active look: Pause shown, switch and center container enabled,
     * normal text colors. It then rebuilds the list with isPaused false.
     */
    private fun resumeWifiOptimization() {
        AppSingleton.getInstance().wifiOptimizationPojo.isWifiOptimizationModeActive = true
        tvPauseWifiOptimization.setVisibility(View.VISIBLE)
        btnResumeWifiOptimization.setVisibility(View.GONE)
        sbSwitchWifiModeButton.setEnabled(true)
        llWifiOptCenterUIContainer!!.setEnabled(true)
        tvWifiOptimizationMode!!.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
        tvWifiOptimizationModeMessage!!.setTextColor(App.getAppContext().getColor(R.color.colorTextMediumEmphasis))
        tvTreyHeaderTitle!!.setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
        updateWifiOptimizationAppGroupsList(false)
    }

    /**
     * The reverse of resumeWifiOptimization. It shows Resume, disables the switch and center
     * container, applies disabled colors and rebuilds the list with isPaused true.
     */
    private fun pauseWifiOptimization() {
        AppSingleton.getInstance().wifiOptimizationPojo.isWifiOptimizationModeActive = false
        btnResumeWifiOptimization.setVisibility(View.VISIBLE)
        tvPauseWifiOptimization.setVisibility(View.GONE)
        sbSwitchWifiModeButton.setEnabled(false)
        llWifiOptCenterUIContainer!!.setEnabled(false)
        tvWifiOptimizationMode!!.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
        tvWifiOptimizationModeMessage!!.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
        tvTreyHeaderTitle!!.setTextColor(App.getAppContext().getColor(R.color.colorTextDisabled))
        updateWifiOptimizationAppGroupsList(true)
    }

    /**
     * Flips isManualMode and redraws for the new mode. It writes the same setby value that onClick
     * already stored, so the pojo and the views agree after the post.
     */
    private fun updateUIForSwitchMode() {
        if (!isManualMode) {
            isManualMode = true
            AppSingleton.getInstance().wifiOptimizationPojo.wifiOptimizationModeSetby = "customer"
            tvWifiOptimizationMode!!.setText(R.string.header_6779)
            tvWifiOptimizationModeMessage!!.setText(R.string.message_6778)
            sbSwitchWifiModeButton.setText(R.string.cta_6782)
            rvAppGroupList!!.setVisibility(View.VISIBLE)
            AppSingleton.getInstance().wifiOptimizationPojo.wifiOptimizationModeSetby = "customer"
            custom_divider_layout!!.setVisibility(View.VISIBLE)
            ivWifiOptimization!!.setVisibility(View.GONE)
        } else {
            isManualMode = false
            AppSingleton.getInstance().wifiOptimizationPojo.wifiOptimizationModeSetby = "auto"
            rvAppGroupList!!.setVisibility(View.GONE)
            custom_divider_layout!!.setVisibility(View.GONE)
            ivWifiOptimization!!.setVisibility(View.VISIBLE)
            tvWifiOptimizationMode!!.setText(R.string.header_6780)
            tvWifiOptimizationModeMessage!!.setText(R.string.message_6793)
            sbSwitchWifiModeButton.setText(R.string.cta_6781)
        }
    }

    /**
     * Reassigns isSaveTapped with the value processCTAAction just set. It hands this sheet to the
     * task as its callback, so completion arrives in onPostWifiOptimizationStatusPostExecute.
     */
    private fun postData(isSave: Boolean) {
        isSaveTapped = isSave
        ExecutorTask().executeOnExecutor(PostWifiOptimizationStatusTask(this))
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches on llTab make the sheet draggable. Returning false leaves the event unconsumed
        // for other handlers.
        if (v.id == R.id.llTab) {
            bottomSheetBehavior.isDraggable = true
        }
        return false
    }

    /**
     * The callback takes no result, so these steps run the same way after every completed post. A
     * save skips the UI update and dismisses the sheet. Any other action redraws in place, with
     * resume checked before pause and a mode switch as the fallback. The listener is told in every
     * case.
     */
    override fun onPostWifiOptimizationStatusPostExecute() {
        if (!isSaveTapped) {
            if (isResumedTapped) {
                resumeWifiOptimization()
            } else if (isPausedTapped) {
                pauseWifiOptimization()
            } else {
                updateUIForSwitchMode()
            }
        }
        // Uses the shared companion listener, not the constructor parameter.
        if (mListener != null) {
            mListener!!.onAppGroupsSaveEvent()
        }
        if (dialog != null && dialog!!.isShowing) {
            if (isSaveTapped) {
                dialog!!.dismiss()
            }
        }
    }

    interface AppGroupsSaveListener {
        fun onAppGroupsSaveEvent()
    }

    /**
     * Returns a fixed dialog theme, whatever style onCreate passed to setStyle.
     */
    override fun getTheme(): Int {
        return R.style.Theme_NoNavigationBar
    }

    /**
     * mListener is one field shared by all instances. newInstance stores the same listener there
     * and in the constructor, so onDestroy can match it by identity.
     */
    companion object {
        var mListener: AppGroupsSaveListener? = null
        fun newInstance(appGroupsSaveListener: AppGroupsSaveListener): WifiOptimizationBottomSheet {
            val frag = WifiOptimizationBottomSheet(appGroupsSaveListener)
            mListener = appGroupsSaveListener
            return frag
        }
    }
}
