/*
 * Binds the activity_guest_mode view tree to a custom progress bar, a FragmentContainerView and
 * the RelativeLayout root. inflate creates the tree and passes it to bind; bind finds the two
 * children by ID in order and, if either is missing, throws a NullPointerException naming that ID
 * through the labeled missingId block.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;

/**
 * A ViewBinding for the "activity_guest_mode.xml" layout.
 */
public final class ActivityGuestModeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CustomProgressBar customProgressBar;
    public final FragmentContainerView fragmentContainerMain;
    /**
     * Refers to the same view as rootView and getRoot; bind passes one cast root for both.
     */
    public final RelativeLayout rlRootView;

    private ActivityGuestModeBinding(final RelativeLayout rootView, final CustomProgressBar customProgressBar, final FragmentContainerView fragmentContainerMain, final RelativeLayout rlRootView) {
        this.rootView = rootView;
        this.customProgressBar = customProgressBar;
        this.fragmentContainerMain = fragmentContainerMain;
        this.rlRootView = rlRootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGuestModeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGuestModeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachment off lets the inflater apply the parent's layout params;
        // the root is then added to parent only if attachToParent is true.
        final View view = inflater.inflate(R.layout.activity_guest_mode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityGuestModeBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.customProgressBar;
            final CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, R.id.customProgressBar);
            if (customProgressBar == null) {
                break missingId;
            }

            id = R.id.fragmentContainerMain;
            final FragmentContainerView fragmentContainerMain = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerMain);
            if (fragmentContainerMain == null) {
                break missingId;
            }

            // Casting after both lookups means a missing child is reported first; a root that is
            // not a RelativeLayout throws ClassCastException here.
            final RelativeLayout rlRootView = (RelativeLayout) rootView;

            return new ActivityGuestModeBinding(rlRootView, customProgressBar, fragmentContainerMain, rlRootView);
        }
        // Example: if customProgressBar is present but fragmentContainerMain is not, id holds
        // R.id.fragmentContainerMain when the name is resolved.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
