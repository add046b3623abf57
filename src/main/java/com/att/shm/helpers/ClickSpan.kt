package com.att.shm.helpers

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * A clickable part of a text view's text: a click runs onClick. It is drawn in the text view's
 * link colour, without underline.
 */
class ClickSpan(private val onClick: () -> Unit, private val textView: TextView) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = textView.linkTextColors?.defaultColor ?: textView.currentTextColor
        ds.isUnderlineText = false
    }
}
