/*
 * Button built by inflating a layout with an icon, a label and a progress spinner, which it shows
 * or hides as a unit. Whether text and icon are null drives the layout: init and the setters fill
 * mText and mIcon, and onMeasure reads them on each pass. onMeasure enforces a 48dp minimum height
 * and centres a lone icon or label. When both are present, it moves the label beside the icon once
 * they overlap. Heights under 44dp get a smaller label, a smaller icon and a smaller spinner.
 * While waiting, the spinner replaces icon and label, and a new click listener is held back until
 * waiting ends.
 */
package com.att.shm.userInterfaceElements.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CircleProgressComponent;

public class ButtonComponent extends RelativeLayout  {

    protected ImageView ivIcon;
    protected TextView tvText;
    protected Drawable mIcon = null;
    /**
     * A null value means the button has no label: setWait keeps the label hidden, and onMeasure
     * centres the icon alone.
     */
    private CharSequence mText = null;
    private boolean mWait;
    private CircleProgressComponent cpvWait;
    protected boolean singleColorIcon = true;
    /**
     * Keeps the last listener given, even one given while waiting, so setWait can install it
     * later.
     */
    private OnClickListener parentListener;
    /**
     * Turns true the first time a posted check finds overlap, so the text is attached beside the
     * icon only once.
     */
    private boolean textBesideIcon = false;

    public ButtonComponent(Context context) {
        super(context);
        init(context, null);
    }

    public ButtonComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ButtonComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * mWait is updated before the listener is passed on again, so the override checks the new
     * state. Ending a wait installs any listener that was given during it.
     */
    public void setWait(boolean wait){
        tvText.setVisibility( (wait || mText == null )? GONE:VISIBLE );
        ivIcon.setVisibility( (wait || mIcon == null )? GONE:VISIBLE );
        cpvWait.setVisibility( !wait? GONE:VISIBLE);
        mWait = wait;
        setOnClickListener(parentListener);
    }

    public boolean isWaiting(){
        return mWait;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setTextColor(int id){
        tvText.setTextColor(id);
    }

    public void setText(String text){
        mText = text;
        tvText.setText(text);
    }

    /**
     * Reads the label back so that mText holds the resolved string and not the id.
     */
    public void setText(int resId){
        tvText.setText(resId);
        mText = tvText.getText();
    }

    public CharSequence getText(){
        return tvText.getText();
    }

    public void setDimStyle() {
    }

    /**
     * The icon is shown even when mIcon was null before, and for a two-colour icon any tint filter
     * is removed.
     */
    public void setIcon(Drawable icon, boolean singleColor) {
        mIcon = icon;
        ivIcon.setImageDrawable(mIcon);
        ivIcon.setVisibility(VISIBLE);
        singleColorIcon = singleColor;
        if (singleColor == false) {
            ivIcon.clearColorFilter();
        }
    }

    protected void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.button_component, this);
        ivIcon = findViewById(R.id.ivIcon);
        tvText = findViewById(R.id.tvText);
        cpvWait = findViewById(R.id.cpcWait);

