/*
 * A list row built from three regions (left, middle and right), inflated from one of two layouts
 * and filled through setters, getters and preset methods. init inflates the layout and caches
 * every child view, so all other methods depend on it having run first. Most setters and getters
 * make the target child and its region visible before changing it, so asking for a view also
 * reveals it. The preset methods show or hide whole regions and then fill them. fakeEnabled and
 * radioButtonChecked change view state and background across whatever regions are visible.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.att.shm.R;
import com.att.shm.helpers.Utility;

public class CustomOptionsMenuItemComponent extends RelativeLayout {

    private ImageView leftImage, rightImage, headerEndImage, badgeImage, rightImageView;
    private TextView leftHeader, leftSubHeader, rightHeader, rightSubHeader;
    private TextView middleHeader, middleSubHeader, middleSubSubHeader;
    private CheckBox checkBox;
    private Badge badge;
    private Context context;
    private CircleProgressComponent cpcWait;
    private RelativeLayout relativeContainer, rlLeftImageContainer;
    private FrameLayout leftLayout, rightLayout;
    private LinearLayout middleLayout;
    private ICustomOptionsMenuItemButtonListener customOptionsMenuItemButtonListener;

    public CustomOptionsMenuItemComponent(Context context, boolean shouldLeftJusified) {
        super(context);
        init(context, null, shouldLeftJusified);
    }

    public CustomOptionsMenuItemComponent(Context context) {
        super(context);
        init(context, null, false);
    }

    public CustomOptionsMenuItemComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, false);
    }

    public CustomOptionsMenuItemComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, false);
    }

    public CustomOptionsMenuItemComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, false);
    }

    private void init(Context context, AttributeSet attrs, boolean shouldLeftJusified) {

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomOptionsMenuItemComponent);
            // Defaults to false. When XML attributes are present this value replaces the
            // constructor flag. The XML constructors always pass false, so only the attribute can
            // select the justified layout there.
            shouldLeftJusified = a.getBoolean(R.styleable.CustomOptionsMenuItemComponent_leftJustified, false);
            a.recycle();
        }

        // Passing this as the root attaches the inflated children directly to this view. The ids
        // looked up below must exist in both layouts.
        inflate(context, shouldLeftJusified ? R.layout.custom_options_menu_layout_justified : R.layout.custom_options_menu_layout, this);
        relativeContainer = findViewById(R.id.relativeContainer);
        rlLeftImageContainer = findViewById(R.id.rlLeftImageContainer);

        leftLayout = findViewById(R.id.leftLayout);
        rightLayout = findViewById(R.id.rightLayout);
        middleLayout = findViewById(R.id.middleLayout);

        // Each child is looked up inside its own region container, so each id must sit under that
        // region. A missing id leaves the field null, and the first method that touches it throws
        // NullPointerException.
        leftImage = leftLayout.findViewById(R.id.ivLeftImage);
        headerEndImage = middleLayout.findViewById(R.id.ivHeaderEnd);
        badgeImage = middleLayout.findViewById(R.id.ivBadge);
        rightImage = rightLayout.findViewById(R.id.ivRightImage);
        leftHeader = leftLayout.findViewById(R.id.tvLeftMenuHeader);
        leftSubHeader = leftLayout.findViewById(R.id.tvLeftMenuSubHeader);
        rightHeader = rightLayout.findViewById(R.id.tvLRightMenuHeader);
        rightSubHeader = rightLayout.findViewById(R.id.tvRightMenuSubHeader);
        middleHeader = middleLayout.findViewById(R.id.tvOptionsMenuHeader);
        middleSubHeader = middleLayout.findViewById(R.id.tvOptionsMenuSubHeader);
        middleSubSubHeader = middleLayout.findViewById(R.id.tvOptionsMenuSubSubHeader);
        rightImageView = rightLayout.findViewById(R.id.rightImageView);

        badge = middleLayout.findViewById(R.id.cmpBadge);
        cpcWait = rightLayout.findViewById(R.id.cpcWait);
        checkBox = rightLayout.findViewById(R.id.cbCheck);

        // The context is stored after the lookups. The margin, font and left-image-background
        // methods read it later.
        this.context = context;
    }

    public void setLeftHeader(String leftHeaderText) {
        leftLayout.setVisibility(VISIBLE);
        leftHeader.setText(leftHeaderText);
        leftHeader.setVisibility(VISIBLE);
    }

    /**
     * Getting the view also makes it and the left region visible, even if the caller only wants to
     * read from it.
     */
    public TextView getLeftHeader() {
        leftLayout.setVisibility(VISIBLE);
        leftHeader.setVisibility(VISIBLE);
        return leftHeader;
    }

    /**
     * The drawable goes on the header's parent container, not on the header TextView itself, so it
     * spans whatever else that parent holds.
     */
    public void setLeftHeaderBackground(Drawable background) {
        leftLayout.setVisibility(VISIBLE);
        ((ViewGroup)(leftHeader.getParent())).setBackground(background);
    }

    public void removeBackground() {
        // Resource id 0 clears the container's background, including a highlight set by
        // radioButtonChecked or a drawable routed there by setBackground.
        relativeContainer.setBackgroundResource(0);
    }

    /**
     * The tag only stores data on the header view and changes no visibility.
     */
    public void setLeftHeaderTag(Object tag) {
        leftHeader.setTag(tag);
    }

    public Object getLeftHeaderTag() {
        return leftHeader.getTag();
    }

    public void setLeftHeaderTextColor(int color) {
        leftLayout.setVisibility(VISIBLE);
        leftHeader.setTextColor(color);
    }

    public void setLeftSubHeader(String leftSubHeaderText) {
        leftLayout.setVisibility(VISIBLE);
        leftSubHeader.setText(leftSubHeaderText);
        leftSubHeader.setVisibility(VISIBLE);
    }

    public void setRightHeader(String rightHeaderText) {
        rightLayout.setVisibility(VISIBLE);
        rightHeader.setText(rightHeaderText);
        rightHeader.setVisibility(VISIBLE);
    }

    public Badge getBadge() {
        middleLayout.setVisibility(VISIBLE);
        badge.setVisibility(VISIBLE);
        return badge;
    }

    public void badgeVisibility(int visibility){
        badge.setVisibility(visibility);
    }
    /**
     * The margin is written into the existing params object and no setLayoutParams call follows.
     * The new value therefore applies only on a later layout pass. The header's font, size (14, in
     * scaled pixels) and color are restyled in the same call.
     */
    public void updateRightLayoutMarginAndRightHeaderStyle(int rightMargin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        if (context!= null){
            Typeface typeface = ResourcesCompat.getFont(context, R.font.attalecksans_rg);
            rightHeader.setTypeface(typeface);
            rightHeader.setTextSize(14f);
            rightHeader.setTextColor(Utility.Companion.getInstance().getColorWrapper(context, R.color.colorTextMediumEmphasis));
        }

    }

    public void setRightSubHeader(String rightSubHeaderText) {
        rightLayout.setVisibility(VISIBLE);
        rightSubHeader.setText(rightSubHeaderText);
        rightSubHeader.setVisibility(VISIBLE);
    }

    public void setRightImageCheck() {
        rightLayout.setVisibility(VISIBLE);
        rightImageView.setVisibility(VISIBLE);
    }

    public void setRightImage(boolean enabled, Drawable drawable) {
        rightLayout.setVisibility(VISIBLE);
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setImageDrawable(drawable);
        rightImageView.setEnabled(enabled);
    }

    /**
     * Swaps the right image for the progress view. It does not touch the right region's
     * visibility, so neither view appears unless that region is already visible.
     */
    public void showOrHideLoading(boolean isShow) {
        if (isShow) {
            rightImageView.setVisibility(GONE);
            cpcWait.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(VISIBLE);
            cpcWait.setVisibility(GONE);
        }
    }

    public ImageView getRightImageView() {
        rightLayout.setVisibility(VISIBLE);
        rightImageView.setVisibility(VISIBLE);
        return rightImageView;
    }

    public void hideRightImage() {
        rightImageView.setVisibility(GONE);
    }

    public void setMiddleHeader(String middleHeaderText) {
        middleLayout.setVisibility(VISIBLE);
        middleHeader.setText(middleHeaderText);
        middleHeader.setVisibility(VISIBLE);
    }

    public void setMiddleSubHeader(String middleSubHeaderText) {
        middleLayout.setVisibility(VISIBLE);
        middleSubHeader.setText(middleSubHeaderText);
        middleSubHeader.setVisibility(VISIBLE);
    }

    public void setMiddleSubSubHeader(String middleSubHeaderText) {
        middleLayout.setVisibility(VISIBLE);
        middleSubSubHeader.setText(middleSubHeaderText);
        middleSubSubHeader.setVisibility(VISIBLE);
    }

    public void hideMiddleSubHeader() {
        middleSubHeader.setVisibility(GONE);
    }

    public void hideMiddleSubSubHeader() {
        middleSubSubHeader.setVisibility(GONE);
    }

    /**
     * getDimension returns pixels as a float, and the cast truncates (for example 16.5 becomes
     * 16). The cast to RelativeLayout.LayoutParams requires the container's parent to be a
     * RelativeLayout.
     */
    public void addTopMarginToContainer() {
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relativeContainer.getLayoutParams();
        relativeParams.topMargin = (int) context.getResources().getDimension(R.dimen.margin);
        relativeContainer.setLayoutParams(relativeParams);
    }

    /**
     * Sets the left, right and bottom margins only. Call addTopMarginToContainer as well to get
     * all four sides.
     */
    public void addMarginToContainer() {
        RelativeLayout.LayoutParams relativeParams = (LayoutParams) relativeContainer.getLayoutParams();
        relativeParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin);
        relativeParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin);
        relativeParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.margin);
        relativeContainer.setLayoutParams(relativeParams);
    }

    /**
     * Limits the middle header to one line, with an ellipsis at the end when the text is too long.
     */
    public void updateMiddleHeaderTextLimit() {
        middleHeader.setMaxLines(1);
        middleHeader.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * size is used in pixels as both width and height, making the image container square. The cast
     * requires the container's parent to be a FrameLayout. Only the container's background
     * changes; the left image itself stays hidden until setLeftImage or getLeftImage.
     */
    public void setLeftImageBackground(int size, Drawable background) {
        if (context != null) {
            leftLayout.setVisibility(VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlLeftImageContainer.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            rlLeftImageContainer.setBackground(background);
        }
    }

    /**
     * Unlike the other setters, this does not reveal the left region. The image shows only if that
     * region is already visible.
     */
    public void setLeftImage(int res) {
        leftImage.setImageResource(res);
        leftImage.setVisibility(VISIBLE);
    }

    public void setHeaderEndImage(int res) {
        middleLayout.setVisibility(VISIBLE);
        headerEndImage.setImageResource(res);
        headerEndImage.setVisibility(VISIBLE);
    }

    public void hideHeaderEndImage() {
        headerEndImage.setVisibility(GONE);
    }

    public void setHeaderEndImage(Drawable res) {
        middleLayout.setVisibility(VISIBLE);
        headerEndImage.setImageDrawable(res);
        headerEndImage.setVisibility(VISIBLE);
    }

    public void setBadgeBelowHeaderImage(int res) {
        middleLayout.setVisibility(VISIBLE);
        badgeImage.setVisibility(VISIBLE);
        badgeImage.setImageResource(res);
    }

    public void hideBadgeImage() {
        badgeImage.setVisibility(GONE);
    }

    /**
     * Replaces the check box's button drawable, so the drawable's own states decide how checked
     * and unchecked look.
     */
    public void showRightRadioButton(Drawable res) {
        rightLayout.setVisibility(VISIBLE);
        checkBox.setVisibility(VISIBLE);
        checkBox.setButtonDrawable(res);
    }

    /**
     * The checked state also drives the row highlight: a selector background on the container when
     * checked, no background when unchecked. Either way, any background set earlier through
     * setBackground is replaced.
     */
    public void radioButtonChecked(boolean isChecked) {
        rightLayout.setVisibility(VISIBLE);
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(isChecked);
        if (isChecked)
            relativeContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_listview_item_background));
        else
            relativeContainer.setBackgroundResource(0);
    }

    /**
     * Backgrounds set after init go to the inner container, not to this view, so getBackground on
     * this component does not return them. A background applied during construction stays on this view.
     */
    @Override
    public void setBackground(Drawable background) {
        // relativeContainer is still null while the superclass constructor runs, before init has
        // inflated the layout.
        if (relativeContainer == null) {
            super.setBackground(background);
            return;
        }
        relativeContainer.setBackground(background);
    }

    /**
     * Hides the side regions but leaves the middle region's visibility as it is, so the header
     * shows only if that region is visible.
     */
    public void optionMenuSingleHeaderComponent(String middleHeaderText) {
        leftLayout.setVisibility(GONE);
        rightLayout.setVisibility(GONE);
        middleHeader.setVisibility(VISIBLE);
        middleHeader.setText(middleHeaderText);
    }

    /**
     * Fills both middle texts while hiding the side regions. As with the single-header preset, the
     * middle region must already be visible.
     */
    void optionMenuSingleHeaderSubHeaderComponent(String middleHeaderText, String middleSubHeaderText) {
        leftLayout.setVisibility(GONE);
        rightLayout.setVisibility(GONE);
        middleHeader.setVisibility(VISIBLE);
        middleSubHeader.setText(middleSubHeaderText);
        middleSubHeader.setVisibility(VISIBLE);
        middleHeader.setText(middleHeaderText);
    }

    /**
     * The left texts are always shown, even when null. Null right-side arguments skip their views
     * but do not hide them, so a reused row keeps any earlier right-side values.
     */
    void optionMenuLeftHeaderSubHeaderComponent(String leftHeaderText, String leftSubHeaderText, String rightHeaderText,
                                                 String rightSubHeaderText, Drawable rightImageDrawable) {
        leftLayout.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
        middleLayout.setVisibility(GONE);
        leftHeader.setVisibility(VISIBLE);
        leftSubHeader.setVisibility(VISIBLE);
        leftHeader.setText(leftHeaderText);
        leftSubHeader.setText(leftSubHeaderText);
        if (null != rightHeaderText) {
            rightHeader.setVisibility(VISIBLE);
            rightHeader.setText(rightHeaderText);
        }
        if (null != rightSubHeaderText) {
            rightSubHeader.setVisibility(VISIBLE);
            rightSubHeader.setText(rightSubHeaderText);
        }

        if (null != rightImageDrawable) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(rightImageDrawable);
        }
    }

    /**
     * The leftImage parameter shadows the field, which is why the field is reached through this.
     * The middle texts are shown unconditionally, while null left-side arguments leave their views
     * unchanged.
     */
    void optionsMenuRightHeaderSubHeaderComponent(String leftHeaderText, String leftSubHeaderText, Drawable leftImage,
                                                   String middleHeaderText, String middleSubHeaderText) {
        leftLayout.setVisibility(VISIBLE);
        rightLayout.setVisibility(GONE);
        middleLayout.setVisibility(VISIBLE);

        if (null != leftHeaderText) {
            leftHeader.setVisibility(VISIBLE);
            leftHeader.setText(leftHeaderText);
        }

        if (null != leftSubHeaderText) {
            leftSubHeader.setVisibility(VISIBLE);
            leftSubHeader.setText(leftSubHeaderText);
        }

        if (null != leftImage) {
            this.leftImage.setVisibility(VISIBLE);
            this.leftImage.setImageDrawable(leftImage);
        }

        middleHeader.setVisibility(VISIBLE);
        middleHeader.setText(middleHeaderText);
        middleSubHeader.setVisibility(VISIBLE);
        middleSubHeader.setText(middleSubHeaderText);
    }

    /**
     * All three regions are shown. Each argument fills its view only when non-null; a null leaves
     * that view's earlier text, image and visibility in place.
     */
    void optionsMenuLeftRightHeaderSubHeaderComponent(Drawable leftImage, String leftHeaderText, String leftSubHeaderText,
                                                       String middleHeaderText, String middleSubHeaderText,
                                                       String rightHeaderText, String rightSubHeaderText, Drawable rightImage) {
        leftLayout.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
        middleLayout.setVisibility(VISIBLE);

        if (null != leftImage) {
            this.leftImage.setVisibility(VISIBLE);
            this.leftImage.setImageDrawable(leftImage);
        }

        if (null != leftHeaderText) {
            leftHeader.setVisibility(VISIBLE);
            leftHeader.setText(leftHeaderText);
        }

        if (null != leftSubHeaderText) {
            leftSubHeader.setVisibility(VISIBLE);
            leftSubHeader.setText(leftSubHeaderText);
        }

        if (null != middleHeaderText) {
            middleHeader.setVisibility(VISIBLE);
            middleHeader.setText(middleHeaderText);
        }

        if (null != middleSubHeaderText) {
            middleSubHeader.setVisibility(VISIBLE);
            middleSubHeader.setText(middleSubHeaderText);
        }

        if (null != rightHeaderText) {
            rightHeader.setVisibility(VISIBLE);
            rightHeader.setText(rightHeaderText);
        }

        if (null != rightSubHeaderText) {
            rightSubHeader.setVisibility(VISIBLE);
            rightSubHeader.setText(rightSubHeaderText);
        }

        if (null != rightImage) {
            this.rightImage.setVisibility(VISIBLE);
            this.rightImage.setImageDrawable(rightImage);
        }
    }

    /**
     * isRadio is unboxed, so passing null throws NullPointerException. Passing false leaves the
     * check box in whatever visibility it already had.
     */
    void optionsMenuLeftHeaderButtonComponent(String leftHeaderText, Boolean isRadio) {
        leftLayout.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
        middleLayout.setVisibility(GONE);

        if (null != leftHeaderText) {
            leftHeader.setVisibility(VISIBLE);
            leftHeader.setText(leftHeaderText);
        }

        if (isRadio) {
            checkBox.setVisibility(VISIBLE);
        }
    }

    public ImageView getLeftImage() {
        leftLayout.setVisibility(VISIBLE);
        leftImage.setVisibility(VISIBLE);
        return leftImage;
    }

    public TextView getMiddleHeader() {
        middleLayout.setVisibility(VISIBLE);
        middleHeader.setVisibility(VISIBLE);
        return middleHeader;
    }

    public CheckBox getCheckBox() {
        rightLayout.setVisibility(VISIBLE);
        checkBox.setVisibility(VISIBLE);
        return checkBox;
    }

    public TextView getMiddleSubHeader() {
        middleLayout.setVisibility(VISIBLE);
        middleSubHeader.setVisibility(VISIBLE);
        return middleSubHeader;
    }

    /**
     * Like the other getters, this reveals the middle region and its third text line before
     * returning it.
     */
    public TextView getMiddleSubSunHeader() {
        middleLayout.setVisibility(VISIBLE);
        middleSubSubHeader.setVisibility(VISIBLE);
        return middleSubSubHeader;
    }

    /**
     * Only regions visible at call time are changed, so call this after the row has been filled.
     * Views use the activated state for styling, but the check box gets the inverse through
     * setEnabled. For example, fakeEnabled(true) with only the middle region visible activates its
     * six views and leaves the left and right regions untouched.
     */
    public void fakeEnabled(boolean enabled) {
        if (leftLayout.getVisibility() == VISIBLE) {
            leftImage.setActivated(enabled);
            leftSubHeader.setActivated(enabled);
            leftHeader.setActivated(enabled);
        }
        if (rightLayout.getVisibility() == VISIBLE) {
            rightImage.setActivated(enabled);
            rightHeader.setActivated(enabled);
            rightSubHeader.setActivated(enabled);
            checkBox.setEnabled(!enabled);
            rightImageView.setActivated(enabled);
            cpcWait.setActivated(enabled);
        }
        if (middleLayout.getVisibility() == VISIBLE) {
            badge.setActivated(enabled);
            badgeImage.setActivated(enabled);
            middleHeader.setActivated(enabled);
            middleSubHeader.setActivated(enabled);
            middleSubSubHeader.setActivated(enabled);
            headerEndImage.setActivated(enabled);
        }
    }

    private void fakeEnable(ViewGroup v, boolean enabled) {
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof ViewGroup) {
                v.getChildAt(i).setActivated(enabled);
                fakeEnable((ViewGroup) v.getChildAt(i), enabled);
            } else {
                if (v.getChildAt(i) instanceof CheckBox) {
                    v.getChildAt(i).setEnabled(!enabled);
                } else {
                    v.getChildAt(i).setActivated(enabled);
                }
            }
        }
    }

    /**
     * This is an overload, not an override of View.setPadding. Each region keeps its start and end
     * padding, and only its top and bottom padding are replaced.
     */
    public void setPadding(int top, int bottom) {
        leftLayout.setPadding(leftLayout.getPaddingStart(), top, leftLayout.getPaddingEnd(), bottom);
        middleLayout.setPadding(middleLayout.getPaddingStart(), top, middleLayout.getPaddingEnd(), bottom);
        rightLayout.setPadding(rightLayout.getPaddingStart(), top, rightLayout.getPaddingEnd(), bottom);
    }

    interface ICustomOptionsMenuItemButtonListener {
        void onCustomButtonClicked();
    }
}
