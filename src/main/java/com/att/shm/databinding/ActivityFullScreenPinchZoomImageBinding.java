/*
 * Binds the activity_full_screen_pinch_zoom_image view tree, rooted in a RelativeLayout, to a
 * nested toolbar binding, a TouchImageView and a CircleProgressComponent. inflate creates the tree
 * and passes it to bind, which resolves the three children in order and throws naming the first
 * missing ID; a binding exists only when all are present.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.TouchImageView;

/**
 * A ViewBinding for the "activity_full_screen_pinch_zoom_image.xml" layout.
 */
public final class ActivityFullScreenPinchZoomImageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ActivityToolBarAssistantBinding activityToolbar;
    public final TouchImageView imageView1;
    public final CircleProgressComponent pbImages;

    private ActivityFullScreenPinchZoomImageBinding(final RelativeLayout rootView, final ActivityToolBarAssistantBinding activityToolbar, final TouchImageView imageView1, final CircleProgressComponent pbImages) {
        this.rootView = rootView;
        this.activityToolbar = activityToolbar;
        this.imageView1 = imageView1;
        this.pbImages = pbImages;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFullScreenPinchZoomImageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFullScreenPinchZoomImageBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The root is attached by hand after inflation, so attachToParent true with a null parent
        // throws at addView.
        final View view = inflater.inflate(R.layout.activity_full_screen_pinch_zoom_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityFullScreenPinchZoomImageBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.activity_toolbar;
            // The toolbar is found as a plain View and then wrapped by its own binding; this check
            // keeps a null from reaching that nested bind.
            final View activityToolbar = ViewBindings.findChildViewById(rootView, R.id.activity_toolbar);
            if (activityToolbar == null) {
                break missingId;
            }
            final ActivityToolBarAssistantBinding activityToolbarBinding = ActivityToolBarAssistantBinding.bind(activityToolbar);

            id = R.id.imageView1;
            final TouchImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.pbImages;
            final CircleProgressComponent pbImages = ViewBindings.findChildViewById(rootView, R.id.pbImages);
            if (pbImages == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups, so missing children are
            // reported before a wrong root type raises ClassCastException.
            return new ActivityFullScreenPinchZoomImageBinding((RelativeLayout) rootView, activityToolbarBinding, imageView1, pbImages);
        }
        // Example: with the toolbar and imageView1 present but pbImages absent, id is
        // R.id.pbImages and the message ends in its full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
