/*
 * Text view drawn with the bold font resource, which initialize sets at the end of each
 * constructor.
 */
package com.att.shm.userInterfaceElements.Typography;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.att.shm.R;

public class BoldTypefaceTextView extends BaseTextView {

    /**
     * Each constructor stores this before calling initialize, which reads it to load the font;
     * calling initialize first would pass null.
     */
    private Context mContext;

    public BoldTypefaceTextView(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    public BoldTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    public BoldTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize();
    }

    @Override
    protected void initialize() {
        setTypeface(ResourcesCompat.getFont(mContext, R.font.attalecksans_bd));
    }
}
