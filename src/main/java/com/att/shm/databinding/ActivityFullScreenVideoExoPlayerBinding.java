/*
 * Binds the activity_full_screen_video_exo_player view tree, a LinearLayout root holding a nested
 * toolbar binding and an ExoPlayer PlayerView. Both inflate overloads end in bind, which looks up
 * the two children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A ViewBinding for the "activity_full_screen_video_exo_player.xml" layout.
 */
public final class ActivityFullScreenVideoExoPlayerBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Wraps the included toolbar subtree in its own binding, built in bind from the View found
     * under R.id.activity_toolbar.
     */
    public final ActivityToolBarAssistantBinding activityToolbar;
    public final PlayerView playerView;

    private ActivityFullScreenVideoExoPlayerBinding(final LinearLayout rootView, final ActivityToolBarAssistantBinding activityToolbar, final PlayerView playerView) {
        this.rootView = rootView;
        this.activityToolbar = activityToolbar;
        this.playerView = playerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFullScreenVideoExoPlayerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFullScreenVideoExoPlayerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is handled after inflation rather than passed to the inflater, so the
        // parent must be non-null whenever it is true.
        final View view = inflater.inflate(R.layout.activity_full_screen_video_exo_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityFullScreenVideoExoPlayerBinding bind(final View rootView) {
        int id;
        missingId:
        {
            id = R.id.activity_toolbar;
            final View activityToolbar = ViewBindings.findChildViewById(rootView, R.id.activity_toolbar);
            if (activityToolbar == null) {
                break missingId;
            }
            // Exceptions raised by the nested bind are not caught by the labeled block and leave
            // this method directly.
            final ActivityToolBarAssistantBinding activityToolbarBinding = ActivityToolBarAssistantBinding.bind(activityToolbar);

            id = R.id.playerView;
            final PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
            if (playerView == null) {
                break missingId;
            }

            return new ActivityFullScreenVideoExoPlayerBinding((LinearLayout) rootView, activityToolbarBinding, playerView);
        }
        // id is R.id.activity_toolbar if the toolbar was missing, and R.id.playerView if only the
        // player view was.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
