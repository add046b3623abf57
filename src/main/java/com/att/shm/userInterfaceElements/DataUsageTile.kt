/*
 * Shows Wi-Fi data usage as a scrollable line chart with a bold total, using data cached in
 * AppSingleton.wifiUsageInfo. init styles the chart, reads the dragEnabled, previewMode and
 * showMarker attributes, and either renders at once from cached daily data or registers with
 * DataUsageUtility and shows a skeleton. Three render paths rebuild lineData: the last 24 hours,
 * the selected day or days from DataUsageUtility's range list, and a per-device line laid over the
 * aggregate one. Steps that need pixel sizes run at once when the chart is laid out, otherwise in
 * a one-shot layout listener.
 */
package com.att.shm.userInterfaceElements

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.att.newco.core.pojo.WifiUsagePanelPojo
import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.application.App
import com.att.shm.databinding.DataUsageTileBinding
import com.att.shm.helpers.AnimationUtility
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.DataUsageDateRange
import com.att.shm.helpers.DataUsageUtility
import com.att.shm.helpers.IDataUsageLineChartRendering
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils

import org.apache.commons.lang.StringUtils
import java.util.Locale


const val xAxisTextSize = 16F
const val lineChartMaximumXAxisValues = 6F
const val lineChartExtraBottomOffset = 10F
const val lineChartExtraRightOffset = 30F


/**
 * Fields marked internal are read and written by the DataUsageTile helper classes in this package,
 * so making them private breaks those helpers.
 */
class DataUsageTile(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), IDataUsageLineChartRendering, IRefreshScreen {

    // Declaring binding objects and variables.
    internal lateinit var binding: DataUsageTileBinding
    /**
     * Set once in init; the render methods do their work inside context?.let, so they depend on
     * init having run.
     */
    private var context: Context? = null
    /**
     * Rebuilt by every render and read by the value listener and by deferred moveViewToX calls;
     * reading it before the first render throws UninitializedPropertyAccessException.
     */
    lateinit var lineData: LineData
    /**
     * The selected device's line; it exists only after renderChartBasedOnDevice has run.
     */
    lateinit var deviceLineDataSet: LineDataSet
    /**
     * The aggregate line; renderChartBasedOnDevice reuses it as dataset 0, so one of the other
     * render methods must have run first.
     */
    lateinit var lineDataSet: LineDataSet
    /**
     * Datasets handed to LineData; each render replaces the list instead of appending to the old
     * one.
     */
    var lines = arrayListOf<ILineDataSet>()
    /**
     * The same object as the chart's layout params, so width changes made through it take effect
     * on the chart's next layout pass.
     */
    internal var lineChartParam: ViewGroup.LayoutParams? = null
    /**
     * 28 dp and 60 dp in pixels, set in init; they widen the chart and, negated, become its left
     * margin.
     */
    private var lineChartPadding_28: Int = 0
    internal var lineChartPadding_60: Int = 0
    internal var screenWidth = 0
    /**
     * defaultLineChartWidth is the screen width plus 28 dp and maxLineChartWidth the screen width
     * plus 60 dp; a 1080 px screen at 3 px per dp gives 1164 px and 1260 px.
     */
    internal var defaultLineChartWidth = 0
    internal var maxLineChartWidth = 0
    /**
     * Once true, the ring animation is not started again; it is set when the user selects a point
     * and by DataUsageTileChartRunnable.
     */
    internal var isLottieAnimationPlayed = false
    /**
     * Sum of actualValue over the points of the last aggregate render; updateTotalDataUsage
     * formats it for the header.
     */
    var totalUsageValue: Long = 0
    /**
     * Stays true except in preview mode, where showError, hideError and startSkeletonLoading show
     * the header.
     */
    private var shouldHideHeader = true
    /**
     * Holds the dragEnabled attribute; resetLinChartSpacing can turn dragging off when this is
     * true, but never turns it on when this is false.
     */
    private var isDragEnabled = false
    private var isPreviewDataUsage = true
    /**
     * While true, the 24-hour render hides the chart before scrolling it to the end; cleared after
     * the first scroll, so later renders skip the fade.
     */
    private var shouldMoveToMaxAtInitialLoad = true

    //Constants
    private var axisMaximumMultiplier: Float = 1.007f
    /**
     * The left axis runs from -peak × 0.1 to peak × 1.007; a peak of 1000 gives -100 to 1007, so
     * the lowest points sit above the bottom edge and the peak just under the top.
     */
    private var axisMinimumMultiplier: Float = 0.1f
    /**
     * Source value that gives an entry the backup gradient and the "IBinactive" data tag instead
     * of "inactive".
     */
    private var IB = "IB"

    /**
     * Runs after the property initializers above, so the values init sets are not overwritten by
     * them.
     */
    init {
        init(context, attrs)
    }

