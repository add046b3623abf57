/*
 * Builds a contextual message banner from its inflated layout: image, header, message, link,
 * spinner and close icon. Every constructor runs init, which caches the child views;
 * contextualMessageComponent then fills them in, so it has to be called after construction. Taps
 * on the link go through the stored ICustomContextualLinkListener.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.att.shm.R
import com.att.shm.application.App

class CustomContextualMessageComponent : ConstraintLayout {

    /**
     * Callback for taps on the link text; the component always passes true.
     */
    interface ICustomContextualLinkListener {
        fun onCustomLinkClicked(onLinkClicked: Boolean)
    }

    private var ivContextualImageView: ImageView? = null
    private var tvContextualHeader: TextView? = null
    private var tvContextualMessage: TextView? = null
    private var tvLink: TextView? = null
    private var ivClose: ImageView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Public so callers can reach the container whose background contextualMessageComponent turns
     * grey.
     */
    var relativeLayout: ConstraintLayout? = null
    /**
     * Read when the link is clicked, not captured, so the latest contextualMessageComponent call
     * decides which listener a tap reaches; null makes taps do nothing.
     */
    private var customContextualLinkListener: ICustomContextualLinkListener? = null

    /**
     * A null context fails at the non-null assertion before anything is inflated.
     */
    constructor(context: Context?) : super(context!!) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below search them.
        inflate(context, R.layout.custom_contextual_message_component, this as ViewGroup)
        ivContextualImageView = findViewById(R.id.ivContextualImageView)
        tvContextualHeader = findViewById(R.id.tvContextualHeader)
        tvContextualMessage = findViewById(R.id.tvContextualMessage)
        relativeLayout = findViewById(R.id.relativeLayout)
        tvLink = findViewById(R.id.contextualLink)
        progressBar = findViewById(R.id.progressBar)
        ivClose = findViewById(R.id.ivContextualClose)
    }

    /**
     * This method only turns parts on. A null header, message or link text, or a false flag,
     * leaves that part as the layout or an earlier call left it. The image is always set, so a
     * null drawable clears it.
     */
    fun contextualMessageComponent(
        image: Drawable?,
        header: String?,
        message: String?,
        linkText: String?,
        spinner: Boolean,
        hasBackground: Boolean,
        hasClose: Boolean,
        linkCallback: ICustomContextualLinkListener?
    ) {
        customContextualLinkListener = linkCallback
        ivContextualImageView!!.setImageDrawable(image)
        header?.let {
            tvContextualHeader!!.text = it
            tvContextualHeader!!.visibility = VISIBLE
        }
        message?.let {
            tvContextualMessage!!.text = it
            tvContextualMessage!!.visibility = VISIBLE
        }
        linkText?.let {
            tvLink!!.text = it
            tvLink!!.visibility = VISIBLE
            // A new click listener replaces any earlier one on the link view.
            tvLink!!.setOnClickListener {
                customContextualLinkListener?.let { listener ->
                    listener.onCustomLinkClicked(true)
                }
            }
        }
        if (spinner) {
            progressBar!!.visibility = VISIBLE
        }
        if (hasBackground) {
            // The grey is resolved through the application context, not this view's own context.
            relativeLayout!!.setBackgroundColor(
                App.getAppContext().getColor(R.color.colorAlwaysGray200)
            )
        }
        if (hasClose) {
            ivClose!!.visibility = VISIBLE
        }
    }
}
