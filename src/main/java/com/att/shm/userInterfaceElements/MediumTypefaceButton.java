/*
 * Sets up a button that uses the font resource attalecksans_md and shows its label in the case it
 * is given rather than in capitals.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.att.shm.R;

/**
 * Custom button element for the medium typeface font.
 */
public class MediumTypefaceButton extends AppCompatButton {

    private Context mContext;

    public MediumTypefaceButton(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    public MediumTypefaceButton(Context context, AttributeSet attrs) {
        // Layout inflation uses this constructor, and it applies R.attr.borderlessButtonStyle as
        // the default style in place of any style the caller might pass.
        super(context, attrs, R.attr.borderlessButtonStyle);
        mContext = context;
        initialize();
    }

    public MediumTypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize();
    }

    /**
     * Reads mContext, so each constructor must store the context before calling it.
     */
    private void initialize() {

        // Loading the font is skipped in the layout editor preview, where the view is shown with
        // its default typeface.
        if ( !isInEditMode() )
            setTypeface(ResourcesCompat.getFont(mContext, R.font.attalecksans_md));

        setAllCaps(false);
    }
}