    /**
     * This method is used for initializing UI views & listeners
     * @param context Activity context
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        this.context = context
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and then added, so the root gets the default params that
        // addView generates instead of the ones in its XML.
        binding = DataUsageTileBinding.inflate(inflater)
        addView(binding.root)
        // Chart styling: labels only on the bottom x axis, no y labels, grid lines, borders,
        // legend or description, and no pinch or double-tap zoom.
        binding.lineChart.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        binding.lineChart.axisLeft?.setDrawLabels(false)
        binding.lineChart.axisRight?.setDrawLabels(false)
        binding.lineChart.isDoubleTapToZoomEnabled = false
        binding.lineChart.description?.isEnabled = false
        binding.lineChart.legend?.isEnabled = false
        binding.lineChart.setDrawBorders(false)
        binding.lineChart.xAxis?.setDrawGridLines(false)
        binding.lineChart.xAxis?.setDrawAxisLine(false)
        binding.lineChart.axisLeft?.setDrawAxisLine(false)
        binding.lineChart.axisLeft?.setDrawGridLines(false)
        binding.lineChart.axisRight?.setDrawGridLines(false)
        binding.lineChart.axisRight?.setDrawAxisLine(false)
        // spaceMin 0.7 leaves room before the first x value and spaceMax 0.1 a little after the
        // last.
        binding.lineChart.xAxis?.spaceMin = 0.7f
        binding.lineChart.xAxis?.spaceMax = 0.1f
        binding.lineChart.xAxis?.textSize = 16f
        binding.lineChart.extraBottomOffset = 10f
        binding.lineChart.extraRightOffset = 30f
        binding.lineChart.setScaleEnabled(false)

        // Wiring up Try Again button.
        binding.ilErrorTile.lbTryAgain.setOnClickListener {
            // Retry is ignored while a swipe-down refresh is in progress; otherwise the skeleton
            // replaces the error and a fetch starts with 0.
            if (!AnimationUtility.isNetworkTabSwipeDownLoadingInProgress) {
                startSkeletonLoading(true)
                DataUsageUtility.getInstance().startExecute(0)
            }
        }

        // Only onChartTranslate acts; the other callbacks are required by the interface.
        binding.lineChart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            override fun onChartLongPressed(me: MotionEvent?) {
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // The left limit counts only while dragging toward earlier values (dX > 0); the
                // right limit counts whenever the last x is visible, in either direction.
                val leftLimitReached = dX > 0f && binding.lineChart.lowestVisibleX == binding.lineChart.xAxis?.axisMinimum
                val rightLimitReached = binding.lineChart.highestVisibleX == binding.lineChart.xAxis?.axisMaximum

                // A spacer shows at whichever end is reached. With the end spacer shown the chart
                // returns to its default width, otherwise it widens to the max width; the change
                // lands on the next layout.
                binding.llStartSpacer.visibility = if (leftLimitReached) View.VISIBLE else View.GONE
                binding.llEndSpacer.visibility = if (rightLimitReached) View.VISIBLE else View.GONE
                if (binding.llEndSpacer.visibility == View.VISIBLE) {
                    lineChartParam?.width = defaultLineChartWidth
                } else {
                    lineChartParam?.width = maxLineChartWidth
                }

            }
        })

        // The bottom axis labels use the attalecksans_md font, loaded through the application
        // context.
        val font = ResourcesCompat.getFont(App.getAppContext(), R.font.attalecksans_md)
        binding.lineChart.xAxis?.typeface = font
        // showMarker defaults to true, previewMode to false and dragEnabled to true.
        val typedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.DataUsageTile
            )
        isDragEnabled = typedArray.getBoolean(R.styleable.DataUsageTile_dragEnabled, true)
        binding.lineChart.isDragEnabled = isDragEnabled
        screenWidth = Utility.getInstance().getScreenWidth(context)
        lineChartPadding_28 = Utility.getInstance().getPixelFromDpX(context, 28)
        lineChartPadding_60 = Utility.getInstance().getPixelFromDpX(context, 60)
        isPreviewDataUsage = typedArray.getBoolean(R.styleable.DataUsageTile_previewMode, false)
        defaultLineChartWidth = (screenWidth + lineChartPadding_28)
        maxLineChartWidth = (screenWidth + lineChartPadding_60)
        lineChartParam = binding.lineChart.layoutParams
        // The chart starts at the default width; onChartTranslate and the value listener switch
        // between this width and the max width.
        lineChartParam?.width = defaultLineChartWidth

        // Preview mode shows the header and turns the chart into a link to the data usage screen;
        // no marker is installed.
        if (isPreviewDataUsage) {
            shouldHideHeader = false
            // With accessibility on, the whole container takes the click, otherwise only the chart
            // does. A host that is not MainActivity, or a swipe-down refresh in progress, makes
            // the tap do nothing.
            if (AppSingleton.getInstance().isAccessibilityEnabled(context)) {
                binding.llLineChartContainer.setOnClickListener {
                    if (!AnimationUtility.isNetworkTabSwipeDownLoadingInProgress) {
                        val targetActivity = context as? MainActivity
                        targetActivity?.navigateTo(1, "DATA_USAGE_FRAGMENT", null, null)
                    }
                }
            } else {
                binding.lineChart.setOnClickListener {
                    if (!AnimationUtility.isNetworkTabSwipeDownLoadingInProgress) {
                        val targetActivity = context as? MainActivity
                        targetActivity?.navigateTo(1, "DATA_USAGE_FRAGMENT", null, null)
                    }
                }
            }
        } else {
            // Outside preview the marker view is installed unless showMarker is false, and the
            // selection listener places it according to which spacer is showing.
            if (typedArray.getBoolean(R.styleable.DataUsageTile_showMarker, true)) {
                val mv = MyMarkerView(context, R.layout.line_chart_marker_view)
                binding.lineChart.marker = mv
                var v: Entry? = null
                binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        e?.let {
                            v = e
                            // A selection made while the ring is visible hides the ring and
                            // overlay and marks the animation as played, so it is not started
                            // again.
                            if (binding.lavRingLottieAnimation.isVisible) {
                                binding.lavRingLottieAnimation.visibility = View.GONE
                                binding.ilOverLay.root.visibility = View.GONE
                                isLottieAnimationPlayed = true
                            }
                            // End spacer visible means the chart is at its last value, so the
                            // marker is right-aligned with its tip adjusted. Start spacer visible
                            // means the first value, so it is left-aligned with the tip adjusted.
                            // Anywhere else the tip is not adjusted.
                            if (binding.llEndSpacer.visibility == View.VISIBLE) {
                                // Last one
                                mv.isRightAligned = true
                                mv.setShouldAdjustMarkerTip(true)
                                mv.alignRight(it.x)
                                binding.lineChart.highlightValue(it.x, 0, h?.dataSetIndex!!)
                            } else if (binding.llStartSpacer.visibility == View.VISIBLE) {
                                // First one
                                if (mv.isRightAligned) mv.isRightAligned = false
                                mv.setShouldAdjustMarkerTip(true)
                                mv.alignRight(it.x)
                                binding.lineChart.highlightValue(it.x, 0, h?.dataSetIndex!!)
                            } else {
                                mv.setShouldAdjustMarkerTip(false)
                                mv.isRightAligned = false
                                binding.lineChart.highlightValue(it.x, 0, h?.dataSetIndex!!)
                            }
                        }
                    }

                    override fun onNothingSelected() {
                        // Clearing the highlight removes the marker.
                        binding.lineChart.highlightValue(null)
                        v = null
                    }
                })
            }
        }

        // Reassigning the params and requesting layout applies the width chosen above.
        binding.lineChart.layoutParams = lineChartParam
        binding.lineChart.requestLayout()

        // With cached daily data the chart renders at once and plays no ring; otherwise the tile
        // registers with DataUsageUtility and shows the skeleton.
        if (AppSingleton.getInstance().wifiUsageInfo != null
            && AppSingleton.getInstance().wifiUsageInfo.dailyData != null
            && AppSingleton.getInstance().wifiUsageInfo.dailyData.size > 0
        ) {
            renderChartForLast24Hours(false)
        } else {
            DataUsageUtility.getInstance().initialize(this)
            startSkeletonLoading(true)
        }
    }

    /**
     * This method is used for updating line chart UI for last 24 hours data.
     */
    override fun renderChartForLast24Hours(shouldStartLottieAnimation: Boolean) {
        // An exception inside stops the render where it happens and leaves the views as they were
        // at that point.
        try {
            // The skeleton is hidden and the spacing reset before the data check, so the chart
            // path and the error path both start from this state.
            startSkeletonLoading(false)
            resetLinChartSpacing()
            if (AppSingleton.getInstance().wifiUsageInfo != null) {
                val formattedData: ArrayList<WifiUsagePanelPojo>? =
                    AppSingleton.getInstance().wifiUsageInfo.formattedLast24HoursData
                // A null or empty 24-hour list shows the error tile instead of a chart, as does a
                // null wifiUsageInfo below.
                if (formattedData == null || formattedData.isEmpty()) {
                    showError()
                } else {
                    lines = arrayListOf()
                    // The dark overlay and the ring show only in preview mode when the caller asks
                    // for the animation.
                    binding.ilOverLay.root.visibility = if (isPreviewDataUsage && shouldStartLottieAnimation) View.VISIBLE else View.GONE
                    binding.lavRingLottieAnimation.visibility = if (isPreviewDataUsage && shouldStartLottieAnimation) View.VISIBLE else View.GONE
                    context?.let {
                        // The negative left margin pulls the chart left by 60 dp in preview mode
                        // and 28 dp otherwise; params that are not margin params leave the margin
                        // alone.
                        val layoutParams = binding.lineChart.layoutParams as? ViewGroup.MarginLayoutParams
                        if (isPreviewDataUsage) {
                            layoutParams?.leftMargin = -lineChartPadding_60
                        } else {
                            layoutParams?.leftMargin = -lineChartPadding_28
                        }

                        // A chart that cannot be dragged gets a rounded white card, a draggable
                        // one a plain white background.
                        if (!binding.lineChart.isDragEnabled) {
                            binding.llChartMainContainer.background =
                                Utility.getInstance().getDrawableWrapper(it, R.drawable.rounded_corner_foreground_white_12)
                        } else {
                            binding.llChartMainContainer.background =
                                Utility.getInstance().getDrawableWrapper(it, R.color.colorAlwaysWhite)
                        }

                        val values = ArrayList<Entry>()
                        val statuses = ArrayList<String>()
                        // Reset before summing, so the total covers only this render.
                        totalUsageValue = 0

                        var maxYValue = 0f
                        // An entry is added only for a non-null actualValue, but a label is added
                        // for every index, and x is the index. With three points and the middle
                        // one null, entries sit at x 0 and 2 while labels exist for 0, 1 and 2, so
                        // labels stay aligned with x.
                        for (index in formattedData.indices) {
                            if (formattedData[index].actualValue != null) {
                                val value = formattedData[index].actualValue.toFloat()
                                var drawableFill = Utility.getInstance().getDrawableWrapper(it, R.drawable.shape_line_chart_gradient)
                                // The fill test ignores case but the tag test below compares
                                // exactly, so a source of "ib" gets the backup fill with the plain
                                // "inactive" tag.
                                if (formattedData[index].source != null && IB.equals(formattedData[index].source, true)) {
                                    drawableFill = Utility.getInstance().getDrawableWrapper(it, R.drawable.shape_line_chart_gradient_backup)
                                }
                                val initialState =
                                    if (formattedData[index].source == IB) "${IB}inactive" else "inactive"
                                // The Entry carries the per-point gradient as its icon and the
                                // state tag as its data; the dataset's own fill is set separately
                                // below.
                                values.add(Entry(index.toFloat(), value, drawableFill, initialState))
                                // Summed as a Long, so the total keeps the precision that the
                                // Float y values can lose for large counts.
                                totalUsageValue += formattedData[index].actualValue

                                // The peak sets the y axis bounds and the y axis labels.
                                if (value > maxYValue) {
                                    maxYValue = value
                                }
                            }


                            // The last point is labelled with the "now" string, spaces removed;
                            // the substring over the full length keeps the string whole.
                            if ((formattedData.size - 1 == index)) {
                                val currentHour = it.getString(R.string.now)
                                val paginationText = StringUtils.substring(currentHour, 0, currentHour.length)
                                statuses.add(paginationText.replace(" ", ""))
                            } else {
                                // Other points take the time formatted with "h a", drop its last
                                // character and remove spaces, so "3 PM" becomes "3P". A null
                                // timestamp falls back to a fixed constant.
                                statuses.add(
                                    StringUtils.substring(
                                        Utils.getFormattedTime(
                                            if (formattedData[index].dateTimeStamp != null) formattedData[index].dateTimeStamp else 1503594000000L,
                                            "h a"
                                        ), 0, Utils.getFormattedTime(
                                            if (formattedData[index].dateTimeStamp != null) formattedData[index].dateTimeStamp else 1503594000000L,
                                            "h a"
                                        ).length - 1
                                    ).replace(" ", "")
                                )
                            }
                        }
                        // Filled with the standard gradient, drawn as a horizontal bezier of width
                        // 3, with no value text, point circles or highlight lines.
                        lineDataSet = LineDataSet(values, "")

                        lineDataSet.setDrawFilled(true)
                        lineDataSet.setDrawValues(false)
                        lineDataSet.setDrawCircles(false)
                        lineDataSet.lineWidth = 3f
                        lineDataSet.fillDrawable = Utility.getInstance().getDrawableWrapper(it, R.drawable.shape_line_chart_gradient)
                        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                        lineDataSet.setDrawHighlightIndicators(false)

                        lineData = LineData(lineDataSet)
                        // The formatter maps each whole x to the label at that index in statuses;
                        // granularity 1 keeps labels on whole indices.
                        val iAxisValueFormatter: IAxisValueFormatter = BarChartAxisArrayListValueFormatter(statuses)
                        binding.lineChart.xAxis?.valueFormatter = iAxisValueFormatter
                        binding.lineChart.data = lineData
                        binding.lineChart.xAxis?.granularity = 1f
                        binding.lineChart.xAxis?.isGranularityEnabled = true

                        // Show x labels if the X axis is set
                        binding.lineChart.xAxis?.labelCount = statuses.size

                        // Visible window: more than 7 labels shows 6 units, exactly 2 shows 1.3,
                        // otherwise the label count less half a unit. 24 hourly points give 6, 5
                        // give 4.5 and 1 gives 0.5. Setting the same minimum and maximum fixes the
                        // window's width.
                        val visibleXRangeMaximum = if (statuses.size > 7) 6f else if (statuses.size == 2) 1.3f else statuses.size - 0.5f
                        binding.lineChart.setVisibleXRangeMaximum(visibleXRangeMaximum)
                        binding.lineChart.setVisibleXRangeMinimum(visibleXRangeMaximum)

                        // A peak of 0 makes both bounds 0.
                        binding.lineChart.axisLeft?.axisMaximum = maxYValue * axisMaximumMultiplier
                        binding.lineChart.axisLeft?.axisMinimum = (-maxYValue * axisMinimumMultiplier)

                        binding.lineChart.invalidate()

                        // On first load the chart is made transparent so the jump to the last
                        // value is not seen; it fades back in over 1.5 s, starting 100 ms after
                        // the move.
                        if (shouldMoveToMaxAtInitialLoad) {
                            binding.lineChart.alpha = 0f
                        }
                        // moveViewToX needs the chart's size, so it runs now only when layout is
                        // done and none is pending; otherwise it runs once from a layout listener
                        // that removes itself on its first call.
                        if (binding.lineChart.isLaidOut && !binding.lineChart.isLayoutRequested) {
                            binding.lineChart.moveViewToX(lineData.xMax)
                            shouldMoveToMaxAtInitialLoad = false
                            binding.lineChart.postDelayed({
                                binding.lineChart.animate().alpha(1f).setDuration(1500)
                            }, 100)
                        } else {
                            binding.lineChart.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    binding.lineChart.removeOnLayoutChangeListener(this)
                                    binding.lineChart.moveViewToX(lineData.xMax)
                                    shouldMoveToMaxAtInitialLoad = false
                                    binding.lineChart.postDelayed({
                                        binding.lineChart.animate().alpha(1f).setDuration(1500)
                                    }, 100)
                                }

                            })
                        }

                        // The ring plays only when asked for and not yet played, anchored to the
                        // last entry. Its top margin is that point's pixel y less 40 dp; it
                        // appears and plays after 1 s and hides when its animation ends. The y
                        // labels are arranged after 200 ms.
                        if (!isLottieAnimationPlayed && shouldStartLottieAnimation) {
                            if (values.isNotEmpty()) {
                                val nowDataUsageEntry = values[values.size - 1]
                                val lottieLayoutParams = binding.lavRingLottieAnimation.layoutParams as? FrameLayout.LayoutParams
                                val chart = binding.lineChart
                                if (chart.isLaidOut && !chart.isLayoutRequested) {
                                    val position = binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(
                                        nowDataUsageEntry.x, nowDataUsageEntry.y
                                    )
                                    // Pixel positions come from the left-axis transformer, which
                                    // needs a laid-out chart; the listener branch below does the
                                    // same once layout happens.
                                    lottieLayoutParams?.topMargin = position.y.toInt() - Utility.getInstance().getPixelFromDpY(it, 40.0)
                                    binding.lineChart.postDelayed({
                                        binding.lavRingLottieAnimation.visibility = View.VISIBLE
                                        binding.lavRingLottieAnimation.playAnimation()
                                        // Each play adds another animator listener, and each one
                                        // hides the ring when an animation ends.
                                        binding.lavRingLottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                            override fun onAnimationStart(animation: Animator) {

                                            }

                                            override fun onAnimationEnd(animation: Animator) {
                                                binding.lavRingLottieAnimation.visibility = View.GONE
                                            }

                                            override fun onAnimationCancel(animation: Animator) {
                                            }

                                            override fun onAnimationRepeat(animation: Animator) {
                                            }
                                        })
                                    }, 1000)
                                    binding.lineChart.postDelayed({
                                        arrangeYAxisLabelOriginValue(maxYValue)
                                    }, 200)
                                } else {
                                    chart.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                        override fun onLayoutChange(
                                            view: View?,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int
                                        ) {
                                            view?.removeOnLayoutChangeListener(this)
                                            context?.let { context ->
                                                val position = binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(
                                                    nowDataUsageEntry.x, nowDataUsageEntry.y
                                                )
                                                lottieLayoutParams?.topMargin = position.y.toInt() - Utility.getInstance().getPixelFromDpY(context, 40.0)
                                            }
                                            binding.lineChart.postDelayed({
                                                binding.lavRingLottieAnimation.visibility = View.VISIBLE
                                                binding.lavRingLottieAnimation.playAnimation()
                                                binding.lavRingLottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                                    override fun onAnimationStart(animation: Animator) {

                                                    }

                                                    override fun onAnimationEnd(animation: Animator) {
                                                        binding.lavRingLottieAnimation.visibility = View.GONE
                                                    }

                                                    override fun onAnimationCancel(animation: Animator) {
                                                    }

                                                    override fun onAnimationRepeat(animation: Animator) {
                                                    }
                                                })
                                            }, 1000)
                                            binding.lineChart.postDelayed({
                                                arrangeYAxisLabelOriginValue(maxYValue)
                                            }, 200)
                                        }
                                    })
                                }
                            }
                        } else {
                            // Without the ring, the ring view is hidden and only the y labels are
                            // arranged, now or after the next layout.
                            binding.lavRingLottieAnimation.visibility = View.GONE
                            val chart = binding.lineChart
                            if (chart.isLaidOut && !chart.isLayoutRequested) {
                                arrangeYAxisLabelOriginValue(maxYValue)
                            } else {
                                chart.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                    ) {
                                        view?.removeOnLayoutChangeListener(this)
                                        arrangeYAxisLabelOriginValue(maxYValue)
                                    }
                                })
                            }
                        }

                        // Writes the total summed in the loop above into the header text.
                        updateTotalDataUsage()
                    }
                }
            } else {
                showError()
            }
        } catch (exe: Exception) {
        }
    }

    /**
     * Updates the total data usage.
     */
    private fun updateTotalDataUsage() {
        // The total shows as the formatted size in bold, then a normal-weight " • " and the
        // cta_6467 string; a null formatted value leaves the text as it was.
        val formattedValue = Utility.getInstance().formatFileSize(totalUsageValue)
        context?.let { context ->
            if (formattedValue != null) {

                val finalText = SpannableStringBuilder()

                val boldPart = SpannableString(formattedValue)
                boldPart.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    formattedValue.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                finalText.append(boldPart)

                val gbUsedText = " • ${context.getString(R.string.cta_6467)}"
                val regularPart = SpannableString(gbUsedText)
                regularPart.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    gbUsedText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                finalText.append(regularPart)

                binding.tvGBValue.text = finalText
            }
        }
    }

    /**
     * Shows or hides the three preview overlay labels together.
     */
    private fun hideShowYAxisLabels(shouldShow: Boolean) {
        binding.ilPreviewOverLay.apply {
            tvYAxisLabel1.visibility = if (shouldShow) View.VISIBLE else View.GONE
            tvYAxisLabel2.visibility = if (shouldShow) View.VISIBLE else View.GONE
            tvYAxisLabel3.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * The top label shows the formatted peak, and the two below show two thirds and one third of
     * it in the peak's unit. If the peak formats as "3 KB", the others are 2000 and 1000 formatted
     * in KB. With isSelectedDevice true nothing changes, so a device overlay keeps the labels set
     * by the aggregate chart.
     */
    internal fun arrangeYAxisLabelOriginValue(maxYValue: Float, isSelectedDevice: Boolean = false) {
        // Show the Y label as Origin value
        val formattedValue = Utility.getInstance().formatFileSize(maxYValue.toLong())
        val splitText = formattedValue?.split(" ")
        // Labels are shown only for a value followed by its unit (e.g. "20 GB")
        val shouldShowYAxisLabels = splitText != null && splitText.size > 1 && splitText.size < 3
        if (!isSelectedDevice) hideShowYAxisLabels(shouldShowYAxisLabels)
        if (!isSelectedDevice && shouldShowYAxisLabels) {
            val componentValue = splitText?.last() ?: ""
            binding.ilPreviewOverLay.tvYAxisLabel1.text = formattedValue
            binding.ilPreviewOverLay.tvYAxisLabel2.text = getFormattedAxisValue(
                componentValue, (maxYValue - (maxYValue / 3)).toLong()
            )
            binding.ilPreviewOverLay.tvYAxisLabel3.text = getFormattedAxisValue(
                componentValue, (maxYValue / 3).toLong()
            )
        }
    }

    /**
     * Picks the converter by the unit, ignoring case; any other unit falls back to formatFileSize.
     */
    private fun getFormattedAxisValue(componentValue: String, value: Long): String {
        return when (componentValue.uppercase(Locale.ROOT)) {
            "MB" -> {
                Utility.getInstance().getFormatFileSizeInMB(value).toString()
            }

            "KB" -> {
                Utility.getInstance().getFormatFileSizeInKB(value).toString()
            }

            "GB" -> {
                Utility.getInstance().getFormatFileSizeInGB(value).toString()
            }

            "TB" -> {
                Utility.getInstance().getFormatFileSizeInTB(value).toString()
            }

            else -> Utility.getInstance().formatFileSize(value).toString()
        }
    }

    /**
     * Render chart for the selected device
     * @param selectedMacId selected device macId
     */
    fun renderChartBasedOnDevice(selectedMacId: String) {
        // The device line uses per-device data for the same range as the aggregate chart: an empty
        // range means the last 24 hours, one day means that day's hours, and several days mean one
        // summed point per day.
        try {
            val values = ArrayList<Entry>()
            val statuses = ArrayList<String>()
            resetLinChartSpacing()
            lines = arrayListOf()
            // Nothing is drawn unless wifiUsageInfo and its hourly per-device map exist.
            context?.let { context ->
                if (AppSingleton.getInstance().wifiUsageInfo != null &&
                    AppSingleton.getInstance().wifiUsageInfo.formattedHourlyPerDeviceData != null
                ) {
                    val selectedRange: ArrayList<DataUsageDateRange> = DataUsageUtility.getInstance().dataUsageDateSelectedRangeList
                    var maxYValue = 0f
                    if (selectedRange.isEmpty()) {
                        //Get Data for last 24 hours
                        val formattedDeviceDataForselectedDevice: ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>? =
                            AppSingleton.getInstance().wifiUsageInfo.formattedLast24HourlyPerDeviceData
                        if (formattedDeviceDataForselectedDevice != null && !formattedDeviceDataForselectedDevice.isEmpty()) {

                            // For each hour, each map entry's list is searched for the first pojo
                            // whose mac_id matches, ignoring case, and that has a value. A match
                            // in a later map entry overwrites an earlier one, and the fill resets
                            // to the standard gradient at the start of each entry. An hour with no
                            // match plots y 0 with a null source.
                            formattedDeviceDataForselectedDevice.forEachIndexed { index, map ->
                                var drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                                var source: String? = null
                                var actualValue: Long = 0
                                var timeStamp: Long = 0
                                map.entries.forEach {
                                    drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                                    for (pojo in it.value) {
                                        if (selectedMacId.equals(pojo.mac_id, true) && pojo.actualValue != null) {
                                            actualValue = pojo.actualValue
                                            timeStamp = pojo.dateTimeStamp
                                            source = pojo.source
                                            if (pojo.source != null && IB.equals(pojo.source, true)) {
                                                drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient_backup)
                                            }

                                            if (actualValue.toFloat() > maxYValue) maxYValue = actualValue.toFloat()
                                            break
                                        }
                                    }
                                }
                                // Unlike the aggregate paths, the data tag here is the raw source,
                                // not an "inactive" state.
                                values.add(
                                    Entry(
                                        index.toFloat(), actualValue.toFloat(), drawableFill,
                                        source
                                    )
                                )

                                // The last hour gets the "now" string unchanged; other hours get
                                // the shortened "h a" form, such as "3P".
                                if (index == formattedDeviceDataForselectedDevice.size - 1) {
                                    statuses.add(context.getString(R.string.now))
                                } else {
                                    statuses.add(
                                        StringUtils.substring(
                                            Utils.getFormattedTime(timeStamp, "h a"),
                                            0, Utils.getFormattedTime(timeStamp, "h a").length - 1
                                        ).replace(" ", "")
                                    )
                                }
                            }
                        }
                    } else if (selectedRange.size == 1) {
                        //Hourly sorted data
                        for (dateRangeObj: DataUsageDateRange? in selectedRange) {
                            // Looked up by the range's weekDay; a missing or empty day adds no
                            // points.
                            val hourlyDataList: ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>? =
                                AppSingleton.getInstance()
                                    .wifiUsageInfo.formattedHourlyPerDeviceData[dateRangeObj?.weekDay] as ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>?
                            if (hourlyDataList != null && !hourlyDataList.isEmpty()) {
                                for ((index, map) in hourlyDataList.withIndex()) {
                                    var drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                                    var source: String? = null
                                    var actualValue: Long = 0
                                    var timeStamp: Long = 0
                                    map.entries.forEach {
                                        drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                                        val pojoArrayList = it.value
                                        for (pojo in pojoArrayList) {
                                            if (selectedMacId.equals(pojo.mac_id, true) && pojo.actualValue != null) {
                                                actualValue = pojo.actualValue
                                                timeStamp = pojo.dateTimeStamp
                                                source = pojo.source
                                                if (pojo.source != null && IB.equals(pojo.source, true)) {
                                                    drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient_backup)
                                                }
                                                if (actualValue.toFloat() > maxYValue) maxYValue = actualValue.toFloat()
                                                break
                                            }
                                        }
                                    }
                                    values.add(
                                        Entry(
                                            index.toFloat(), actualValue.toFloat(), drawableFill,
                                            source
                                        )
                                    )
                                    // Only the last hour of a day displayed as "today" gets the
                                    // "now" label; displayWeekDay is lowercased before the
                                    // comparison.
                                    val isDaystring = "today".equals(dateRangeObj?.displayWeekDay?.lowercase(Locale.ROOT))

                                    if (index == hourlyDataList.size - 1 && isDaystring) {
                                        statuses.add(context.getString(R.string.now))
                                    } else {
                                        statuses.add(
                                            StringUtils.substring(
                                                Utils.getFormattedTime(timeStamp, "h a"),
                                                0, Utils.getFormattedTime(timeStamp, "h a").length - 1
                                            ).replace(" ", "")
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Several days: each day becomes one point whose y is the sum of the
                        // device's values that day, tagged IB and given the backup fill if any of
                        // those values came from IB.
                        for (index in selectedRange.indices) {
                            val weeklyDataList: ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>? =
                                AppSingleton.getInstance()
                                    .wifiUsageInfo.formattedHourlyPerDeviceData[selectedRange[index]?.weekDay] as ArrayList<Map<String, ArrayList<WifiUsagePanelPojo>>>?
                            var drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)

                            var source: String? = null
                            var actualValue: Long = 0

                            if (weeklyDataList != null && !weeklyDataList.isEmpty()) {
                                weeklyDataList.forEach { map ->
                                    map.entries.forEach {
                                        val pojoArrayList = it.value
                                        pojoArrayList.forEach { pojo ->
                                            if (selectedMacId.equals(pojo.mac_id, true)) {
                                                pojo.actualValue?.let { long ->
                                                    actualValue += long
                                                    if (IB.equals(pojo.source, true)) {
                                                        source = IB
                                                        drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient_backup)
                                                    }

                                                    // The peak here follows the largest single value,
                                                    // not the daily sum.
                                                    if (pojo.actualValue > maxYValue) {
                                                        maxYValue = pojo.actualValue.toFloat()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            values.add(Entry(index.toFloat(), actualValue.toFloat(), drawableFill, source))
                            // The label is "now" for today, otherwise the first character of
                            // displayWeekDay; a null displayWeekDay gives the text "null".
                            statuses.add(
                                if ("today".equals(selectedRange[index]?.displayWeekDay, true)) context.getString(
                                    R.string.now
                                ) else (selectedRange[index]?.displayWeekDay?.first()).toString()
                            )
                        }
                    }

                    // Create a dataset and give it a line type
                    deviceLineDataSet = LineDataSet(values, "")
                    // Styled like the aggregate line, but no fill drawable is assigned.
                    deviceLineDataSet.setDrawFilled(true)
                    deviceLineDataSet.setDrawValues(false)
                    deviceLineDataSet.setDrawCircles(false)
                    deviceLineDataSet.lineWidth = 3f
                    // The aggregate line's fill becomes fully transparent, so only the device line
                    // shows a fill.
                    lineDataSet.fillAlpha = 0
                    deviceLineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    deviceLineDataSet.setDrawHighlightIndicators(false)
                    // The aggregate line is dataset 0 and the device line is dataset 1.
                    lines.add(lineDataSet)
                    lines.add(deviceLineDataSet)


                    // The y axis bounds are not set here, so the device line is scaled against the
                    // bounds from the last aggregate render.
                    lineData = LineData(lines)
                    val iAxisValueFormatter: IAxisValueFormatter = BarChartAxisArrayListValueFormatter(statuses)
                    binding.lineChart.xAxis?.valueFormatter = iAxisValueFormatter
                    binding.lineChart.data = lineData
                    binding.lineChart.xAxis?.granularity = 1f
                    binding.lineChart.xAxis?.isGranularityEnabled = true
                    // Show x labels if the X axis is set
                    binding.lineChart.xAxis?.labelCount = statuses.size
                    // Same window rule as the aggregate renders.
                    val visibleXRangeMaximum = if (statuses.size > 7) 6f else if (statuses.size == 2) 1.3f else statuses.size - 0.5f
                    binding.lineChart.setVisibleXRangeMaximum(visibleXRangeMaximum)
                    binding.lineChart.setVisibleXRangeMinimum(visibleXRangeMaximum)
                    binding.lineChart.invalidate()

                    // Move the viewport to the most recent point area
                    if (binding.lineChart.isLaidOut && !binding.lineChart.isLayoutRequested) {
                        binding.lineChart.moveViewToX(lineData.xMax)
                    } else {
                        binding.lineChart.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                binding.lineChart.removeOnLayoutChangeListener(this)
                                binding.lineChart.moveViewToX(lineData.xMax)
                            }
                        })
                    }

                    binding.lineChart.invalidate()
                    arrangeYAxisLabelOriginValue(maxYValue, true)
                }
            }
        } catch (exe: Exception) {
        }
    }

    /**
     * This method is used for rendering the line chart for the selected day or days
     * @param shouldStartLottieAnimation Boolean
     */
    override fun renderChartForSelectedDayOrDays(shouldStartLottieAnimation: Boolean) {
        try {
            val values = ArrayList<Entry>()
            val statuses = ArrayList<String>()
            var selectedRange: ArrayList<DataUsageDateRange> = DataUsageUtility.getInstance().dataUsageDateSelectedRangeList
            resetLinChartSpacing()
            // An empty range falls back to the 24-hour render with no ring, whatever
            // shouldStartLottieAnimation says; the range paths below never play the ring.
            if (selectedRange.isEmpty()) {
                // No range selected: render the last 24 hours
                renderChartForLast24Hours(false)
            } else {
                lines = arrayListOf()
                totalUsageValue = 0L
                // Maps each weekDay to that day's hourly aggregate list.
                val weeklyDataList =
                    AppSingleton.getInstance().wifiUsageInfo.formattedWeeklyInHoursData
                var maxYValue = 0f
                context?.let { context ->

                    if (selectedRange.isNotEmpty() && selectedRange.size == 1) {
                        for (index in selectedRange.indices) {
                            val hourlyDataList: ArrayList<WifiUsagePanelPojo>? = weeklyDataList[selectedRange[index]?.weekDay]
                            var drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                            if (hourlyDataList != null && !hourlyDataList.isEmpty()) {
                                for (itr in hourlyDataList.indices) {
                                    if (hourlyDataList[itr]?.actualValue != null) {
                                        val value = hourlyDataList[itr].actualValue.toFloat()
                                        var initialState: String
                                        if (hourlyDataList[itr]?.source != null && IB.equals(hourlyDataList[itr].source, true)) {
                                            drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient_backup)
                                            initialState = "${IB}inactive"
                                        } else {
                                            drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                                            initialState = "inactive"
                                        }

                                        values.add(Entry(itr.toFloat(), value, drawableFill, initialState))
                                        totalUsageValue += hourlyDataList[itr].actualValue

                                        if (value > maxYValue) {
                                            maxYValue = value
                                        }
                                    }

                                    // "now" labels the last hour only when the day is displayed as
                                    // "today"; every other hour gets the shortened "h a" form.
                                    val isDaystring = "today".equals(selectedRange[index]?.displayWeekDay, true)

                                    if (hourlyDataList.size - 1 == itr && isDaystring) {
                                        statuses.add(context.getString(R.string.now))
                                    } else {
                                        statuses.add(
                                            StringUtils.substring(
                                                Utils.getFormattedTime(
                                                    if (hourlyDataList[itr].dateTimeStamp != null) hourlyDataList[itr].dateTimeStamp else 1503594000000L,
                                                    "h a"
                                                ), 0, Utils.getFormattedTime(
                                                    if (hourlyDataList[itr].dateTimeStamp != null) hourlyDataList[itr].dateTimeStamp else 1503594000000L,
                                                    "h a"
                                                ).length - 1
                                            ).replace(" ", "")
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Several days: one point per day holding the day's summed values. Its tag
                        // is "inactive", "IBinactive" if any hour came from IB, or null when the
                        // day has no data, in which case y is 0.
                        for (index in selectedRange.indices) {
                            val dailyDataList: ArrayList<WifiUsagePanelPojo>? = weeklyDataList[selectedRange[index]?.weekDay]
                            var drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient)
                            var initialState: String? = null
                            var actualValue: Long = 0
                            if (dailyDataList != null && !dailyDataList.isEmpty()) {
                                initialState = "inactive"
                                dailyDataList.forEach {
                                    if (it.actualValue != null) {
                                        actualValue += it.actualValue
                                        totalUsageValue += it.actualValue
                                        if (IB.equals(it.source, true)) {
                                            drawableFill = Utility.getInstance().getDrawableWrapper(context, R.drawable.shape_line_chart_gradient_backup)
                                            initialState = "${IB}inactive"
                                        }
                                        // Checked as the sum grows, so with non-negative values
                                        // the peak ends as the largest daily total.
                                        if (actualValue.toFloat() > maxYValue) maxYValue = actualValue.toFloat()
                                    }
                                }
                            }
                            values.add(Entry(index.toFloat(), actualValue.toFloat(), drawableFill, initialState))
                            statuses.add(
                                if ("today".equals(selectedRange[index]?.displayWeekDay, true)) context.getString(
                                    R.string.now
                                ) else (selectedRange[index]?.displayWeekDay?.first()).toString()
                            )
                        }
                    }
                    // Updated before the chart is built, from the total summed above.
                    updateTotalDataUsage()

                    // Create a dataset and give it a line type
                    lineDataSet = LineDataSet(values, "")
                    lineDataSet.setDrawFilled(true)
                    lineDataSet.setDrawValues(false)
                    lineDataSet.setDrawCircles(false)
                    lineDataSet.lineWidth = 3f

                    lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    lineDataSet.fillDrawable
                    lineDataSet.setDrawHighlightIndicators(false)
                    lines.add(lineDataSet)

                    lineData = LineData(lines)
                    // Show the labels on the x axis
                    val iAxisValueFormatter: IAxisValueFormatter = BarChartAxisArrayListValueFormatter(statuses)
                    binding.lineChart.xAxis?.valueFormatter = iAxisValueFormatter
                    binding.lineChart.data = lineData
                    binding.lineChart.xAxis?.granularity = 1f
                    binding.lineChart.xAxis?.isGranularityEnabled = true

                    // Show x labels if the X axis is set
                    binding.lineChart.xAxis?.labelCount = statuses.size
                    val visibleXRangeMaximum = if (statuses.size > 7) 6f else if (statuses.size == 2) 1.3f else statuses.size - 0.5f
                    binding.lineChart.setVisibleXRangeMaximum(visibleXRangeMaximum)
                    binding.lineChart.setVisibleXRangeMinimum(visibleXRangeMaximum)

                    binding.lineChart.axisLeft?.axisMaximum = maxYValue * axisMaximumMultiplier
                    binding.lineChart.axisLeft?.axisMinimum = (-maxYValue * axisMinimumMultiplier)

                    binding.lineChart.invalidate()

                    // The scroll to the end and the y labels both wait for layout if the chart is
                    // not laid out yet.
                    if (binding.lineChart.isLaidOut && !binding.lineChart.isLayoutRequested) {
                        // Move the viewport to the most recent point area
                        binding.lineChart.moveViewToX(lineData.xMax)
                        arrangeYAxisLabelOriginValue(maxYValue)
                    } else {
                        binding.lineChart.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v?.removeOnLayoutChangeListener(this)
                                binding.lineChart.moveViewToX(lineData.xMax)
                                arrangeYAxisLabelOriginValue(maxYValue)
                            }
                        })
                    }
                }
            }
        } catch (exe: Exception) {
        }
    }

    /**
     * Resetting line chart spacing based on condition.
     * Dragging stays enabled only for fewer than 2 or more than 4 selected days.
     */
    private fun resetLinChartSpacing() {
        // Returns to the scrolled-to-end state: end spacer shown, start spacer hidden, default
        // width. With dragEnabled on, 0 selected days (the 24-hour view), 1 day or 7 days keep
        // dragging, while 2, 3 or 4 days turn it off.
        binding.llStartSpacer.visibility = View.GONE
        binding.llEndSpacer.visibility = View.VISIBLE
        lineChartParam?.width = defaultLineChartWidth
        binding.lineChart.isDragEnabled = if (isDragEnabled) {
            val numberOfDays = DataUsageUtility.getInstance().dataUsageDateSelectedRangeList.size
            2 > numberOfDays || numberOfDays >= 5
        } else {
            false
        }
    }

    /**
     * This method overriding for showing error message
     */
    override fun showError() {
        // Hides the skeleton, chart and total, shows the error tile, and leaves the header to
        // preview mode.
        binding.lavGBValueSubHeader.visibility = View.GONE
        binding.lavChartContainer.visibility = View.GONE
        binding.llLineChartContainer.visibility = View.GONE
        binding.tvGBValue.visibility = View.GONE
        binding.ilErrorTile.root.visibility = View.VISIBLE
        binding.lavGBValueSubHeader.visibility = View.GONE
        binding.llHeaderContainer.visibility = if (shouldHideHeader) View.GONE else View.VISIBLE
    }

    /**
     * This method is used to hide error message.
     */
    private fun hideError() {
        // Hides the error tile and shows the chart containers and total;
        // startSkeletonLoading(true) then hides the chart and total again.
        binding.lavGBValueSubHeader.visibility = View.GONE
        binding.lavChartContainer.visibility = View.VISIBLE
        binding.llLineChartContainer.visibility = View.VISIBLE
        binding.tvGBValue.visibility = View.VISIBLE
        binding.llHeaderContainer.visibility = if (shouldHideHeader) View.GONE else View.VISIBLE
        binding.ilErrorTile.root.visibility = View.GONE
    }

    /**
     * This method is used to show/hide progress bar.
     */
    private fun startSkeletonLoading(isLoading: Boolean) {
        // Loading shows the placeholder views in place of the total and chart; not loading
        // restores the total, chart and header and hides the placeholders.
        if (isLoading) {
            hideError()
            binding.tvGBValue.visibility = View.GONE
            binding.llLineChartContainer.visibility = View.GONE
            binding.lavGBValueSubHeader.visibility = View.VISIBLE
            binding.lavChartContainer.visibility = View.VISIBLE
        } else {
            binding.lavGBValueSubHeader.visibility = View.GONE
            binding.tvGBValue.visibility = View.VISIBLE
            binding.lavChartContainer.visibility = View.GONE
            binding.llHeaderContainer.visibility = if (shouldHideHeader) View.GONE else View.VISIBLE
            binding.llLineChartContainer.visibility = View.VISIBLE
        }
    }

    /**
     * This method is used to refresh the skeleton when it finds error.
     */
    fun startSkeletonLoadingIfError() {
        // Acts only while the error tile is showing: the tile registers with DataUsageUtility
        // again and shows the skeleton.
        if (binding.ilErrorTile.root.visibility == View.VISIBLE) {
            DataUsageUtility.getInstance().initialize(this)
            startSkeletonLoading(true)
        }
    }

    /**
     * This method is used for refreshing UI.
     */
    override fun refreshUserInterface(result: Int?) {
        // Acts only once the app's device refresh task exists and has finished; otherwise the call
        // does nothing. A result of 200 starts a data usage fetch with 0 and resets the range
        // selection; any other result, null included, shows the error.
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null &&
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()
        ) {
            if (result != null && result == 200) {
                DataUsageUtility.getInstance().startExecute(0)
                DataUsageUtility.getInstance().resetDataUsageRangeSelection()
            } else {
                showError()
            }
        }
    }
}
