/*
 * Button that, outside the layout editor, applies the same medium font from the assets; when
 * inflated from XML it takes its default style from the textStyleListItemPrimary theme attribute.
 */
package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.att.shm.R;

public class MediumTypefaceLinkButton extends AppCompatButton {

    public MediumTypefaceLinkButton(Context context) {
        super(context);
        // Set before initialize, which reads it to reach the assets.
        mContext = context;
        initialize();
    }

    public MediumTypefaceLinkButton(Context context, AttributeSet attrs) {
        // The theme attribute serves as the default style, so the button's look follows whatever
        // style the theme assigns to it.
        super(context, attrs, R.attr.textStyleListItemPrimary);
        mContext = context;
        initialize();
    }

    public MediumTypefaceLinkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize();
    }

    private Context mContext;

    private void initialize() {
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/ATTAleckSans_Md.ttf");
            this.setTypeface(typeface);
        }
    }

}
