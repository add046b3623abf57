/*
 * CircularProgressIndicator that keeps one of four dimension sizes (margin_M, margin_L, margin_XL,
 * margin_5XL) and takes its colours from what is behind it. init reads the XML layout_height and
 * falls back to margin_L. onAttachedToWindow then applies colours, size and track thickness.
 * setColors runs again whenever the view becomes visible, and it compares the view's own
 * ColorDrawable, or else the nearest ancestor colour from getBackgroundColor, against colorBlue to
 * choose light or blue tints.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.att.shm.R
import com.google.android.material.progressindicator.CircularProgressIndicator

import timber.log.Timber

class CircleProgressComponent : CircularProgressIndicator {
    private var mSize = 0
    private val ERROR = "Does not match XDS progress dimen M,L,XL, 5XL"

    private fun init(context: Context, attrs: AttributeSet) {
        val heightParam = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")
        // match_parent (-1) and wrap_content (-2) fall back to the default size
        if (heightParam != null && heightParam != "-1" && heightParam != "-2") {
            val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
            // When the attribute has no value, the -2 default fails the size check below and leads
            // to margin_L.
            mSize = attributes.getDimensionPixelSize(0, -2)
            // Only an exact pixel match with one of the four dimensions is kept; for example 30px
            // against a margin_L of 32px is logged and replaced by margin_L.
            if (mSize != context.resources.getDimensionPixelSize(R.dimen.margin_5XL) &&
                mSize != context.resources.getDimensionPixelSize(R.dimen.margin_M) &&
                mSize != context.resources.getDimensionPixelSize(R.dimen.margin_L) &&
                mSize != context.resources.getDimensionPixelSize(R.dimen.margin_XL)) {
                Timber.tag("CustomProgress").d(ERROR)
                mSize = context.resources.getDimensionPixelSize(R.dimen.margin_L)
            }
            attributes.recycle()
        } else {
            Timber.tag("CustomProgress").d(ERROR)
            mSize = context.resources.getDimensionPixelSize(R.dimen.margin_L)
        }
    }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setColors()
        setIndicatorSize(mSize)
        // Thickness is 11% of the size, truncated, and the corner radius is one pixel less: mSize
        // 48 gives thickness 5 and radius 4.
        trackThickness = (mSize * 0.11).toInt()
        trackCornerRadius = trackThickness - 1
    }

    private fun setColors() {
        // Colours are recomputed only while visible, but the indicator is always switched to
        // indeterminate.
        if (visibility == VISIBLE) {
            // A blue background gives a colorAlwaysTranspWhite40 track and any other gives
            // colorGray300. The parent chain is checked only when the view's own background is not
            // a ColorDrawable, and it defaults to colorWhite.
            trackColor = context.getColor(
                if (background is ColorDrawable) {
                    if ((background as ColorDrawable).color == ContextCompat.getColor(context, R.color.colorBlue)) R.color.colorAlwaysTranspWhite40
                    else R.color.colorGray300
                } else {
                    if ((parent as? ViewGroup)?.let { getBackgroundColor(it, ContextCompat.getColor(context, R.color.colorWhite)) } == ContextCompat.getColor(context, R.color.colorBlue)) R.color.colorAlwaysTranspWhite40
                    else R.color.colorGray300
                }
            )
            // Same background test as the track: a white indicator on blue and the fixed blue
            // resource elsewhere.
            setIndicatorColor(
                resources.getColor(
                    if (background is ColorDrawable) {
                        if ((background as ColorDrawable).color == ContextCompat.getColor(context, R.color.colorBlue)) R.color.colorWhite
                        else R.color.colorAlwaysAttBlue
                    } else {
                        if ((parent as? ViewGroup)?.let { getBackgroundColor(it, ContextCompat.getColor(context, R.color.colorWhite)) } == ContextCompat.getColor(context, R.color.colorBlue)) R.color.colorWhite
                        else R.color.colorAlwaysAttBlue
                    }
                )
            )
        }
        isIndeterminate = true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Colours then match the background at the moment the view is shown, not only at attach
        // time.
        if (visibility == VISIBLE) {
            this.setColors()
        }
    }

    /**
     * Climbs the hierarchy until a background yields a colour. A StateListDrawable uses its
     * current state as a GradientDrawable, and Shape and Gradient drawables give their paint or
     * default colour. Any other background defers to the parent, and the top of the chain returns
     * defaultColor.
     */
    private fun getBackgroundColor(viewGroup: ViewGroup, defaultColor: Int): Int {
        return try {
            if (viewGroup.background is StateListDrawable) {
                val current = (viewGroup.background as StateListDrawable).current
                (current as GradientDrawable).color!!.defaultColor
            } else if (viewGroup.background is ShapeDrawable) {
                (viewGroup.background as ShapeDrawable).paint.color
            } else if (viewGroup.background is GradientDrawable) {
                (viewGroup.background as GradientDrawable).color!!.defaultColor
            } else if (viewGroup.background is ColorDrawable) {
                (viewGroup.background as ColorDrawable).color
            } else if (viewGroup.parent is ViewGroup) {
                getBackgroundColor(viewGroup.parent as ViewGroup, defaultColor)
            } else {
                defaultColor
            }
        } catch (e: Exception) {
            // A failed cast or a null colour in any branch returns defaultColor instead of
            // throwing.
            defaultColor
        }
    }
}
