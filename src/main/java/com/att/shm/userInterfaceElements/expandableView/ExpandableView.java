package com.att.shm.userInterfaceElements.expandableView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.att.shm.R;

/**
 * A container that shows its content expanded or collapsed (height 0), animating between the two
 * unless asked not to. The expand and collapse arrows beside it (ids ftvExpandArrow and
 * ftvCollapseArrow in the same layout) follow the state, and a listener hears each change.
 */
public class ExpandableView extends FrameLayout {

    private static final long ANIMATION_MILLIS = 300;

    /** Told whenever the view expands (true) or collapses (false). */
    public interface OnExpandListener {
        void onExpand(boolean isExpand);
    }

    private boolean expanded;
    private boolean arrowsVisible = true;
    private OnExpandListener onExpandListener;
    private ValueAnimator animator;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Collapsed and still, the view takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded && (animator == null || !animator.isRunning())) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        onExpandListener = listener;
    }

    public void expand() {
        changeState(true, true);
    }

    public void expandNoAnimate() {
        changeState(true, false);
    }

    public void close() {
        changeState(false, true);
    }

    /** Shows the arrows (as the state wants) or hides both. */
    public void arrowVisibility(boolean visible) {
        arrowsVisible = visible;
        updateArrows();
    }

    /**
     * Measures the content again, e.g. after a horizontal list inside it got its items, and fits
     * the expanded height to it.
     */
    public void requestOnMeasureAgainHorizontalList() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).requestLayout();
        }
        if (expanded) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void changeState(boolean expand, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        expanded = expand;
        int target = expand ? contentHeight() : 0;
        if (animate) {
            animator = ValueAnimator.ofInt(getHeight(), target);
            animator.setDuration(ANIMATION_MILLIS);
            animator.addUpdateListener(a -> {
                setHeight((int) a.getAnimatedValue());
                if (a.getAnimatedFraction() >= 1f && expanded) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            animator.start();
        } else {
            setHeight(expand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
        }
        updateArrows();
        if (onExpandListener != null) {
            onExpandListener.onExpand(expand);
        }
    }

    /** The height the content wants at this view's width. */
    private int contentHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        return height;
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    private void updateArrows() {
        View parent = getParent() instanceof View ? (View) getParent() : null;
        if (parent == null) {
            return;
        }
        View expandArrow = parent.findViewById(R.id.ftvExpandArrow);
        View collapseArrow = parent.findViewById(R.id.ftvCollapseArrow);
        if (expandArrow != null) {
            expandArrow.setVisibility(arrowsVisible && !expanded ? VISIBLE : GONE);
        }
        if (collapseArrow != null) {
            collapseArrow.setVisibility(arrowsVisible && expanded ? VISIBLE : GONE);
        }
    }
}