        // Index 0 is the only attribute requested, which is the standard text attribute.
        TypedArray a = context.obtainStyledAttributes(attrs,
            new int[]{android.R.attr.text});
        mText = a.getText(0);
        if (mText != null) tvText.setText(mText);
        // Recycled before the variable is reused for the second attribute set.
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.ButtonComponent);
        mIcon = a.getDrawable(R.styleable.ButtonComponent_icon);
        if (mIcon!=null) {
            ivIcon.setImageDrawable(mIcon);
            ivIcon.setVisibility(VISIBLE);
        }

        // The enabled attribute defaults to true, and wait defaults to false. When wait is set,
        // setWait runs before any listener exists and stores null.
        if (!a.getBoolean(R.styleable.ButtonComponent_enabled, true)){
            setEnabled(false);
        }

        if (a.getBoolean(R.styleable.ButtonComponent_wait, false)){
            setWait(true);
        }

        a.recycle();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // While waiting, the view's current listener is left as it is and the new one is only
        // stored.
        if (!mWait) {
            super.setOnClickListener(l);
        }
        parentListener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The change is passed to the children so that their enabled-state colours and drawables
        // follow.
        super.setEnabled(enabled);
        tvText.setEnabled(enabled);
        ivIcon.setEnabled(enabled);
    }

    /**
     * Compares only horizontal screen positions. measure(0, 0) gives view1 its unconstrained
     * natural width. For example, with the icon at x=100 and 24px wide, its right edge is 124, so
     * text starting at x=120 counts as overlapping; equal edges also count.
     */
    private boolean isViewOverlapping(View view1, View view2) {
        int[] firstViewCoordinates = new int[2];
        int[] secondViewCoordinates = new int[2];

        view1.measure(0, 0);
        view1.getLocationOnScreen(firstViewCoordinates);
        view2.getLocationOnScreen(secondViewCoordinates);

        int firstViewX = firstViewCoordinates[0];
        int secondViewX = secondViewCoordinates[0];

        int firstViewRight = firstViewX + view1.getMeasuredWidth();

        return firstViewRight >= secondViewX;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A minimum height set elsewhere is kept, and a zero minimum becomes 48dp.
        if (getMinimumHeight() > 0){
            setMinimumHeight(getMinimumHeight());
        }else{
            setMinimumHeight(Utility.Companion.getInstance().getPixelFromDpY(getContext(), 48.0));
        }

        final int twentyFour = Utility.Companion.getInstance().getPixelFromDp(getContext(), 24);
        final int sixteen = Utility.Companion.getInstance().getPixelFromDp(getContext(), 16);

        // With only one of text or icon, padding is cleared and the icon container is centred. The
        // label alone gets 24dp of side padding.
        if (mText == null || mIcon == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout)ivIcon.getParent()).getLayoutParams();
            if (mText == null){
                ((RelativeLayout)ivIcon.getParent()).setPadding(0, 0, 0, 0);
            }else{
                ((RelativeLayout)tvText.getParent()).setPadding(0,0,0, 0);
                tvText.setPadding(twentyFour, 0, twentyFour, 0);
            }
            // icon or text to center
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout)ivIcon.getParent()).setLayoutParams(layoutParams);
        }

        if (mText != null || mIcon != null) {
            // Posted so that it runs after this pass and reads the final measured height. Under
            // 44dp the label uses the smaller dimension and the icon shrinks to 16dp; otherwise
            // the icon is 24dp.
            tvText.post(new Runnable() {
                @Override
                public void run() {
                    if (Utility.Companion.getInstance().getDpFromPixelDpiHeight(getContext(), getMeasuredHeight()) < 44) {
                        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.for_you_preview_cta_text_size));
                        if (mIcon != null) {
                            ivIcon.getLayoutParams().height = sixteen;
                            ivIcon.getLayoutParams().width = sixteen;
                        }
                    } else {
                        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.alec_normal));
                        if (mIcon != null) {
                            ivIcon.getLayoutParams().height = twentyFour;
                            ivIcon.getLayoutParams().width = twentyFour;
                        }
                    }
                }
            });

        }

        // Both present: the icon container takes its parent's measured width. Unless the text is
        // already beside the icon, its END_OF rule is removed so the two lay out independently.
        if (mText != null && mIcon != null) {
            Utility.Companion.getInstance().getDpFromPixel(App.getAppContext(), 2);
            final RelativeLayout llIcon = (RelativeLayout)ivIcon.getParent();
            llIcon.getLayoutParams().width = ((RelativeLayout)llIcon.getParent()).getMeasuredWidth();
            RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams)tvText.getLayoutParams();
            if (!textBesideIcon) tvLayoutParams.removeRule(RelativeLayout.END_OF);
            tvText.post(new Runnable() {
                @Override
                public void run() {
                    // After layout, overlap moves the label to the end of the icon. A wrap-content
                    // parent first gets a minimum width covering both views plus padding and
                    // margins; a match-parent parent instead has both views scaled down.
                    if (!textBesideIcon && isViewOverlapping(ivIcon, tvText)){
                        RelativeLayout llIcon = (RelativeLayout)ivIcon.getParent();
                        if (((RelativeLayout)llIcon.getParent()).getLayoutParams().width == RelativeLayout.LayoutParams.WRAP_CONTENT) {
                            ((RelativeLayout) llIcon.getParent()).setMinimumWidth(
                                    ivIcon.getMeasuredWidth() + tvText.getMeasuredWidth() +
                                            ((RelativeLayout) ivIcon.getParent()).getPaddingStart() + ((RelativeLayout) ivIcon.getParent()).getPaddingEnd() +
                                            ((RelativeLayout.LayoutParams)ivIcon.getLayoutParams()).leftMargin +
                                            ((RelativeLayout.LayoutParams)ivIcon.getLayoutParams()).rightMargin
                            );
                        }else if (((RelativeLayout)llIcon.getParent()).getLayoutParams().width == RelativeLayout.LayoutParams.MATCH_PARENT){
                            // The first overlapping check scales by 0.96; the text then stays
                            // beside the icon, so the shrink is applied once.
                            tvText.setScaleX(tvText.getScaleX() * .96f);
                            tvText.setScaleY(tvText.getScaleY() * .96f);

                            ivIcon.setScaleX(ivIcon.getScaleX() * .96f);
                            ivIcon.setScaleY(ivIcon.getScaleY() * .96f);
                        }
                        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams)tvText.getLayoutParams();
                        tvLayoutParams.addRule(RelativeLayout.END_OF, R.id.ivIcon);
                        textBesideIcon = true;
                        tvText.setLayoutParams(tvLayoutParams);
                    }

                }

            });

        }

        // The spinner follows the same 44dp threshold and shrinks to two thirds below it.
        if (Utility.Companion.getInstance().getDpFromPixelDpiHeight(getContext(), getMeasuredHeight()) < 44){
            cpvWait.setScaleX(0.667f);
            cpvWait.setScaleY(0.667f);
        }else{
            cpvWait.setScaleX(1f);
            cpvWait.setScaleY(1f);

        }

    }


}
