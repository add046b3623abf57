package com.att.shm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.InterpolatorProvider;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * {@link BaseFragment} that animates the tool bar buttons and swaps the page header on scroll
 */
public abstract class BaseHeaderAnimateFragment extends BaseFragment
        implements View.OnScrollChangeListener {
    /**
     * Set in onAttach and cleared in onDetach. The header methods check it for null, so they do
     * nothing after detach.
     */
    protected OnFragmentInteractionListener onFragmentInteractionListener;
    private View toolHeader;

    private Toolbar toolBar;
    private View toolDetails;
    private Boolean isBackStackResume = false;


    public BaseHeaderAnimateFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Only a MainActivity host has the tool bar looked up. Other hosts leave these fields
        // null, which disables the slide and the accessibility focus.
        if (App.activity instanceof MainActivity) {
            toolBar = App.activity.findViewById(R.id.activity_toolbar);
            if (toolBar != null) {
                toolDetails = toolBar.findViewById(R.id.toolBarButtons);
                toolHeader = toolBar.findViewById(R.id.tvToolHeader);
            }
        }
        // Slides only when the activity's barSettings ask for animation.
        if (toolDetails != null
                && App.activity instanceof MainActivity
                && ((MainActivity) App.activity).barSettings != null
                && ((MainActivity) App.activity).barSettings.getShouldAnimate()) {
            animateToolBar(toolDetails, toolBar);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        onFragmentInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After shortcut navigation the page header starts INVISIBLE, keeping its space in the
        // layout.
        if (AppSingleton.getInstance().shouldNavigateFromShortcut() && getPageHeaderView() != null) {
            getPageHeaderView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accessibility focus moves to the tool bar header on resume, only when it is visible with
        // non-empty text.
        if (toolHeader != null && toolHeader.getVisibility() == View.VISIBLE &&
                ((TextView) toolHeader).getText() != null &&
                !StringUtils.isEmpty(((TextView) toolHeader).getText().toString())) {
            toolHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    /**
     * Slides the tool bar buttons in, from the start side when resuming from the back stack
     */
    private void animateToolBar(View toBeAnimated, ViewGroup container) {
        // The view is set GONE before beginDelayedTransition and VISIBLE after it. The transition
        // then sees the change and slides the view in over 400 ms. Alpha is reset to 1 so the view
        // is not left faded.
        toBeAnimated.setAlpha(1.0f);
        // Slides from the end side unless isBackStackResume is set, then from the start side.
        Transition animation = new Slide(Gravity.END);
        if (isBackStackResume) {
            animation = new Slide(Gravity.START);
        }
        toBeAnimated.setVisibility(View.GONE);
        animation.setDuration(400);
        animation.setInterpolator(InterpolatorProvider.getEfficientOutApp());
        animation.addTarget(toBeAnimated);
        TransitionManager.beginDelayedTransition(container, animation);
        toBeAnimated.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the scroll position of a view changes.
     * @param v          The view whose scroll position has changed.
     * @param scrollX    Current horizontal scroll origin.
     * @param scrollY    Current vertical scroll origin.
     * @param oldScrollX Previous horizontal scroll origin.
     * @param oldScrollY Previous vertical scroll origin.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                               int oldScrollY) {
        // Below 50 the page header comes back. Above 50, and only while scrolling down, it is
        // hidden; exactly 50 changes nothing. Examples: 80→120 hides it, 160→120 leaves it, 30
        // restores it.
        if (getPageHeaderView() != null) {
            // Bar settings take precedence over the custom header, and both the scrolled and
            // unscrolled settings must be non-null.
            if (getPageHeaderBarSettings(false) != null && getPageHeaderBarSettings(true) != null) {
                if (scrollY < 50 && getPageHeaderView().getVisibility() != View.VISIBLE) {
                    //near the top: show the page header and the unscrolled bar settings.
                    hideToolBarHeader();
                } else if (scrollY > 50 && scrollY > oldScrollY && getPageHeaderView().getVisibility() == View.VISIBLE) {
                    //scrolled down: hide the page header and use the scrolled bar settings.
                    showToolBarHeader();
                }
            } else if (getCustomToolBarHeaderView() != null) { //no bar settings: swap with the custom tool bar header
                if (scrollY < 50 && getPageHeaderView().getVisibility() != View.VISIBLE) {
                    //hide the getCustomToolBarHeaderView and show the default getPageHeader.
                    getPageHeaderView().setVisibility(View.VISIBLE);
                    getCustomToolBarHeaderView().setVisibility(View.INVISIBLE);
                } else if (scrollY > 50 && scrollY > oldScrollY && getPageHeaderView().getVisibility() == View.VISIBLE) {
                    //show the getCustomToolBarHeaderView and hide the default getPageHeader.
                    getPageHeaderView().setVisibility(View.INVISIBLE);
                    getCustomToolBarHeaderView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Makes the page header visible and applies the unscrolled bar settings.
     */
    protected void hideToolBarHeader() {
        if (getPageHeaderView() != null) {
            getPageHeaderView().setVisibility(View.VISIBLE);
            BarSettings barSettings = getPageHeaderBarSettings(false);
            if (onFragmentInteractionListener != null) {
                onFragmentInteractionListener.onFragmentInteraction(barSettings);
            }
        }
    }

    /**
     * Applies the scrolled bar settings, then hides the page header with INVISIBLE so content
     * below it does not shift.
     */
    protected void showToolBarHeader() {
        if (getPageHeaderView() != null) {
            BarSettings barSettings = getPageHeaderBarSettings(true);
            if (onFragmentInteractionListener != null) {
                onFragmentInteractionListener.onFragmentInteraction(barSettings);
            }
            getPageHeaderView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returning null turns off all scroll-driven header swapping.
     */
    protected View getPageHeaderView() {
        //sub-classes may override
        return null;
    }

    @Override
    public void onBackStackResume() {
        // Makes later tool bar slides come from the start side.
        isBackStackResume = true;
    }

    protected BarSettings getPageHeaderBarSettings(boolean inScrolledStated) {
        //sub-classes may override
        return null;
    }

    protected View getCustomToolBarHeaderView() {
        //sub-classes may override
        return null;
    }
}
