package com.att.shm.fragments.foryou

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.att.newco.core.pojo.ForYouCardExpandedListStyleInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.FragmentRestoreSettingBinding
import com.att.shm.helpers.Utility

private const val ICON_PROGRESS_BAR = "PROGRESS_BAR"
private const val RESTORE_POLLING_STEP_WI_FI = "Restore Wi-Fi Settings"
private const val ARG_PARAM1 = "param1"
private const val WIFI = 0
private const val PROFILES = 1
private const val BLOCKED_DEVICES = 2
/**
 * A simple [ClientBaseFragment] subclass.
 * Use the [RestoreSettingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RestoreSettingFragment : ClientBaseFragment(),
    RestoreInProgressFragmentInterface, ForYouCallback, View.OnClickListener {
    /**
     * Set in onCreateView; every later use of the view goes through it.
     */
    private lateinit var binding : FragmentRestoreSettingBinding
    private var selectionOption:String?=null
    private var account:AccountBestEntity?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding=FragmentRestoreSettingBinding.inflate(inflater,container,false)
        binding.btnBackBtn.setOnClickListener(this)
        binding.btnConfirmRestore.setOnClickListener(this)
        // The account selects which text resources the restore dialog and screen show.
        account= AccountCache.getAccount()
        binding.ivAfBGW530.setImageResource(R.drawable.ic_bgw530)
        binding.ivCardClose.setOnClickListener(this)
        return binding.root
    }

    /**
     * Confirm opens the dialog and disables the card. Back only leaves selective restore. Close
     * also clears the retry-failure flag, records the cancel and re-enables the card.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btnConfirmRestore -> {
                showSnapshotDialog()
                if (App.activity is MainActivity) {
                    (App.activity as MainActivity).enableCard(false)
                }
            }
            R.id.btnBackBtn ->(App.activity as MainActivity).toggleSelectiveRestoreFlag(false)
            R.id.ivCardClose ->{
                (App.activity as MainActivity).setRestoreRetryFailureFlag(false)
                sendAuditTag("RestoreCancel")
                (App.activity as MainActivity).enableCard(true)
                (App.activity as MainActivity).toggleSelectiveRestoreFlag(false)
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(selOpt: String?) = RestoreSettingFragment().apply { arguments = Bundle().apply {
                putString(ARG_PARAM1,selOpt)
            }
        }
    }
    fun sendAuditTag(navText1: String?){
        // Every tag is logged under the For You screen, prefixed with STAG_PFX.
        Utility.getInstance().sendAuditTags(App.getAppContext(), UsageTags.VAL_SCRN_NM_FOR_YOU, STAG_SIMPLE_EVENT, STAG_PFX + navText1, "");
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectionOption = it.getString(ARG_PARAM1)
        }
    }

    /**
     * The content stays hidden behind the spinner for 1500 ms. load() runs at once, so the texts
     * are filled before they appear.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendAuditTag(AuditConstants.RestoreSettingsSelection)
        binding.parentLayoutRestoreSetting.visibility = View.GONE
        binding.largeCircularProgress.root.visibility = View.VISIBLE

        handler.postDelayed({
            binding.parentLayoutRestoreSetting.visibility = View.VISIBLE
            binding.largeCircularProgress.root.visibility = View.GONE
        }, 1500)
        load(rootView())
    }

    /**
     * Shows dialog on Confirm click
     */
    private fun showSnapshotDialog() {
        val title = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_H, account))
        val msg = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_M, account))
        val positiveBtn = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_PRIMARY_CTA, account))
        val negativeBtn = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_SECONDARY_CTA, account))
        // Only the positive button starts a restore. Option 1 sends an empty type, and an option
        // matching none of the five sends nothing.
        val popup = CustomSnapshotPopup(context,title,msg,positiveBtn,negativeBtn,null,View.OnClickListener {
            if (it.id == R.id.btnPositiveBtn) {
                when (selectionOption) {
                    SelectionOption1.key -> restoreAP("")
                    SelectionOption2.key -> restoreAP("ParentalControl")
                    SelectionOption3.key -> restoreAP("BlockedMAC")
                    SelectionOption4.key -> restoreAP("APProfile")
                    SelectionOption5.key -> restoreAP("NetworkSettings")
                }
            }
        }).show()
        // Back or a tap outside closes the dialog without a restore.
        popup.setCancelable(true)
        popup.setCanceledOnTouchOutside(true)
        sendAuditTag(AuditConstants.RestoreSettingCTA)
    }

    /**
     * Request to restore the settings
     * @param param type of restore
     */
    private fun restoreAP(param: String) {
        (App.activity as MainActivity).setRestoreRetryFailureFlag(true)
        ForYouManager.getInstance().restoreAP(this, param)
    }

    /**
     * When the primary CTA text resolves empty, built-in header and button texts are used and the
     * preference list may show. Otherwise the resource title and subtitle are used.
     */
    private fun load(root: View) {
        binding.largeCircularProgress.loadingTextView.setText(R.string.restoring_progress_msg)
        binding.txtRestoreSuccessDes.text = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_M, account))
        val positiveBtn = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_PRIMARY_CTA, account))
        val negativeBtn = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_SECONDARY_CTA, account))
        val title = Utility.getMessageFromResourceFile(resources, Utility.getResourceIdFromKey(
            DRKeys.KEY_FOR_RESTORE_DIALOG1_H, account))

        if(!TextUtils.isEmpty(positiveBtn)) {
            binding.tvRestoreHeader.text = title
            binding.btnConfirmRestore.text = positiveBtn
        }else{
            binding.tvRestoreHeader.text = Utility.getBrandedString(
                App.getAppContext(),
                getString(R.string.rediscover),
                Constants.ONE,
                Constants.TWO,
                R.color.black
            )

            binding.btnConfirmRestore.setText(getString(R.string.confirm_restore_logout))
        }

        // Show detailed list only when there is no positive button
        if (TextUtils.isEmpty(positiveBtn)) {
            val landscapeOrderListPref = binding.rvRestoreLandscapePreference
            var manager :LinearLayoutManager? = null
            var restoreSettingItems = mutableListOf<RestoreSettingData>()
            var settingsAdapter :RestoreSettingPreferenceItemsAdapter? = null
            // The list is built only when the view is created in landscape. onResume then requests
            // portrait.
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val contents: ForYouCardExpandedListStyleInfo? = ForYouCache.getInstance().getForYouCardDetails(CardType.CRITICAL_STEPS_FAILED_CARD_DYNAMIC.itemId())
                val cardDetailsV2 = contents?.lists
                if (cardDetailsV2 != null) {
                    // Each pass replaces the list, so only the last entry's rows are shown, and
                    // none when that entry is the default.
                    for (cardDetails in cardDetailsV2) {
                        restoreSettingItems = setCardDetails(cardDetails)
                        if (cardDetails.isDefault) {
                            restoreSettingItems.clear()
                        }
                    }
                }
                settingsAdapter = RestoreSettingPreferenceItemsAdapter(App.getAppContext(), restoreSettingItems)
                manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                landscapeOrderListPref.adapter = settingsAdapter
                manager.measureItemCount = 1
                landscapeOrderListPref.layoutManager = manager
                landscapeOrderListPref.visibility = View.VISIBLE
            } else {
                landscapeOrderListPref.visibility = View.GONE
            }
        }else{
            binding.tvSubTitleRestore.text =
                Utility.getBrandedString(
                    App.getAppContext(),
                    getString(R.string.restore_cmind_desc),
                    StringFilesKeys.TARGET_KEY,
                    StringFilesKeys.REPLACEMENT_KEY,
                    R.color.black
                )
        }
    }

    /**
     * Paired with onPause: the card stays disabled only while this screen is resumed. Portrait is
     * requested on every resume.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (App.activity as? MainActivity)?.enableCard(false)
        (App.activity as? MainActivity)?.setRestoreRetryFailureFlag(false)
    }

    override fun onPause() {
        super.onPause()
        (App.activity as? MainActivity)?.enableCard(true)
    }

    override fun onGetContextMenuList(isRestoreMOdel: Boolean?, contextMenuList: ArrayList<ContextMenuElement?>?) {

    }

    /**
     * Confirmation clears the back stack, moves the card on and ends selective mode. The expanded
     * list state shows the retry card and marks polling started. Other states are ignored.
     */
    override fun onForYouState(state: ForYouCardState?) {
        if (state == ForYouCardState.RESTORE_CONFIRMATION) {
            (App.activity as MainActivity).removeAllDuringBackStack()
            (App.activity as MainActivity).changeCardState(state)
            (App.activity as MainActivity).toggleSelectiveRestoreFlag(false)
        } else if (state == ForYouCardState.LIST_STYLE_EXPANDED) {
            (App.activity as MainActivity).showRestoreRetryCard()
            ForYouDataPreferences.setSelectiveRestorePollingStarted(true)
        }
    }

    override fun onFailure(error: String?) {

    }

    /**
     * On restore success removes this fragment and marks selective restore polling as started
     */
    override fun onRestoreCallSuccess() {
        // The option id is saved so the restore in progress is still known after this fragment
        // leaves the stack.
        removeCurrentFragmentFromStack()
        ForYouDataPreferences.setSelectiveRestorePollingStarted(true)
        ForYouDataPreferences.setOptionIdInProgress(selectionOption)
    }

    /**
     * Returns an empty list when the info gives no rows.
     */
    private fun setCardDetails(expandedList: ForYouCardExpandedListInfo): MutableList<RestoreSettingData> {
        val list = mutableListOf<RestoreSettingData>()
        if(expandedList!=null){
            val forYouCardExpandedListStyleInfo1 = RestoreSettingInfo(expandedList)
            val dataList = forYouCardExpandedListStyleInfo1.dataList
            if (dataList != null) {
                list.addAll(dataList)
            }
        }
        return list
    }

}
