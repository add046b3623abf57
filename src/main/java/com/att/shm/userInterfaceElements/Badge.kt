/*
 * Compound RelativeLayout that inflates R.layout.badge and drives a text label, an optional end
 * image and a Lottie mask view. Text comes from the android:text XML attribute at construction or
 * later through setTvBadge. Both paths end in the String overload, which compares the text
 * case-insensitively against six string resources to pick a rounded background, then shows the
 * text and hides the mask. setActivated lays a colour foreground over the whole badge while it is
 * activated.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.att.shm.R
import com.att.shm.application.App

class Badge : RelativeLayout {

    private var tvBadge: TextView? = null
    private lateinit var mask: LottieAnimationView
    private var ivEnd: ImageView? = null
    protected var mContext: Context? = null
    private var mText: String? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor (context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)

    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context, attributeSet)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }


    /**
     * Every constructor calls this, so the child views and the lateinit mask are set before any
     * public method runs.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        inflate(context, R.layout.badge, this)
        tvBadge = findViewById(R.id.tvBadgeName)
        mask = findViewById(R.id.laBadgeMask)
        ivEnd = findViewById(R.id.ivBadgeSignal)
        val attrsArray = intArrayOf(
                android.R.attr.text
        )
        if(attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, attrsArray)
            // Index 0 refers to android.R.attr.text, the only entry in attrsArray; the TypedArray
            // is recycled once read.
            mText = ta.getText(0) as String?
            ta.recycle()
        }
        if (mText!=null){
            setTvBadge(mText!!)
        }
    }

    fun mask(value: Boolean) {
        if (value) {
            mask.visibility = View.VISIBLE

        } else {
            mask.visibility = View.GONE
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        if(activated) {
            // While activated the badge is covered by a colorWhitePass foreground; deactivating
            // removes it.
            foreground = ColorDrawable(App.getAppContext().getColor(R.color.colorWhitePass))
        }
        else {
            foreground = null
        }
    }

    /**
     * Any positive resource id shows the image; zero or a negative value hides it, so 0 works as
     * "no image".
     */
    fun setBadgeEndImage(inImage: Int) {
        if (inImage > 0) {
            ivEnd?.visibility = View.VISIBLE
            ivEnd?.setImageResource(inImage)
        } else {
            ivEnd?.visibility = View.GONE
        }
    }

    fun setTvBadge(text: Int) {
        // Resolves the string resource and forwards to the String overload; nothing happens while
        // mContext is null.
        mContext?.resources?.getString(text)?.let { setTvBadge(it) }
    }

    fun setTvBadge(text: String) {
        mText = text
        mContext!!.let {
            // The first match wins and its background goes on the label's grandparent; text
            // matching none of the strings leaves the current background as it is.
            if(text.equals(it.getString(R.string.label_6222), ignoreCase = true)) {
                (tvBadge?.parent?.parent as? ViewGroup)?.setBackgroundResource(R.drawable.rounded_corner_foreground_orange_16)
            } else if(text.equals(it.getString(R.string.message_290), ignoreCase = true) ||
                    text.equals(it.getString(R.string.label_6218), ignoreCase = true)) {
                (tvBadge?.parent?.parent as? ViewGroup)?.setBackgroundResource(R.drawable.rounded_corner_foreground_green_16)
            } else if(text.equals(it.getString(R.string.message_291), ignoreCase = true)) {
                (tvBadge?.parent?.parent as? ViewGroup)?.setBackgroundResource(R.drawable.rounded_corner_foreground_red_16)
            } else if(text.equals(it.getString(R.string.header_5617), ignoreCase = true) ||
                    text.equals(it.getString(R.string.label_3848), ignoreCase = true)) {
                (tvBadge?.parent?.parent as? ViewGroup)?.setBackgroundResource(R.drawable.rounded_corner_foreground_lightgrey_outline_16)
                // Only the outlined grey case changes the text colour; the other branches keep
                // whatever colour is already set.
                tvBadge?.setTextColor(resources.getColor(R.color.colorAlwaysGray600))
            }
            tvBadge?.text = text
        }
        // Setting any text hides the loading mask, even after an earlier mask(true).
        mask.visibility = View.GONE
    }

    fun setBackground(resource: Int) {
        (tvBadge?.parent as? ViewGroup)?.setBackgroundResource(resource)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
