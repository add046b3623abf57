/*
 * Shows Wi-Fi data usage: a total in the header, a chart tile and a per-device list built from the
 * usage data held in AppSingleton, for either the selected date range or the last 24 hours.
 * onViewCreated wires the listeners, sets up the learning banner for the first two visits, then
 * calls updateDateRangeSelectedText, which renders the chart and header and then calls
 * updateDevices to rebuild the list. selectedMacId is shared state: renderChartBasedOnDevice sets
 * it, renderChartForWithoutAnySpecificDevice clears it, and it is reapplied whenever the date
 * range text is refreshed. showUsageTip chains three positioned dialogs, and finishing the third
 * one writes the counter value that stops the banner from being set up again.
 */
package com.att.shm.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowCompat
import com.att.newco.core.pojo.WifiUsagePanelPojo
import com.att.shm.R
import com.att.shm.adapters.DataUsageAdapter
import com.att.shm.adapters.RowItem
import com.att.shm.application.App
import com.att.shm.bottomsheets.DataUsageDateRangeSheetDialogFragment
import com.att.shm.databinding.DataUsageFragmentBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.DataUsageUtility
import com.att.shm.helpers.Utility
import org.apache.commons.lang.StringUtils

class DataUsageFragment : BaseHeaderAnimateFragment(), IDataUsageUpdating,
    View.OnScrollChangeListener {

    /**
     * When false and there are more than ten rows, updateDevices keeps only the first ten after
     * sorting; the show-all button flips it.
     */
    private var isShowAllDevices = false
    private lateinit var binding: DataUsageFragmentBinding
    /**
     * MAC of the device whose chart is drawn; empty means the chart covers all devices. It is
     * passed to the adapter and re-rendered after each date range update.
     */
    private var selectedMacId = ""

    /**
     * Found inside duTile in onViewCreated and null before then; it is shown and hidden together
     * with the toolbar header.
     */
    private var flDividerLine: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any method here that touches it before this runs throws.
        binding = DataUsageFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the scroll listener; onScrollChange shows or hides the toolbar
        // header.
        binding.stScrollView.setOnScrollChangeListener(this)
        flDividerLine = binding.duTile.findViewById(R.id.flDividerLine)

        // The counter under this key gates the banner: it is set up only while the counter is
        // below 2. Example: the first visit reads 0 and writes 1, the second reads 1 and writes 2,
        // and the third skips this block. Closing the banner or finishing the walkthrough writes 2
        // at once.
        val currentCount =
            Utility.getInstance().readLogins("data_usage_tool_tip_shown", App.getAppContext())
        if (currentCount < 2) {
            Utility.getInstance()
                .writeLogins("data_usage_tool_tip_shown", currentCount + 1, App.getAppContext())

            binding.incLearn.tvIssueHeader.text = getString(R.string.header_6405)
            binding.incLearn.tvIssueMessage.text = getString(R.string.message_6406)
            binding.incLearn.tvFixLink.text = getString(R.string.cta_5171)
            binding.incLearn.ivIcon.setImageDrawable(
                Utility.getInstance()
                    .getDrawableWrapper(App.getAppContext(), R.drawable.vector_search_1)
            )
            binding.incLearn.ivIcon.setColorFilter(
                requireContext().getColor(R.color.colorBlue)
            )
            (binding.incLearn.ivIcon.parent as? View)?.parent?.let { parent ->
                if (parent is View) {
                    // The view two levels above the icon is the one made visible here.
                    parent.visibility = View.VISIBLE
                }
            }
            binding.incLearn.ivClose.visibility = View.VISIBLE
            // Close hides the close icon's direct parent and writes 2, so later visits skip this
            // setup.
            binding.incLearn.ivClose.setOnClickListener {
                (it.parent as? View)?.let { parent ->
                    parent.visibility = View.GONE
                }
                Utility.getInstance().writeLogins(
                    "data_usage_tool_tip_shown", 2, App.getAppContext()
                )
            }

            // Scrolls to the top first, because the tip positions come from view layout tops and
            // these only match the screen when the page is not scrolled.
            binding.incLearn.tvFixLink.setOnClickListener {
                binding.stScrollView.smoothScrollTo(0, 0)
                showUsageTip(yPosition = binding.llTopHeaderContainer.top, indexToolTip = 0)
            }
        }
        // Flips the flag, swaps the label between two strings and rebuilds the list so the ten-row
        // cap is applied or lifted.
        binding.lbShowAllDevices.setOnClickListener {
            isShowAllDevices = !isShowAllDevices
            binding.lbShowAllDevices.setText(
                getString(if (isShowAllDevices) R.string.cta_6246 else R.string.cta_6241))
            updateDevices()
        }
        // The delay only affects re-rendering a selected device's chart.
        updateDateRangeSelectedText(withDelay = 100L)

        // Looks through the child fragments for an existing sheet before showing a new one.
        binding.tvSubHeader.setOnClickListener {
            // Don't open the date range sheet twice
            for (fragment in childFragmentManager.fragments) {
                if (fragment is DataUsageDateRangeSheetDialogFragment) {
                    return@setOnClickListener
                }
            }

            DataUsageDateRangeSheetDialogFragment.newInstance()
                .show(childFragmentManager, "DIALOG_TAG_EWCS_Whats_Included")
        }

        // Skipped when App.activity is null; otherwise asks for the light status bar appearance.
        if (App.activity != null) {
            WindowCompat.getInsetsController(
                App.activity.window,
                App.activity.window.decorView
            )?.apply {
                isAppearanceLightStatusBars = true
            }
        }
    }

    /**
     * The general chart is rendered first. If a device is selected, its chart is posted withDelay
     * ms later so it draws over the general one. The header then shows the formatted total from
     * duTile, and the device list is rebuilt for the current range.
     */
    fun updateDateRangeSelectedText(withDelay: Long) {
        val selectedDateRanges =
            DataUsageUtility.getInstance().startDateRangeToEndDateRangeValue
        binding.duTile.renderChartForSelectedDayOrDays(false)
        // Double negative: the fallback string is used when the range text is null or empty.
        binding.tvSubHeader.text = if (!StringUtils.isNotEmpty(selectedDateRanges)) {
            getString(R.string.cta_6467)
        } else {
            selectedDateRanges
        }
        if (selectedMacId.isNotEmpty()) {
            // The lambda reads the field when it runs, so a selection cleared during the delay
            // leaves an empty MAC to render.
            binding.tvSubHeader.postDelayed({
                renderChartBasedOnDevice(selectedMacId)
            }, withDelay)
        }
        val totalUsageValue = Utility.getInstance().formatFileSize(
            binding.duTile.totalUsageValue
        )
        binding.tvHeader.text = totalUsageValue
        updateDevices()
    }

    /**
     * Back button shown, help and network controls hidden, tagged for this page.
     */
    override fun onBackStackResume() {
        val barSettings: BarSettings = BarSettings.Builder().setHasBack(true)
            .setHasHelp(false).setShowNetworks(false).setStatusBarDark(false)
            .setTag("DATA_USAGE_FRAGMENT").build()
        onFragmentInteractionListener?.onFragmentInteraction(barSettings)

    }

    /**
     * When scrolled, the toolbar title is a string resource; otherwise the title is empty.
     */
    override fun getPageHeaderBarSettings(inScrolledStated: Boolean): BarSettings {
        return BarSettings.Builder().setHasBack(true)
            .setText(if (inScrolledStated) getString(R.string.header_3116) else "")
            .setStatusBarDark(false).setTextColor(context?.getColor(R.color.colorTextHighEmphasis)).setTag(
                "DATA_USAGE_FRAGMENT"
            )
            .build()
    }

    override fun getPageHeaderView(): View = binding.llTopHeaderContainer

    /**
     * The divider is hidden whenever the base class hides the toolbar header.
     */
    override fun hideToolBarHeader() {
        super.hideToolBarHeader()
        flDividerLine?.visibility = View.GONE
    }

    override fun showToolBarHeader() {
        super.showToolBarHeader()
        flDividerLine?.visibility = View.VISIBLE
    }


    /**
     * Only the chart is redrawn; the list and adapter are left as they are.
     */
    override fun renderChartForWithoutAnySpecificDevice() {
        selectedMacId = ""
        binding.duTile.renderChartForSelectedDayOrDays(false)
    }

    /**
     * Draws first, then stores the MAC so later date range updates redraw this device.
     */
    override fun renderChartBasedOnDevice(selectedMacId: String) {
        binding.duTile.renderChartBasedOnDevice(selectedMacId)
        this.selectedMacId = selectedMacId
    }

    /**
     * Returns without touching any views when the usage info or its hourly per-device data is
     * null, so the previous list stays. Otherwise rows and per-MAC byte totals come from the
     * selected days, or from the last 24 hours when no range is selected.
     */
    private fun updateDevices() {
        if (AppSingleton.getInstance().wifiUsageInfo != null && AppSingleton.getInstance().wifiUsageInfo.formattedHourlyPerDeviceData != null) {
            var list = ArrayList<RowItem>()

            val macToUsageMappingInBytes = HashMap<String, Long>()

            val dataUsageDateSelectedRangeList =
                DataUsageUtility.getInstance().dataUsageDateSelectedRangeList
            if (dataUsageDateSelectedRangeList.isNotEmpty()) {
                for (range in dataUsageDateSelectedRangeList) {
                    // The data is looked up by the range's weekDay. Because of type erasure the
                    // cast only checks for ArrayList, and a lookup that is null or of another type
                    // skips that day.
                    val macDatesList = AppSingleton.getInstance().wifiUsageInfo.formattedHourlyPerDeviceData.get(
                        range.weekDay
                    ) as? ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>?

                    if (macDatesList != null && !macDatesList.isEmpty()) {
                        for (map in macDatesList) {
                            for ((key, value) in map) {
                                val wifiUsagePanelPojoList = value
                                // isListEmpty is taken once per key, before that key's entries are
                                // looped. So rows are made only from the first key whose list has
                                // entries. Later keys add to the totals; a MAC not yet in the map
                                // starts a total from zero but gets no row.
                                val isListEmpty = list.isEmpty()
                                for (wifiUsagePanelPojo in wifiUsagePanelPojoList) {
                                    if (isListEmpty) {
                                        list.add(
                                            RowItem(
                                                deviceName = "",
                                                deviceMacId = wifiUsagePanelPojo.mac_id,
                                                usageUnit = "",
                                                usageInBytes = 0L,
                                                deviceType = wifiUsagePanelPojo.type
                                            )
                                        )
                                        // Entries from the first key set the total rather than add
                                        // to it.
                                        macToUsageMappingInBytes[wifiUsagePanelPojo.mac_id] =
                                            wifiUsagePanelPojo.getActualValue()
                                    } else {
                                        // Later entries add, and a null value counts as 0.
                                        // Example: entries of 100 and then 50 bytes for the same
                                        // MAC give 150.
                                        macToUsageMappingInBytes.set(
                                            wifiUsagePanelPojo.mac_id,
                                            (macToUsageMappingInBytes.get(wifiUsagePanelPojo.mac_id) ?: 0L).plus(
                                                wifiUsagePanelPojo.getActualValue() ?: 0L
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // With no selected range, the same row and total building runs over the
                // last-24-hour data.
                val last24HourlyPerDeviceData =
                    AppSingleton.getInstance().wifiUsageInfo.formattedLast24HourlyPerDeviceData

                for (map in last24HourlyPerDeviceData) {
                    for ((key, value) in map) {
                        val wifiUsagePanelPojoList = value
                        val isListEmpty = list.isEmpty()
                        for (wifiUsagePanelPojo in wifiUsagePanelPojoList) {
                            if (isListEmpty) {
                                list.add(
                                    RowItem(
                                        deviceName = "",
                                        deviceMacId = wifiUsagePanelPojo.mac_id,
                                        usageUnit = "",
                                        usageInBytes = 0L,
                                        deviceType = wifiUsagePanelPojo.type
                                    )
                                )
                                macToUsageMappingInBytes[wifiUsagePanelPojo.mac_id] =
                                    wifiUsagePanelPojo.getActualValue()
                            } else {
                                macToUsageMappingInBytes.set(
                                    wifiUsagePanelPojo.mac_id,
                                    (macToUsageMappingInBytes.get(wifiUsagePanelPojo.mac_id) ?: 0L).plus(
                                        wifiUsagePanelPojo.getActualValue() ?: 0L
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Names and usage are filled only when there are rows, and only for devices in the
            // refresh info.
            if (list.isNotEmpty()) {
                val devices =
                    AppSingleton.getInstance().appRefreshDevicesInfo?.devices

                if (devices != null) for (device in devices) {
                    // MACs are compared case-insensitively. A row is updated only when exactly one
                    // row matches, so a MAC that appears in two rows gets neither.
                    val rowItem = list.filter {
                        it.deviceMacId.lowercase() == device.macId.lowercase()
                    }.let {
                        if (it.size == 1) {
                            it[0]
                        } else null
                    }
                    rowItem?.let { item ->
                        if (!StringUtils.isEmpty(device.displayName)) {
                            item.deviceName = device.displayName
                        } else if (!StringUtils.isEmpty(device.defaultName)) {
                            item.deviceName = device.defaultName
                        }

                        // A row with no total keeps a usage of 0 and an empty unit.
                        if (macToUsageMappingInBytes.get(item.deviceMacId) != null) {
                            item.usageUnit =
                                Utility.getInstance().formatFileSize(
                                    macToUsageMappingInBytes.get(
                                        item.deviceMacId
                                    )!!
                                ).toString()
                            item.usageInBytes = macToUsageMappingInBytes.get(item.deviceMacId)!!
                        }
                    }


                }
                // Rows still without a name show their MAC and get their usage from the totals.
                list.filter { it.deviceName.isEmpty() }.toMutableList().let {
                    for(item in it) {
                        item.apply {
                            deviceName = deviceMacId // set as mac id
                            if (macToUsageMappingInBytes.get(deviceMacId) != null) {
                                usageUnit =
                                    Utility.getInstance().formatFileSize(
                                        macToUsageMappingInBytes.get(
                                            deviceMacId
                                        )!!
                                    ).toString()
                                usageInBytes = macToUsageMappingInBytes.get(deviceMacId)!!
                            }
                        }
                    }
                }

                // Sorted by bytes with the highest first, so the ten-row cap keeps the heaviest
                // users.
                if (list.size > 1) {
                    list.sortByDescending {
                        it.usageInBytes
                    }
                }
            }

            var showAllDevicesCta = false
            // The button is shown only when there are more than ten rows.
            if (list.size > 10) { // to show show-all cta
                showAllDevicesCta = true
            }
            binding.lbShowAllDevices.visibility =
                if (showAllDevicesCta) View.VISIBLE else View.GONE
            if (!isShowAllDevices && showAllDevicesCta) { // show only ten devices
                // 0..9 is inclusive and gives ten rows. Example: 14 rows show 10, and after the
                // toggle all 14 show.
                list = ArrayList<RowItem>(list.slice(0 .. 9))
            }
            binding.tvAllDevices.text = getString(
                R.string.message_6239
            )
            // A new adapter is made on each rebuild, with this fragment as its callback. When
            // context is null, the adapter is set to null and the list is cleared.
            binding.rvContainer.adapter = context?.let { DataUsageAdapter(it, list, this, selectedMacId) }
        }
    }

    /**
     * Shows step indexToolTip of a three-step walkthrough (0, 1, 2) as a fresh AlertDialog placed
     * at yPosition. Next dismisses it and opens the following step, measured from a different
     * view.
     */
    private fun showUsageTip(yPosition: Int, indexToolTip: Int) {
        val inflater = App.activity.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.coaching_tooltips_dialog_profiles, null)


        val builder = AlertDialog.Builder(activity)
        val alertDialog = builder.create()

        // Step 0 uses its own icon; steps 1 and 2 share the other one.
        val ivToolTipImage = dialogLayout.findViewById<View>(R.id.ivToolTipIcon) as ImageView
        ivToolTipImage.setImageDrawable(
            if (indexToolTip == 0) {
                Utility.getInstance()
                    .getDrawableWrapper(App.getAppContext(), R.drawable.vector_eye_blue_24_sauron)
            } else {
                Utility.getInstance()
                    .getDrawableWrapper(App.getAppContext(), R.drawable.vector_shortcuts_touch_24)
            }
        )

        (dialogLayout.findViewById<View>(R.id.tvHeader) as? TextView)?.text =
            getString(
                when (indexToolTip) {
                    // The header, message and counter are chosen by index, and any index above 1
                    // gets the third set.
                    0 -> R.string.header_6477
                    1 -> R.string.header_6479
                    else -> R.string.header_6481
                }
            )
        (dialogLayout.findViewById<View>(R.id.tvMessage) as? TextView)?.text =
            getString(
                when (indexToolTip) {
                    0 -> R.string.message_6478
                    1 -> R.string.message_6480
                    else -> R.string.message_6482
                }
            )


        (dialogLayout.findViewById<View>(R.id.tvToolTipsCounter) as? TextView)?.text =
            getString(
                when (indexToolTip) {
                    0 -> R.string.oneofthree
                    1 -> R.string.twoofthree
                    else -> R.string.threeofthree
                }
            )
        // Steps 0 and 1 keep the cellular beak INVISIBLE, so it holds its space, and remove the
        // profiles beak; step 2 does the reverse. The show listener later reveals whichever beak
        // is INVISIBLE.
        dialogLayout.findViewById<View>(R.id.ivBeakDownForCellular).visibility =
            if (indexToolTip == 0 || indexToolTip == 1) View.INVISIBLE else View.GONE
        dialogLayout.findViewById<View>(R.id.ivBeakDownForProfiles).visibility =
            if (indexToolTip == 0 || indexToolTip == 1) View.GONE else View.INVISIBLE

        // The first two steps use one label and the last step uses another.
        val nextTip = (dialogLayout.findViewById<View>(R.id.tvNext) as TextView)
        nextTip.text = getString(
            if (indexToolTip == 0 || indexToolTip == 1) R.string.cta_60 else R.string.cta_62
        )

        nextTip.setOnClickListener {
            when (indexToolTip) {
                0 -> {
                    alertDialog.dismiss()
                    showUsageTip(
                        yPosition = binding.tvSubHeader.top,
                        indexToolTip = 1
                    )
                }

                1 -> {
                    alertDialog.dismiss()
                    // Example: a duTile top of 800 and a sub-header height of 40 give 800 + 60 =
                    // 860.
                    showUsageTip(
                        yPosition = ((binding.duTile.top * 1.0) + (binding.tvSubHeader.height * 1.5)).toInt(),
                        indexToolTip = 2
                    )
                }

                else -> {
                    // The last step hides the icon's parent and writes 2, which ends the banner.
                    alertDialog.dismiss()
                    (binding.incLearn.ivIcon.parent as View).visibility = View.GONE
                    Utility.getInstance().writeLogins(
                        "data_usage_tool_tip_shown",
                        2, App.getAppContext()
                    )
                }
            }
        }
        // On steps 0 and 1, close only dismisses and leaves the counter unchanged; on step 2 it
        // acts like finishing.
        dialogLayout.findViewById<View>(R.id.ivCloseIcon).setOnClickListener {
            alertDialog.dismiss()
            if (indexToolTip == 2) {
                (binding.incLearn.ivIcon.parent as View).visibility = View.GONE
                Utility.getInstance().writeLogins(
                    "data_usage_tool_tip_shown",
                    2, App.getAppContext()
                )
            }

        }

        // No padding, no title, a transparent background and no dimming, so the page behind stays
        // fully visible.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.window?.setDimAmount(0.00f)

        // A touch outside cancels the dialog without writing the counter.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener {
            alertDialog.dismiss()

        }
        alertDialog?.let {
            val window: Window = it.window!!
            val wlp: WindowManager.LayoutParams = window.attributes
            // Steps 0 and 1 anchor at the top left with a 50 px beak margin; step 2 is centred
            // horizontally.
            if (indexToolTip == 0 || indexToolTip == 1) {
                (dialogLayout.findViewById<View>(R.id.ivBeakDownForCellular).layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    50
                wlp.gravity = Gravity.TOP or Gravity.LEFT
            } else {
                wlp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        }
        alertDialog.setOnShowListener {
            val window: Window = alertDialog.window!!

            val wlp = window.attributes
            // With top gravity, y is an offset from the top. It puts the dialog's bottom at
            // yPosition plus the toolbar height. Example: yPosition 300, dialog 200 and toolbar 56
            // give y = 156.
            wlp.y =
                yPosition - dialogLayout.height + App.activity.findViewById<View>(R.id.activity_toolbar).height

            alertDialog.window!!.attributes = wlp
            // After 250 ms the body and its beak are revealed; any exception is caught and
            // ignored.
            dialogLayout.postDelayed({
                try {
                    dialogLayout.findViewById<View>(R.id.rlToolTip).visibility = View.VISIBLE
                    if (dialogLayout.findViewById<View>(R.id.ivBeakDownForCellular).visibility == View.INVISIBLE) {
                        dialogLayout.findViewById<View>(R.id.ivBeakDownForCellular).visibility =
                            View.VISIBLE
                    } else {
                        dialogLayout.findViewById<View>(R.id.ivBeakDownForProfiles).visibility =
                            View.VISIBLE
                    }
                } catch (e: java.lang.Exception) {

                }
            }, 250)
        }

        // The body starts INVISIBLE so it is only revealed after the show listener has moved the
        // window.
        dialogLayout.findViewById<View>(R.id.rlToolTip).visibility = View.INVISIBLE
        alertDialog.show()
        // The width is set after show, once the dialog has a window.
        changeToolTipWidth(alertDialog)
    }

    /**
     * Copies the current attributes so gravity and y survive, then sets the width to the screen
     * width minus ten times what getDpFromPixel returns for 24. Example: a 1080 px screen and a
     * result of 60 give 480.
     */
    private fun changeToolTipWidth(alertDialog: AlertDialog) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(alertDialog.window!!.attributes)
        val displayMetrics = DisplayMetrics()
        App.activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dpFromPixel = Utility.getInstance().getDpFromPixel(App.activity, 24)

        lp.width = displayMetrics.widthPixels - dpFromPixel * 10

        alertDialog.window!!.attributes = lp
    }

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        // The page header view is llTopHeaderContainer, so visibility checks and the scroll
        // threshold use the same view.
        if (pageHeaderView != null && getPageHeaderBarSettings(false) != null && getPageHeaderBarSettings(
                true
            ) != null
        ) {

            // Hides above the container's top and shows only when past it and scrolling down. When
            // scrollY equals the top, neither branch runs.
            if (scrollY < binding.llTopHeaderContainer.top && pageHeaderView?.visibility != View.VISIBLE) {
                hideToolBarHeader()
            } else if (scrollY > binding.llTopHeaderContainer.top && scrollY > oldScrollY
                && (pageHeaderView?.visibility) == View.VISIBLE
            ) {
                showToolBarHeader()
            }
        }
    }

    /**
     * No arguments are passed, so all state starts from the defaults above.
     */
    companion object {
        @JvmStatic
        fun newInstance() = DataUsageFragment()
    }
}
