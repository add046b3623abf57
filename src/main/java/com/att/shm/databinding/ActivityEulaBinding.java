/*
 * Binds the activity_eula view tree to typed fields: a nested toolbar binding, a logo image,
 * accept and done buttons, a WebView, two layouts, the RelativeLayout root a second time, and a
 * status bar overlay. bind resolves these in order, delegating the toolbar subtree to
 * ActivityToolBarAssistantBinding.bind, and any missing required child ends in an exception naming
 * its ID. The inflate overloads only create the view and then call bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.userInterfaceElements.PrimaryButton;

/**
 * A ViewBinding for the "activity_eula.xml" layout.
 */
public final class ActivityEulaBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Holds a binding over the included toolbar subtree rather than a bare View, so its children
     * are reached through that binding.
     */
    public final ActivityToolBarAssistantBinding activityToolbar;
    public final ImageView appLogoImageView;
    public final PrimaryButton buttonAccept;
    public final PrimaryButton buttonDone;
    public final WebView eulaScroll;
    public final LinearLayout llReadAccept;
    public final RelativeLayout rlButtons;
    /**
     * Same object as rootView; bind assigns the cast root here instead of looking up a child.
     */
    public final RelativeLayout rlEulaContainer;
    public final BaseStatusBar statusBarOverlay;

    private ActivityEulaBinding(final RelativeLayout rootView, final ActivityToolBarAssistantBinding activityToolbar, final ImageView appLogoImageView, final PrimaryButton buttonAccept, final PrimaryButton buttonDone, final WebView eulaScroll, final LinearLayout llReadAccept, final RelativeLayout rlButtons, final RelativeLayout rlEulaContainer, final BaseStatusBar statusBarOverlay) {
        this.rootView = rootView;
        this.activityToolbar = activityToolbar;
        this.appLogoImageView = appLogoImageView;
        this.buttonAccept = buttonAccept;
        this.buttonDone = buttonDone;
        this.eulaScroll = eulaScroll;
        this.llReadAccept = llReadAccept;
        this.rlButtons = rlButtons;
        this.rlEulaContainer = rlEulaContainer;
        this.statusBarOverlay = statusBarOverlay;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEulaBinding inflate(final LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view is built without a parent, so the
        // root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityEulaBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.activity_eula, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityEulaBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.activity_toolbar;
            // Looked up as a plain View because it is the root of the included toolbar layout; the
            // null check runs before the nested bind.
            final View activityToolbar = ViewBindings.findChildViewById(rootView, R.id.activity_toolbar);
            if (activityToolbar == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged; the
            // labeled block does not catch it.
            final ActivityToolBarAssistantBinding activityToolbarBinding = ActivityToolBarAssistantBinding.bind(activityToolbar);

            id = R.id.appLogoImageView;
            final ImageView appLogoImageView = ViewBindings.findChildViewById(rootView, R.id.appLogoImageView);
            if (appLogoImageView == null) {
                break missingId;
            }

            id = R.id.buttonAccept;
            final PrimaryButton buttonAccept = ViewBindings.findChildViewById(rootView, R.id.buttonAccept);
            if (buttonAccept == null) {
                break missingId;
            }

            id = R.id.buttonDone;
            final PrimaryButton buttonDone = ViewBindings.findChildViewById(rootView, R.id.buttonDone);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.eulaScroll;
            final WebView eulaScroll = ViewBindings.findChildViewById(rootView, R.id.eulaScroll);
            if (eulaScroll == null) {
                break missingId;
            }

            id = R.id.llReadAccept;
            final LinearLayout llReadAccept = ViewBindings.findChildViewById(rootView, R.id.llReadAccept);
            if (llReadAccept == null) {
                break missingId;
            }

            id = R.id.rlButtons;
            final RelativeLayout rlButtons = ViewBindings.findChildViewById(rootView, R.id.rlButtons);
            if (rlButtons == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here even though statusBarOverlay has not yet been checked.
            final RelativeLayout rlEulaContainer = (RelativeLayout) rootView;

            id = R.id.statusBarOverlay;
            final BaseStatusBar statusBarOverlay = ViewBindings.findChildViewById(rootView, R.id.statusBarOverlay);
            if (statusBarOverlay == null) {
                break missingId;
            }

            return new ActivityEulaBinding((RelativeLayout) rootView, activityToolbarBinding, appLogoImageView, buttonAccept, buttonDone, eulaScroll, llReadAccept, rlButtons, rlEulaContainer, statusBarOverlay);
        }
        // Reached only by a break; id is the last ID assigned, e.g. R.id.rlButtons when the first
        // six lookups found their views and rlButtons did not.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
