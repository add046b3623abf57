/*
 * Lays out an optional icon label before a text label. Both are TextViews built with this layout's
 * own attributes and given the same font from the assets. The IconAndText attributes set the
 * icon's text, color and size and the label's top padding. isIconAdded tracks whether the icon
 * view is currently a child, so setIcon adds it at index 0 when its text becomes non-empty and
 * removes it when the text becomes empty. In the layout editor no child is added.
 */
package com.att.homenetworkmanager.UserInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.R;

public class FontIconLinearLayout extends LinearLayout {

    private TextView labelTextView;
    private TextView iconTextView;
    /**
     * True only while iconTextView is a child of this layout.
     */
    private boolean isIconAdded=false;

    public FontIconLinearLayout(Context context){
        super(context);
        initialize(context, null);
    }

    public FontIconLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initialize(context, attrs);
    }

    public FontIconLinearLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Passing attrs gives each child the attributes written on this layout, such as text size
        // or color.
        labelTextView = new TextView(context, attrs);
        labelTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        labelTextView.setPadding(0,0,0, 10);
        labelTextView.setVisibility(View.VISIBLE);
        labelTextView.setText("");

        iconTextView = new TextView(context, attrs);
        iconTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        iconTextView.setPadding(0,10,10, 0);
        iconTextView.setVisibility(View.VISIBLE);
        iconTextView.setGravity(Gravity.CENTER_HORIZONTAL|  Gravity.CENTER_VERTICAL);

        if (!isInEditMode())
        {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconAndText);
            try {
                // styleable indices: 0 icon color, 1 icon text, 2 icon font size, 3 top padding
                iconTextView.setText(ta.getString(1));

                // -1 marks an unset color; -1 is also opaque white, so that color also leaves the
                // default text color.
                int iconColor = ta.getColor(0, -1);
                if (iconColor != -1) {
                    iconTextView.setTextColor(iconColor);
                }

                // The default icon size is 12 dp in pixels, 36 px at density 3; it is applied in
                // px so it is not scaled a second time.
                float iconSize = ta.getDimension(2, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
                // Without the attribute, the label's top padding is 10 pixels, not dp; its bottom
                // padding becomes 8.
                float textTopPadding = ta.getDimension(3, 10);
                labelTextView.setPadding(0,(int)textTopPadding,0, 8);
            }
            catch(Exception e){
                // An error while reading attributes is only logged; the views keep whatever was
                // set before it.
                e.printStackTrace();
            } finally {
                ta.recycle();
            }

            // The icon is added first so it sits before the label; an empty icon is left out
            // entirely.
            if(!iconTextView.getText().equals("")){
                addView(iconTextView);
                isIconAdded=true;
            }
            else{
                isIconAdded=false;
            }
            addView(labelTextView);

            // The font is loaded from the assets each time a layout is constructed.
            Typeface typeface = Typeface.createFromAsset (getContext().getAssets(), "fonts/ATTAleckSans_Rg.ttf");
            iconTextView.setTypeface (typeface);
            labelTextView.setTypeface(typeface);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Passes the enabled state to both children so their state-dependent colors follow the
        // layout.
        labelTextView.setEnabled(enabled);
        iconTextView.setEnabled(enabled);
    }

    public void setText(String text){
        labelTextView.setText(text);
    }

    public void setIcon(String text){
        iconTextView.setText(text);
        // Adds or removes the icon only when its emptiness changes, which keeps isIconAdded in
        // step with the children.
        if(text.equals("") && isIconAdded){
            removeView(iconTextView);
            isIconAdded=false;
        }
        else if(!text.equals("") && !isIconAdded){
            addView(iconTextView,0);
            isIconAdded=true;
        }
    }

    public void setIcon(int iconResId) {
        // Same as setIcon(String), but the text comes from a string resource.
        iconTextView.setText(iconResId);
        if(iconTextView.getText().equals("") && isIconAdded){
            removeView(iconTextView);
            isIconAdded=false;
        }
        else if(!iconTextView.getText().equals("") && !isIconAdded){
            addView(iconTextView,0);
            isIconAdded=true;
        }
    }

    public String getText(){
        return labelTextView.getText().toString();
    }

    public void setText(int textId) {
        labelTextView.setText(textId);
    }

    /**
     * Only the label is resized; the icon keeps its own size.
     */
    public void setTextSize(int unit, int size){
        labelTextView.setTextSize(unit, size);
    }
}
