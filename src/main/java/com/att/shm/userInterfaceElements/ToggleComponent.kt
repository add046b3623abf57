/*
 * Builds a labelled switch row from an inflated layout: a header, an optional message, the switch,
 * and a text view showing on/off labels. init reads the header, message and label strings from XML
 * attributes. On attach, the text, thumb and track styling are chosen from the background color
 * found by walking up the view tree, the checked-change callback is wired, and the label is placed
 * beside the switch after layout. The stored click and checked-change listeners are invoked only
 * from that callback.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.att.shm.R

import org.apache.commons.lang.StringUtils

class ToggleComponent : LinearLayout {

    private lateinit var tvHeader: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvToggle: TextView
    private lateinit var switchCompat: ModifiedSwitch
    private var mTextOn: String? = null
    private var mTextOff: String? = null
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Kept here rather than passed to the base view, so it runs only from the switch's
     * checked-change callback.
     */
    private var mListener: OnClickListener? = null
    private lateinit var mContext: Context

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Returns the color of the first solid background on this view or its ancestors. A
     * ShapeDrawable gives its paint color, a GradientDrawable its default color (or the fallback
     * if it has none), and a ColorDrawable its color. A missing or other background moves the
     * search to the parent, and reaching the root returns the fallback.
     */
    private fun getBackgroundColor(vg: ViewGroup, fallback: Int): Int {
        var res = fallback
        if (vg.background is ShapeDrawable) {
            val drawable = vg.background as ShapeDrawable
            res = (drawable as ShapeDrawable).paint.color
        } else if (vg.background is GradientDrawable) {
            val drawable = vg.background as GradientDrawable
            res = (drawable as GradientDrawable).color?.defaultColor ?: fallback
        } else if (vg.background is ColorDrawable) {
            val drawable = vg.background as ColorDrawable
            res = (drawable as ColorDrawable).color
        } else if (vg.parent is ViewGroup) {
            res = getBackgroundColor(vg.parent as ViewGroup, res)
        }
        return res
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleres: Int) : super(context, attrs, defStyle, defStyleres) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        // Inflates the children into this layout, so the findViewById lookups below must come
        // after it.
        View.inflate(context, R.layout.toggle_component, this)
        switchCompat = findViewById(R.id.swCompat)
        tvHeader = findViewById(R.id.tvToggleHeader)
        tvMessage = findViewById(R.id.tvToggleMessage)
        tvToggle = findViewById(R.id.tvOnOff)

        // With no attributes, as with the one-argument constructor, nothing is read and both
        // labels stay null until setOn or setOff.
        attrs?.let {
            val attr = context.obtainStyledAttributes(attrs, R.styleable.ToggleComponent)
            val headerText = attr.getString(R.styleable.ToggleComponent_toggleHeader)
            // An empty or missing header hides the header view. A message is shown only when one
            // is given; otherwise it keeps its inflated visibility.
            if (StringUtils.isEmpty(headerText)) {
                tvHeader.visibility = View.GONE
            } else {
                tvHeader.text = headerText
            }
            val messageText = attr.getString(R.styleable.ToggleComponent_toggleMessage)
            if (!StringUtils.isEmpty(messageText)) {
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = messageText
            }
            mTextOn = attr.getString(R.styleable.ToggleComponent_toggleOnText)
            mTextOff = attr.getString(R.styleable.ToggleComponent_toggleOffText)
            attr.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Colors are chosen for white unless the nearest solid background is exactly colorBlue.
        // This runs on every attach.
        val blueBackground = getBackgroundColor(this, ContextCompat.getColor(context, R.color.colorWhite)) == ContextCompat.getColor(context, R.color.colorBlue)

        tvToggle.setTextColor(if (blueBackground) ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_blue) else ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_white))
        tvHeader.setTextColor(if (blueBackground) ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_blue) else ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_white))
        tvMessage.setTextColor(if (blueBackground) ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_blue) else ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_white))
        switchCompat.setTextColor(if (blueBackground) ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_blue) else ContextCompat.getColorStateList(context, R.color.selector_toggle_text_on_white))

        // On each check change, updates the label and hands the switch to the checked-change
        // listener carrying this component's id, so one handler can tell rows apart. It then calls
        // the stored click listener with this component.
        switchCompat.setOnCheckedChangeListener { compoundButton, e ->
            tvToggle.text = if (e) mTextOn else mTextOff
            onCheckedChangeListener?.let {
                compoundButton.id = id
                onCheckedChangeListener!!.onCheckedChanged(compoundButton, e)
            }
            mListener?.onClick(this@ToggleComponent)
        }

        // Sets the label for the current state, since the callback fires only on later changes. A
        // null label shows empty text.
        tvToggle.text = if (switchCompat.isChecked) mTextOn else mTextOff
        // Posted so widths are measured first. The label is placed left of the switch and the text
        // group is narrowed to end there, e.g. parent 400, switch 60, margin 16, label 50 gives x
        // = 274.
        tvToggle.post {
            tvToggle.x = (switchCompat.parent as ViewGroup).width - switchCompat.width -
                    (switchCompat.layoutParams as FrameLayout.LayoutParams).marginStart - tvToggle.width.toFloat()
            findViewById<View>(R.id.llGroup).layoutParams.width = tvToggle.x.toInt()
            findViewById<View>(R.id.llGroup).requestLayout()
        }
        // The thumb follows the enabled state and the track follows the background; setEnabled
        // refreshes only the thumb.
        switchCompat.thumbDrawable = ContextCompat.getDrawable(context, if (isEnabled) R.drawable.switch_thumb_white else R.drawable.switch_thumb_transparent)
        switchCompat.trackDrawable = ContextCompat.getDrawable(context, if (blueBackground) R.drawable.switch_track_on_blue else R.drawable.switch_track_on_white)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        switchCompat.thumbDrawable = ContextCompat.getDrawable(context, if (isEnabled) R.drawable.switch_thumb_white else R.drawable.switch_thumb_transparent)
        switchCompat.isEnabled = enabled
        tvHeader.isEnabled = enabled
        tvMessage.isEnabled = enabled
        tvToggle.isEnabled = enabled
    }

    override fun setSaveEnabled(enabled: Boolean) {
        switchCompat.isSaveEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        mListener = listener
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    fun setToggleVis(vis: Int) {
        switchCompat?.let { switchCompat.visibility = vis }
    }

    fun getMainText(): TextView {
        return tvHeader
    }

    fun isChecked(): Boolean {
        return switchCompat.isChecked
    }

    /**
     * After attach, a change made here fires the callback above just as a user toggle does.
     */
    fun setChecked(checked: Boolean) {
        switchCompat.isChecked = checked
    }

    fun setText(text: String) {
        tvHeader.text = text
    }

    fun setText(id: Int) {
        tvHeader.setText(id)
    }

    fun setMessage(text: String) {
        tvMessage.text = text
    }

    fun setMessage(id: Int) {
        tvMessage.setText(id)
    }

    /**
     * The new label shows only on the next check change or attach.
     */
    fun setOn(text: String) {
        mTextOn = text
    }

    fun setOn(id: Int) {
        mTextOn = mContext.getString(id)
    }

    fun setOff(text: String) {
        mTextOff = text
    }

    fun setOff(id: Int) {
        mTextOff = mContext.getString(id)
    }
}
