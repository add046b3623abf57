/*
 * Binds the activity_dialog_reboot view tree, whose root is a RelativeLayout, to six typed fields
 * covering an animation view, a button, an image, a header component and two text views. inflate
 * builds the tree and passes it to bind; bind looks each child up by ID in a fixed order, and the
 * first null lookup leaves the labeled block and triggers an exception naming that ID. Only when
 * all six are found is the binding constructed.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * A ViewBinding for the "activity_dialog_reboot.xml" layout.
 */
public final class ActivityDialogRebootBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LottieAnimationView animationView;
    public final PrimaryButton btnRestartButton;
    public final ImageView ivRebootMessaging;
    public final HeaderComponent rlTopBar;
    public final BoldTypefaceTextView tvHeader;
    public final RegularTypefaceTextView tvHeader2;

    private ActivityDialogRebootBinding(final RelativeLayout rootView, final LottieAnimationView animationView, final PrimaryButton btnRestartButton, final ImageView ivRebootMessaging, final HeaderComponent rlTopBar, final BoldTypefaceTextView tvHeader, final RegularTypefaceTextView tvHeader2) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnRestartButton = btnRestartButton;
        this.ivRebootMessaging = ivRebootMessaging;
        this.rlTopBar = rlTopBar;
        this.tvHeader = tvHeader;
        this.tvHeader2 = tvHeader2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDialogRebootBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDialogRebootBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added to parent separately,
        // which needs parent to be non-null in that case.
        final View view = inflater.inflate(R.layout.activity_dialog_reboot, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityDialogRebootBinding bind(final View rootView) {
        // id is reassigned before each lookup so the exception after the block can report which
        // one failed.
        int id;
        missingId:
        {
            id = R.id.animation_view;
            // findChildViewById searches below rootView and returns null when the ID is not found,
            // which this check turns into a break.
            final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btnRestartButton;
            final PrimaryButton btnRestartButton = ViewBindings.findChildViewById(rootView, R.id.btnRestartButton);
            if (btnRestartButton == null) {
                break missingId;
            }

            id = R.id.ivRebootMessaging;
            final ImageView ivRebootMessaging = ViewBindings.findChildViewById(rootView, R.id.ivRebootMessaging);
            if (ivRebootMessaging == null) {
                break missingId;
            }

            id = R.id.rlTopBar;
            final HeaderComponent rlTopBar = ViewBindings.findChildViewById(rootView, R.id.rlTopBar);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            final BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvHeader2;
            final RegularTypefaceTextView tvHeader2 = ViewBindings.findChildViewById(rootView, R.id.tvHeader2);
            if (tvHeader2 == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // before a root of the wrong type would raise ClassCastException.
            return new ActivityDialogRebootBinding((RelativeLayout) rootView, animationView, btnRestartButton, ivRebootMessaging, rlTopBar, tvHeader, tvHeader2);
        }
        // Example: if ivRebootMessaging is missing, the lookups for animation_view and
        // btnRestartButton succeed, id ends as R.id.ivRebootMessaging, and the message ends with
        // that resource's full name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
