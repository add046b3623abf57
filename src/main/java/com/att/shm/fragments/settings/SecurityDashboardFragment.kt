/*
 * Shows a security dashboard built from a JSON response passed in as a fragment argument: a pie
 * chart of threat counts, five labelled threat slots, a total, an installation date, or a no-data
 * animation when there is nothing to chart. onCreate parses the response and sorts its threats.
 * onViewCreated then pads the threats to one entry per known type and fills the slots in sorted
 * order. It also wires the chart callback, the slot clicks and the scroll listener. Slot clicks
 * pass their index to the chart's selectedSlice. The chart's callback shows the detail panel and
 * swaps the highlighted dot, using the flThreatColor and flCircleBorder fields as shared state.
 * Entry animations are chained with postDelayed so the slot rows appear in three staggered waves.
 */
package com.att.shm.fragments.settings

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView

import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse
import com.att.newco.core.pojo.SecurityThreats
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.FragmentSecurityDashboardBinding
import com.att.shm.fragments.BaseHeaderAnimateFragment
import com.att.shm.helpers.AnimationUtility
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.InterpolatorProvider
import com.att.shm.helpers.Utility
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class SecurityDashboardFragment : BaseHeaderAnimateFragment(), View.OnScrollChangeListener {

    /**
     * Set in onCreateView; every later lifecycle method and helper reads it, so none of them may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentSecurityDashboardBinding

    /**
     * Colour dot of the currently highlighted slot, or null when no slot is highlighted; the chart
     * callback reads it as the previous selection before replacing it.
     */
    private var flThreatColor: FrameLayout? = null

    /**
     * Ring around the highlighted slot's dot; its alpha tells the chart callback whether the ring
     * is shown (above 0) or hidden (0 or below), which decides whether the select or unselect
     * animation runs.
     */
    private var flCircleBorder: FrameLayout? = null

    /**
     * Parsed from the fragment argument in onCreate; stays null when the argument is missing or
     * empty, which sends onViewCreated to the no-data layout.
     */
    private var response: AdvanceSecurityDashboardResponse? = null

    /**
     * Rebuilt in onViewCreated to hold exactly one entry per known threat type, five in all,
     * sorted; its index is the slot index used by the chart callback and updateThreatsItem.
     */
    private val securityThreats = ArrayList<SecurityThreats>()

    /**
     * Resolved once per instance from the application context, in the same order as the five slot
     * dot backgrounds, so updateThreatsItem colours the detail icon to match slot index 0 to 4.
     */
    private val threatColors = listOf(R.color.colorAlwaysCobalt600, R.color.colorAlwaysAttBlue400, R.color.colorAlwaysAttBlue300, R.color.colorAlwaysMint, R.color.colorAlwaysLime)
            .map { App.getAppContext().getColor(it) }

    companion object {
        private const val ARG_PARAM1 = "param1"
        /**
         * Used as both the width and the height of the oval bounds for the detail icon.
         */
        private const val threatCircleRadius = 48
        /**
         * Lottie asset set on the no-data view when its first-play animation has already run.
         */
        private const val NO_DATA_PIE_CHART = "nodata_piechart_static.json"

        /**
         * Extra wait in milliseconds before the second row wave, counted from the start of the
         * first wave.
         */
        private const val DELAY_DOT_LINE2 = 40L
        /**
         * Extra wait before the third wave, counted from the second; with the 200 ms start the
         * waves begin at about 200, 240 and 300 ms.
         */
        private const val DELAY_DOT_LINE3 = 60L

        /**
         * Factory method.
         */
        @JvmStatic
        fun newInstance(param: String): SecurityDashboardFragment =
                SecurityDashboardFragment().apply {
                    // param is the JSON text of an AdvanceSecurityDashboardResponse; onCreate
                    // parses it back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent or empty argument leaves response null; otherwise Gson builds the response,
        // and malformed JSON makes fromJson throw during onCreate.
        requireArguments().getString(ARG_PARAM1)?.takeIf { it.isNotEmpty() }?.let {
            response = Gson().fromJson(it, AdvanceSecurityDashboardResponse::class.java)
            // Sorts the parsed list in place, so the pie chart later receives its counts in
            // descending order.
            response?.let { item ->
                sortThreats(item.securityThreats)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without the container as parent; the fragment host attaches the returned root.
        binding = FragmentSecurityDashboardBinding.inflate(inflater)
        return binding .root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls through to the no-data layout below when response is null or its graph flag is
        // false; the chart branch ends with an early return.
        response?.let { response ->
            if (response.isShowSecurityThreatTypeGraph) {
                // The pie chart is made square at 80% of the screen width, e.g. a 1080 px wide
                // screen gives 864 by 864.
                val screenWidth = (Utility.instance.getScreenWidth(App.getAppContext()) * 0.8).toInt()
                binding.securityPieChartView.apply {
                    layoutParams.width = screenWidth
                    layoutParams.height = screenWidth
                }
                // Starts with every slot dot disabled and the detail panel hidden before any
                // selection arrives.
                resetAllThreatSelection()
                binding.tvTotalThreats.text = String.format(getString(R.string.header_5656), this@SecurityDashboardFragment.response?.totalSecurityThreatCount)
                if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
                    // With accessibility on, a focus event is sent from the total text.
                    binding.tvTotalThreats.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                if (this@SecurityDashboardFragment.response?.securityInstalledDate != null) {
                    // Formats the installation time, held as epoch milliseconds, as the full month
                    // name and four-digit year in US locale, whatever the device language.
                    val sdf = SimpleDateFormat("MMMM, yyyy", Locale.US)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = this@SecurityDashboardFragment.response?.securityInstalledDate!!
                    binding.tvDate.text = String.format(getString(R.string.label_5657), sdf.format(calendar.time))
                }

               // Fixed set of the five known types; it decides which entries exist, while
               // sortThreats decides their slot order.
               val defaultTypeList = arrayListOf(ThreatTypes.SPAM.value, ThreatTypes.MALWARE.value, ThreatTypes.PHISHING.value, ThreatTypes.ATTACK.value, ThreatTypes.FRAUD.value)
               // Cleared first because onViewCreated runs again whenever the view is recreated,
               // while this list belongs to the fragment.
               securityThreats.clear()

               // For each known type, the first response entry whose type matches ignoring case is
               // kept and later duplicates are dropped. A missing type gets a placeholder with
               // count 0 and percentage "0", so the list always ends with five entries. Response
               // entries of other types are left out.
               defaultTypeList.forEach { item-> this@SecurityDashboardFragment.response!!.securityThreats.filter { it.type.equals(item, true) }.let {
                   if (it.isNotEmpty()){
                      securityThreats.add(it.first())
                   }else{
                       val threatItem = SecurityThreats().apply {
                           type = item
                           count = 0
                           percentage = "0"
                       }
                       securityThreats.add(threatItem)
                   }
               } }
               // Sorted by count descending; placeholders with 0 end up last, ordered by type
               // among themselves.
               sortThreats(securityThreats)

                // Slot dots get fixed colours by position, not by threat type, so a colour follows
                // the rank after sorting.
                binding.ilThreat1.flThreatColor.background = Utility.instance.getDrawableWrapper(context, R.drawable.shape_circle_cobalt_32)

                binding.ilThreat2.flThreatColor.background = Utility.instance.getDrawableWrapper(context, R.drawable.shape_circle_400_att_blue_32)

                binding.ilThreat3.flThreatColor.background = Utility.instance.getDrawableWrapper(context, R.drawable.shape_circle_300_att_blue_32)

                binding.ilThreat4.flThreatColor.background = Utility.instance.getDrawableWrapper(context, R.drawable.shape_circle_mint_32)

                binding.ilThreat5.flThreatColor.background = Utility.instance.getDrawableWrapper(context, R.drawable.shape_circle_lime_32)

                // Index i of the sorted list fills slot i+1; the percentage text gets a % sign
                // appended, so a placeholder shows 0%.
                securityThreats.forEachIndexed { index, threats ->
                    when (index) {
                        SelectThreat.THREAT1.index -> {
                            binding.ilThreat1.tvThreatLabel.text = getValue(threats)
                            binding.ilThreat1.tvThreatLabelPercentage.text = threats.percentage + "%"
                        }
                        SelectThreat.THREAT2.index -> {
                            binding.ilThreat2.tvThreatLabel.text = getValue(threats)
                            binding.ilThreat2.tvThreatLabelPercentage.text = threats.percentage + "%"
                        }
                        SelectThreat.THREAT3.index -> {
                            binding.ilThreat3.tvThreatLabel.text = getValue(threats)
                            binding.ilThreat3.tvThreatLabelPercentage.text = threats.percentage + "%"
                        }
                        SelectThreat.THREAT4.index -> {
                            binding.ilThreat4.tvThreatLabel.text = getValue(threats)
                            binding.ilThreat4.tvThreatLabelPercentage.text = threats.percentage + "%"
                        }
                        SelectThreat.THREAT5.index -> {
                            binding.ilThreat5.tvThreatLabel.text = getValue(threats)
                            binding.ilThreat5.tvThreatLabelPercentage.text = threats.percentage + "%"
                        }
                    }
                }

                if (this@SecurityDashboardFragment.response?.securityThreats != null) {
                    // The chart receives counts from the response list sorted in onCreate, not
                    // from the padded five-entry list, so its slice count can differ from the five
                    // slots.
                    binding.securityPieChartView.loadAndStartAnimation(response.securityThreats.map { it.count }.toMutableList())
                }

                // Chart selection callback. The previous dot and ring are captured before the
                // fields change, so the unselect animation runs on the old pair. The select
                // animation runs only when the new ring's alpha is 0 or below. Its lambdas read
                // the fields on each frame, so a later selection redirects its remaining frames.
                // When the same index arrives twice, the ring is already shown, select is skipped,
                // and unselect fades that same ring while the fields still point at it.
                binding.securityPieChartView.callback = { index ->
                    val lastSelectedThreats = flThreatColor
                    val lastSelectedDot = flCircleBorder
                    // A negative index does not open the detail panel. It falls through to the
                    // reset branch, which clears flThreatColor and flCircleBorder.
                    // The previous dot is then only faded out.
                    if (index >= 0) {
                        // Shows the detail panel for this index; an index of 5 or more also passes
                        // here, and the else branch then hides the panel again in the same call.
                        updateThreatsItem(index)
                    }
                    if (index == SelectThreat.THREAT1.index) {
                        flThreatColor = binding.ilThreat1.flThreatColor
                        flCircleBorder = binding.ilThreat1.flCircleBorder
                    } else if (index == SelectThreat.THREAT2.index) {
                        flThreatColor = binding.ilThreat2.flThreatColor
                        flCircleBorder = binding.ilThreat2.flCircleBorder
                    } else if (index == SelectThreat.THREAT3.index) {
                        flThreatColor = binding.ilThreat3.flThreatColor
                        flCircleBorder = binding.ilThreat3.flCircleBorder
                    } else if (index == SelectThreat.THREAT4.index) {
                        flThreatColor = binding.ilThreat4.flThreatColor
                        flCircleBorder = binding.ilThreat4.flCircleBorder
                    } else if (index == SelectThreat.THREAT5.index) {
                        flThreatColor = binding.ilThreat5.flThreatColor
                        flCircleBorder = binding.ilThreat5.flCircleBorder
                    } else {
                        resetAllThreatSelection()
                        flThreatColor = null
                        flCircleBorder = null
                    }
                    flCircleBorder?.let { if (it.alpha <= 0f) startDotSelectAnimation({ flThreatColor?.scaleX = it; flThreatColor?.scaleY = it }, { flCircleBorder?.scaleX = it; flCircleBorder?.scaleY = it }, { flCircleBorder?.alpha = it }) }
                    if (lastSelectedDot != null && lastSelectedDot.alpha > 0f) startDotUnSelectAnimation({ lastSelectedThreats?.scaleX = it; lastSelectedThreats?.scaleY = it }, { lastSelectedDot.scaleX = it; lastSelectedDot.scaleY = it }, { lastSelectedDot.alpha = it })
                }

                // Tapping a slot row asks the chart to select the slice at that slot's index, the
                // same index the callback maps back to slots.
                binding.ilThreat1.rlThreatContainer.setOnClickListener { binding.securityPieChartView.selectedSlice(SelectThreat.THREAT1.index) }

                binding.ilThreat2.rlThreatContainer.setOnClickListener { binding.securityPieChartView.selectedSlice(SelectThreat.THREAT2.index) }

                binding.ilThreat3.rlThreatContainer.setOnClickListener { binding.securityPieChartView.selectedSlice(SelectThreat.THREAT3.index) }

                binding.ilThreat4.rlThreatContainer.setOnClickListener { binding.securityPieChartView.selectedSlice(SelectThreat.THREAT4.index) }

                binding.ilThreat5.rlThreatContainer.setOnClickListener { binding.securityPieChartView.selectedSlice(SelectThreat.THREAT5.index) }

                // The entry waves start 200 ms after view setup; the first reveals slots 1 and 4
                // together.
                binding.securityPieChartView.postDelayed({
                    //start first line animation
                    val redDot = binding.ilThreat1.flThreatColor
                    val blueDot = binding.ilThreat4.flThreatColor
                    val redRegularLbl: TextView = binding.ilThreat1.tvThreatLabel
                    val redBoldLbl = binding.ilThreat1.tvThreatLabelPercentage
                    val blueRegularLbl: TextView = binding.ilThreat4.tvThreatLabel
                    val blueBoldLbl = binding.ilThreat4.tvThreatLabelPercentage
                    labelAndDotAnimation(redDot, blueDot, redRegularLbl, redBoldLbl, blueRegularLbl, blueBoldLbl)

                    // Nested posts time each wave from the previous one rather than from view
                    // setup; the second reveals slots 2 and 5.
                    binding.rlThreatContainer.postDelayed({
                        //start second line animation
                        val orangeDot = binding.ilThreat2.flThreatColor
                        val greenDot = binding.ilThreat5.flThreatColor
                        val orangeRegularLbl: TextView = binding.ilThreat2.tvThreatLabel
                        val orangeBoldLbl = binding.ilThreat2.tvThreatLabelPercentage
                        val greenRegularLbl: TextView = binding.ilThreat5.tvThreatLabel
                        val greenBoldLbl = binding.ilThreat5.tvThreatLabelPercentage
                        labelAndDotAnimation(orangeDot, greenDot, orangeRegularLbl, orangeBoldLbl, greenRegularLbl, greenBoldLbl)

                        binding.rlThreatContainer.postDelayed({
                            //start third line animation
                            val yellowDot = binding.ilThreat3.flThreatColor
                            val yellowRegularLbl: TextView = binding.ilThreat3.tvThreatLabel
                            val yellowBoldLbl = binding.ilThreat3.tvThreatLabelPercentage
                            // The third wave has a single slot, so the second dot and its labels
                            // are passed as null and skipped by labelAndDotAnimation.
                            labelAndDotAnimation(yellowDot, null, yellowRegularLbl, yellowBoldLbl, null, null)
                        }, DELAY_DOT_LINE3)
                    }, DELAY_DOT_LINE2)
                }, 200)

                // Shows the toolbar header once the scroll passes the top of the total text while
                // moving down, and hides it at scroll 0 or above that top. E.g. with the top at
                // 120, scrolling from 140 to 150 shows it, from 160 to 150 changes nothing, and
                // scrolling to 100 hides it.
                binding.svSecurityDashboard.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    if (pageHeaderView != null && getPageHeaderBarSettings(false) != null && getPageHeaderBarSettings(true) != null) {
                        if (scrollY > 0 && scrollY >= binding.tvTotalThreats.top) {
                            if (scrollY > binding.tvTotalThreats.top && scrollY > oldScrollY) {
                                showToolBarHeader()
                            }
                        } else {
                            hideToolBarHeader()
                        }
                    }
                }
                // Made visible in both branches; the return keeps the no-data steps below from
                // running.
                pageHeaderView.visibility = View.VISIBLE
                return
            }
        }
        // No-data path: response is null or its graph flag is false.
        binding.svSecurityDashboard.visibility = View.GONE
        binding.ilNoPieChartLayout.root.visibility = View.VISIBLE
        // The played flag lives in AnimationUtility rather than this fragment, so playAnimation is
        // called only while the flag is still false; every later visit just loads the static
        // asset.
        if (!AnimationUtility.lottieAnimationNoPieDataPlayed) {
            AnimationUtility.lottieAnimationNoPieDataPlayed = true
            binding.ilNoPieChartLayout.lavPieChartNoData.playAnimation()
        }else{
            binding.ilNoPieChartLayout.lavPieChartNoData.setAnimation(NO_DATA_PIE_CHART)
        }
        // The header is shown at once here, since the hidden scroll view no longer drives it.
        showToolBarHeader()
        pageHeaderView.visibility = View.VISIBLE
    }

    /**
     * Sorts the given list in place by count descending, then by type ascending on ties. E.g.
     * counts A=2, B=5, C=2 become B, A, C. Called on the response list in onCreate and on the
     * padded list in onViewCreated.
     */
    private fun sortThreats(securityThreatsList: ArrayList<SecurityThreats> ){
        Collections.sort(securityThreatsList, compareByDescending<SecurityThreats>{ it.count }.thenBy { it.type })
    }

    /**
     * Returns the slot label for a known type with its count filled in. Types are compared
     * exactly, so an unknown type, or a response type that matched only when case was ignored in
     * onViewCreated, yields an empty label.
     */
    private fun getValue(threats: SecurityThreats): String {
        return when (threats.type) {
            ThreatTypes.SPAM.value -> String.format(getString(R.string.label_5663), threats.count)
            ThreatTypes.MALWARE.value -> String.format(getString(R.string.label_5658), threats.count)
            ThreatTypes.PHISHING.value -> String.format(getString(R.string.label_5659), threats.count)
            ThreatTypes.ATTACK.value -> String.format(getString(R.string.label_5662), threats.count)
            ThreatTypes.FRAUD.value -> String.format(getString(R.string.label_5661), threats.count)
            else -> ""
        }
    }

    /**
     * Fills the detail panel for the slot at selectedIndex and makes it visible. The icon colour
     * wraps through the five colours, e.g. index 7 uses 7 % 5 = 2, the third colour. Icon, name
     * and description change only when the index is within securityThreats and its type matches
     * exactly. Otherwise the panel keeps whatever it showed before.
     */
    private fun updateThreatsItem(selectedIndex: Int) {
        binding.llThreatItemContainer.visibility = View.VISIBLE
        val shapeDrawable = ShapeDrawable(OvalShape()).apply {
            bounds = Rect(0, 0, threatCircleRadius, threatCircleRadius)
            paint.color = threatColors[selectedIndex % threatColors.size]
        }
        binding.ilThreatItem.iconLayout.background = shapeDrawable
        if (securityThreats.size > selectedIndex) {
            when (securityThreats[selectedIndex].type) {
                ThreatTypes.SPAM.value -> {
                    binding.ilThreatItem.ivThreat.setImageDrawable(App.getAppContext().getDrawable(R.drawable.vector_custom_spam_white))
                    binding.ilThreatItem.tvThreatName.text = getString(R.string.header_5665)
                    binding.ilThreatItem.tvDescription.text = getString(R.string.message_5666)
                }
                ThreatTypes.MALWARE.value -> {
                    binding.ilThreatItem.ivThreat.setImageDrawable(App.getAppContext().getDrawable(R.drawable.vector_malware_white))
                    binding.ilThreatItem.tvThreatName.text = getString(R.string.header_5667)
                    binding.ilThreatItem.tvDescription.text = getString(R.string.message_5668)
                }
                ThreatTypes.PHISHING.value -> {
                    binding.ilThreatItem.ivThreat.setImageDrawable(App.getAppContext().getDrawable(R.drawable.vector_custom_phishing_white))
                    binding.ilThreatItem.tvThreatName.text = getString(R.string.header_5669)
                    binding.ilThreatItem.tvDescription.text = getString(R.string.message_5670)
                }
                ThreatTypes.ATTACK.value ->{
                    binding.ilThreatItem.ivThreat.setImageDrawable(App.getAppContext().getDrawable(R.drawable.vector_bullseye_white))
                    binding.ilThreatItem.tvThreatName.text = getString(R.string.header_5671)
                    binding.ilThreatItem.tvDescription.text = getString(R.string.message_5672)
                }
                ThreatTypes.FRAUD.value -> {
                    binding.ilThreatItem.ivThreat.setImageDrawable(App.getAppContext().getDrawable(R.drawable.vector_custom_fraud_white))
                    binding.ilThreatItem.tvThreatName.text = getString(R.string.header_5673)
                    binding.ilThreatItem.tvDescription.text = getString(R.string.message_5674)
                }
            }
        }
    }

    /**
     * Disables all five slot dots and hides the detail panel. It leaves flThreatColor and
     * flCircleBorder untouched; the chart callback clears them itself after calling this.
     */
    private fun resetAllThreatSelection() {
        with(binding){
            ilThreat1.flThreatColor.isEnabled = false
            ilThreat2.flThreatColor.isEnabled = false
            ilThreat3.flThreatColor.isEnabled = false
            ilThreat4.flThreatColor.isEnabled = false
            ilThreat5.flThreatColor.isEnabled = false
            llThreatItemContainer.visibility = View.GONE
        }
    }

    /**
     * Reveals one or two slots at once. The dots grow from half size to full and fade in over 200
     * ms, while both labels of each slot fade in over 100 ms. All three animators start together.
     * The second slot's views are optional and skipped when null.
     */
    private fun labelAndDotAnimation(flThreatColor1: FrameLayout, flThreatColor2: FrameLayout?, tvThreatLabel1: TextView, tvThreatLabelPercentage1: TextView, tvThreatLabel2: TextView?, tvThreatLabelPercentage2: TextView?) {
        val valueAnimator1 = ValueAnimator.ofFloat(.5f, 1.0f).apply {
            duration = 200
            interpolator = InterpolatorProvider.getEfficientOutApp()
            addUpdateListener {
                flThreatColor1.scaleX = it.animatedValue as Float
                flThreatColor1.scaleY = it.animatedValue as Float
                flThreatColor2?.scaleX = it.animatedValue as Float
                flThreatColor2?.scaleY = it.animatedValue as Float
            }
        }
        valueAnimator1.start()

        val valueAnimator2 = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
            interpolator = InterpolatorProvider.getEfficientOutApp()
            addUpdateListener {
                flThreatColor1.alpha = it.animatedValue as Float
                flThreatColor2?.alpha = it.animatedValue as Float
            }
        }
        valueAnimator2.start()

        val valueAnimator3 = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 100
            interpolator = InterpolatorProvider.getEfficientOutApp()
            addUpdateListener {
                tvThreatLabel1.alpha = it.animatedValue as Float
                tvThreatLabelPercentage1.alpha = it.animatedValue as Float
                tvThreatLabel2?.alpha = it.animatedValue as Float
                tvThreatLabelPercentage2?.alpha = it.animatedValue as Float
            }
        }
        valueAnimator3.start()
    }

    /**
     * Highlights a dot. bounceCallback goes from 1.0 to 1.25 over 400 ms. After a 200 ms post on
     * rlThreatContainer, scaleCallback grows from 0.9 to 1.0 and opaqueCallback fades from 0 to 1,
     * both over 100 ms. The ring is therefore fully shown about 300 ms in, while the bounce runs
     * on to 400 ms.
     */
    private fun startDotSelectAnimation(bounceCallback: (Float) -> Unit, scaleCallback: (Float) -> Unit, opaqueCallback: (Float) -> Unit) {
        val bounceSelectDotRedLine = ValueAnimator.ofFloat(1.0f, 1.25f).apply {
            interpolator = InterpolatorProvider.getCustomBounce()
            duration = 400
            addUpdateListener {
                bounceCallback(it.animatedValue as Float)
            }
        }
        bounceSelectDotRedLine.start()

        binding.rlThreatContainer.postDelayed({
            val scaleSelectDotRedLine = ValueAnimator.ofFloat(.9f, 1.0f).apply {
                interpolator = InterpolatorProvider.getCustomBounce()
                duration = 100
                addUpdateListener {
                    scaleCallback(it.animatedValue as Float)
                }
            }
            scaleSelectDotRedLine.start()
            val opaqueSelectDotRedLine = ValueAnimator.ofFloat(0f, 1.0f).apply {
                interpolator = InterpolatorProvider.getCustomBounce()
                duration = 100
                addUpdateListener {
                    opaqueCallback(it.animatedValue as Float)
                }
            }
            opaqueSelectDotRedLine.start()
        }, 200)
    }

    /**
     * Reverses the highlight with no delay. All three animators start together and last 100 ms,
     * taking the dot from 1.25 back to 1.0, the ring from 1.0 to 0.9, and the ring's alpha from 1
     * to 0. Reaching alpha 0 is what lets a later select animation run on this ring.
     */
    private fun startDotUnSelectAnimation(bounceCallback: (Float) -> Unit, scaleCallback: (Float) -> Unit, opaqueCallback: (Float) -> Unit) {
        val bounceUnSelectDotRedLine = ValueAnimator.ofFloat(1.25f, 1.0f).apply {
            interpolator = InterpolatorProvider.getEfficientOutApp()
            duration = 100
            addUpdateListener {
                bounceCallback(it.animatedValue as Float)
            }
        }
        bounceUnSelectDotRedLine.start()

        val scaleUnSelectDotRedLine = ValueAnimator.ofFloat(1.0f, .9f).apply {
            interpolator = InterpolatorProvider.getCustomBounce()
            duration = 100
            addUpdateListener {
                scaleCallback(it.animatedValue as Float)
            }
        }
        scaleUnSelectDotRedLine.start()

        val opaqueUnSelectDotRedLine = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = InterpolatorProvider.getCustomBounce()
            duration = 100
            addUpdateListener {
                opaqueCallback(it.animatedValue as Float)
            }
        }
        opaqueUnSelectDotRedLine.start()
    }


    /**
     * Nothing is refreshed when returning from the back stack.
     */
    override fun onBackStackResume() {}

    /**
     * The scrolled state gets a titled bar with a text colour and the status-bar dark flag set to
     * false. The isAdded check keeps getString from running while the fragment is detached, where
     * it would throw. Otherwise only back and the tag are set.
     */
    override fun getPageHeaderBarSettings(inScrolledStated: Boolean): BarSettings {
        return if (inScrolledStated && isAdded) {
            BarSettings.Builder()
                    .setText(getString(R.string.header_3563))
                    .setTag("FRAGMENT_TAG_ACTIVITY_DASHBOARD")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setStatusBarDark(false)
                    .build()
        } else {
            BarSettings.Builder()
                    .setHasBack(true)
                    .setTag("FRAGMENT_TAG_ACTIVITY_DASHBOARD")
                    .build()
        }
    }

    /**
     * Returns the total text, the same view whose top sets the scroll threshold in onViewCreated.
     */
    override fun getPageHeaderView(): View {
        return binding.tvTotalThreats
    }
}
