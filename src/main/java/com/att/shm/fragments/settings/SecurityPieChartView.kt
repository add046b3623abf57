/*
 * Draws an animated donut chart of integer values and lets the user tap a slice to enlarge it.
 * loadAndStartAnimation stores the values, sizes the white slice borders and runs a sweep-in
 * animation whose fraction scales every arc in onDraw. A tap goes from onTouchEvent to
 * findTouchedSlice, which maps the touch angle back to a slice index, and then to selectedSlice,
 * which starts scale and fade animations and reports the outcome to callback. The animators write
 * selectedSliceScale, isSliceAlreadySelected, selectedSliceIndex and paintColorOpaque, and
 * drawPieChart reads them on each redraw.
 */
package com.att.shm.fragments.settings

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.att.shm.R
import com.att.shm.helpers.InterpolatorProvider

class SecurityPieChartView : View {
    private val paint = Paint()
    private var borderPaint = Paint()
    private var scaledBorderPaint = Paint()
    private val rectF = RectF()
    private var data: MutableList<Int> = mutableListOf()
    private var borderWidth: Int = 10
    /**
     * Kept two pixels wider than borderWidth so the enlarged slice gets a slightly heavier
     * outline.
     */
    private var scaledBorderWidth: Int = borderWidth + 2
    /**
     * Minus ninety degrees is twelve o'clock, and Canvas arcs sweep clockwise from there.
     */
    private val defaultAngle: Float = -90f
    private var selectedSliceIndex: Int = -1
    /**
     * Radius multiplier for the selected slice, animated between 1.0 and selectedSliceScaleMax.
     */
    private var selectedSliceScale: Float = 1.0f
    private val selectedSliceScaleMax: Float = 1.1f
    /**
     * Alpha for unselected slices while a selection fade runs; animateColor moves it between 255
     * and 102.
     */
    private var paintColorOpaque: Int = 255
    private var paintColor100PercentOpaque: Int = 255
    private var paintColor40PercentOpaque: Int = (255 * 0.4).toInt()
    /**
     * Progress of the sweep-in animation from 0 to 1, multiplied into every sweep angle.
     */
    private var animatedFraction = 0f
    /**
     * Becomes true only once the grow animation lands exactly on selectedSliceScaleMax.
     */
    private var isSliceAlreadySelected = false
    private val selectedSliceScaleDuration = 200L
    private var sliceAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Call this before expecting a drawn chart: until it runs, data is empty and animatedFraction
     * is 0.
     */
    fun loadAndStartAnimation(data: MutableList<Int>) {
        this.data = data
        updateBorderWidth()
        startAnimation()
    }

    private fun updateBorderWidth() {
        // An empty list falls back to Int.MAX_VALUE, so the border stays 10; values [4, 20] give a
        // 4-pixel border.
        val minVal = data.minOrNull() ?: Int.MAX_VALUE
        borderWidth = minOf(10, minVal)
        scaledBorderWidth = borderWidth + 2
        // The paints are rebuilt because their stroke widths are fixed when they are created.
        initialize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPieChart(canvas)
    }

