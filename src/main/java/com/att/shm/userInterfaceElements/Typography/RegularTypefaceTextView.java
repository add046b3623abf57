/*
 * Text view drawn with the regular font resource, which initialize sets at the end of each
 * constructor.
 */
package com.att.shm.userInterfaceElements.Typography;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.att.shm.R;

public class RegularTypefaceTextView extends BaseTextView {

    /**
     * Assigned before initialize runs, because initialize loads the font through it.
     */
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

    @Override
    protected void initialize() {
        // The layout editor preview keeps the default typeface and does not load the font
        // resource.
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(mContext, R.font.attalecksans_rg));
        }
    }

}
