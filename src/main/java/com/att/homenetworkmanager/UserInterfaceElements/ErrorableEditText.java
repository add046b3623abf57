/*
 * Shows EditText error messages in a chosen color. Each non-null error passed to setError is
 * wrapped in a foreground-color span over its whole length before the framework shows it. The
 * color comes from index 0 of the ErrorableEditText styleable attributes, or from
 * setErrorTextColor.
 */
package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.att.newco.R;

/**
 * An extension of AppCompatEditText that allows the color of the error text to be changed.
 */
public class ErrorableEditText extends AppCompatEditText {

    /**
     * Stays 0, which is fully transparent, when no attribute is given or when the one-argument
     * constructor skips init.
     */
    private int mErrorTextColor;

    public ErrorableEditText(Context context) {
        super(context);
    }

    public ErrorableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ErrorableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ErrorableEditText,
                0, 0);

        try {
            mErrorTextColor = a.getColor(0, 0);
        } finally {
            // recycle runs even if getColor throws, so the TypedArray is always returned.
            a.recycle();
        }
    }

    public void setErrorTextColor(int errorTextColor) {
        // Affects only errors set afterwards; an error already shown keeps its old color.
        mErrorTextColor = errorTextColor;
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // null passes straight through, so the error can still be cleared.
        super.setError(error == null ? null : getSpannableStringBuilder(error), icon);
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error == null ? null : getSpannableStringBuilder(error));
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(CharSequence error) {
        ForegroundColorSpan fgcs = new ForegroundColorSpan(mErrorTextColor);
        SpannableStringBuilder ssb = new SpannableStringBuilder(error);
        // The span runs from 0 to error.length(), covering the whole message.
        ssb.setSpan(fgcs, 0, error.length(), 0);
        return ssb;
    }
}
