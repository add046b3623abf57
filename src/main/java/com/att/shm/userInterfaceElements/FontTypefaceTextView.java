package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;

import com.att.shm.userInterfaceElements.Typography.BaseTextView;

/**
 * Text view for the icon glyphs the layouts and strings (font_*) give as text. The code names no
 * icon font, so the glyphs are drawn in the view's own typeface.
 */
public class FontTypefaceTextView extends BaseTextView {

    public FontTypefaceTextView(Context context) {
        super(context);
        initialize();
    }

    public FontTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FontTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    protected void initialize() {
        setIncludeFontPadding(false);
    }
}