    private fun initialize() {
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = borderWidth.toFloat()
            style = Paint.Style.STROKE
            color = Color.WHITE
        }
        scaledBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = scaledBorderWidth.toFloat()
            style = Paint.Style.STROKE
            color = Color.WHITE

        }
    }

    private fun drawPieChart(canvas: Canvas) {
        val size = width.coerceAtMost(height)
        // The chart fills 80% of half the smaller side, leaving room for the enlarged slice.
        val radius = (size / 2f) * 0.8f
        val centerX = width / 2f
        val centerY = height / 2f

        var startAngle = defaultAngle

        val innerCircleRadius = radius * 0.1f

        val pieSliceColor: List<Int> = listOf(
            context.getColor(R.color.colorAlwaysCobalt600),
            context.getColor(R.color.colorAlwaysAttBlue400),
            context.getColor(R.color.colorAlwaysAttBlue300),
            context.getColor(R.color.colorAlwaysMint),
            context.getColor(R.color.colorAlwaysLime)
        )

        val total = data.sum().toFloat()
        data.forEachIndexed { index, value ->

            paint.color = pieSliceColor[index]
            if(index == selectedSliceIndex || selectedSliceIndex == -1){
                paint.alpha = paintColor100PercentOpaque
            }else{
                // Before the grow animation finishes, other slices use the animated alpha;
                // afterwards they hold at 40%.
                paint.alpha = if(isSliceAlreadySelected) paintColor40PercentOpaque else paintColorOpaque
            }

            rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

            // With data [1, 3] and animatedFraction 0.5, the slices sweep 45 and 135 degrees.
            val sweepAngle = (value / total) * 360f * animatedFraction

            if(index == selectedSliceIndex){
                val scaledRadius = radius * selectedSliceScale
                val enlargedRect = RectF(
                    centerX - scaledRadius,
                    centerY - scaledRadius,
                    centerX + scaledRadius,
                    centerY + scaledRadius
                )

                canvas.drawArc(enlargedRect, startAngle, sweepAngle, true, paint)
                canvas.drawArc(enlargedRect, startAngle, sweepAngle, true, scaledBorderPaint)
            }else{
                if(selectedSliceIndex != -1){

                    // While the selected slice grows, the others shrink in step: at scale 1.0 they
                    // sit at 0.99 of the radius, and at 1.1 they sit at 0.9.
                    val smallerScale = (if(isSliceAlreadySelected) 0.9 else 0.9 * (selectedSliceScaleMax / (selectedSliceScale)))
                    val smallerRadius = (radius * smallerScale).toFloat()
                    val smallerRect = RectF(
                        centerX - smallerRadius,
                        centerY - smallerRadius,
                        centerX + smallerRadius,
                        centerY + smallerRadius
                    )


                    canvas.drawArc(smallerRect, startAngle, sweepAngle, true, paint)
                    canvas.drawArc(smallerRect, startAngle, sweepAngle, true, borderPaint)


                }else{
                    canvas.drawArc(rectF, startAngle, sweepAngle, true, paint)
                    canvas.drawArc(rectF, startAngle, sweepAngle, true, borderPaint)

                }

            }

            // Each slice starts where the previous one ended.
            startAngle += sweepAngle
            // Inner circle turns the pie into a donut
            paint.color = Color.WHITE
            canvas.drawCircle(centerX, centerY, innerCircleRadius, paint)
        }
    }


    /**
     * Each call starts a new 500 ms animator that redraws on every frame.
     */
    fun startAnimation(){
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = InterpolatorProvider.getEfficientOutApp()
            addUpdateListener { animation ->
                val animatedFraction = animation.animatedValue as Float
                // The qualified name is needed because the local val shadows the field.
                this@SecurityPieChartView.animatedFraction = animatedFraction
                invalidate()
            }
        }
        animator.start()
    }

    private fun animateSlice(isSelected: Boolean) {
        val scale = selectedSliceScaleMax
        // Cancelling the running scale animation stops two animators from writing
        // selectedSliceScale together.
        sliceAnimator?.cancel()
        val animator = if (isSelected) {
            ValueAnimator.ofFloat(1f, scale)
        } else {
            ValueAnimator.ofFloat(selectedSliceScaleMax, 1f)
        }.apply {
            duration = selectedSliceScaleDuration
            interpolator = InterpolatorProvider.getEfficientOutApp()
            addUpdateListener { animation ->
                val v = animation.animatedValue as Float
                selectedSliceScale = v
                if(isSelected && !isSliceAlreadySelected){
                    // Compares with the exact end value, which the animator delivers on its last
                    // frame.
                    isSliceAlreadySelected = (v == scale)
                }else if(!isSelected){
                    if (v == 1f) {
                        // The selection is cleared only when the shrink reaches 1.0, so the slice
                        // stays highlighted while it shrinks.
                        selectedSliceIndex = -1
                    }
                    isSliceAlreadySelected = false
                }
                invalidate()
            }
        }
        sliceAnimator = animator
        animator.start()
        animateColor(isSelected)
    }

    private fun animateColor(isSelected: Boolean) {
        val animator = if (isSelected) {
            // Selecting fades the other slices from 255 to 102; deselecting reverses it.
            ValueAnimator.ofInt(paintColor100PercentOpaque, paintColor40PercentOpaque)
        } else {
            ValueAnimator.ofInt(paintColor40PercentOpaque, paintColor100PercentOpaque)
        }.apply {
            duration = selectedSliceScaleDuration
            interpolator = InterpolatorProvider.getEfficientOutApp()
            addUpdateListener { animation ->
                paintColorOpaque = animation.animatedValue as Int
                invalidate()
            }
        }
        animator.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val touchedSlice = findTouchedSlice(event.x, event.y, data.size)

            selectedSlice(touchedSlice)
        }
        // Consuming every event keeps the view receiving the gesture through to ACTION_UP.
        return true
    }

    fun selectedSlice(index: Int) {
        val previousSelection = selectedSliceIndex
        // Tapping outside every slice gives -1, which clears the selection at once with no
        // animation.
        selectedSliceIndex = index
        if(index != -1){
            // Tapping the already selected slice again runs the shrink animation instead.
            val shouldSelect = previousSelection != index
            animateSlice(shouldSelect)
        }

        // Reports the new index only when it changed; re-tapping the same slice or tapping outside
        // reports -1.
        callback?.invoke(if (previousSelection != selectedSliceIndex) selectedSliceIndex else -1)
    }

    var callback: ((slice: Int) -> Unit)? = null

    private fun findTouchedSlice(x: Float, y: Float, numSlices: Int): Int {
        val centerX = width / 2f
        val centerY = height / 2f

        // Only the angle is used; the distance from the centre is not examined.
        val angle = Math.atan2((y - centerY).toDouble(), (x - centerX).toDouble())
        val degreeAngle = Math.toDegrees(angle)
        // Normalized into the range covered by the slices, which start at defaultAngle
        val rotatedAngle = (degreeAngle - defaultAngle + 360) % 360 + defaultAngle

        var startAngle = defaultAngle

        val total = data.sum().toFloat()

        for (index in 0 until numSlices) {
            // Uses the full sweep without animatedFraction, so hits are tested against the
            // finished layout.
            val sweepAngle = (data[index] / total) * 360f
            if (rotatedAngle >= startAngle && rotatedAngle <= startAngle + sweepAngle) {
                return index
            }
            startAngle += sweepAngle
        }

        return -1
    }

}
