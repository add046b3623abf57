/*
 * Wraps a TabLayout inflated from a layout resource and exposes only the color of its selected-tab
 * indicator.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.att.shm.R;
import com.google.android.material.tabs.TabLayout;

public class CustomPageControlComponent extends LinearLayout {

    private TabLayout tabLayout;

    public CustomPageControlComponent(Context context) {
        super(context);
        init(context);
    }

    public CustomPageControlComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPageControlComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomPageControlComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, and tabLayout stays null until it runs.
     */
    private void init(Context context){
        inflate(context, R.layout.custom_page_control_component, this);
        tabLayout = findViewById(R.id.tabLayout);
    }

    /**
     * indicatorColor is a color resource id, not an ARGB value. It is resolved against this view's
     * context, so a raw color int that is not a resource id fails to resolve.
     */
    public void setTabIndicatorColor(int indicatorColor){
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), indicatorColor));
    }
}
