package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The header of the bottom sheets ("trey"): the same bar as {@link HeaderComponent}, built from
 * header_layout, under the name the layouts and sheets use.
 */
public class TreyHeader extends HeaderComponent {

    public TreyHeader(Context context) {
        super(context);
    }

    public TreyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
