/*
 * Makes a text view that keeps the content description handling of BaseTextView and sets the font
 * resource attalecksans_rg once it is built.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.att.shm.R;

/**
 * Custom text view element for the regular typeface font.
 */
public class RegularTypefaceTextView extends BaseTextView {

    private Context mContext;

    public RegularTypefaceTextView(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    public RegularTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    public RegularTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize();
    }

    /**
     * Called by every constructor after mContext is set; in the layout editor preview it skips
     * loading the font and keeps the default typeface.
     */
    @Override
    protected void initialize() {
        if ( !isInEditMode() )
            setTypeface(ResourcesCompat.getFont(mContext, R.font.attalecksans_rg));
    }
}
