/*
 * Wraps the video player progress tracker layout, giving typed references to two step containers
 * and their two progress bars. inflate inflates R.layout.video_player_progress_tracker and passes
 * the view to bind, which can also wrap an existing view from that layout. bind looks up the four
 * children in order, so a returned binding has every field non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

/**
 * VideoPlayerProgressTrackerBinding binding class.
 */
public final class VideoPlayerProgressTrackerBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout root
     * must be of that type.
     */
    private final LinearLayout rootView;

    public final LinearLayout llStep1;

    public final LinearLayout llStep2;

    public final ProgressBar pbStep1;

    public final ProgressBar pbStep2;

    private VideoPlayerProgressTrackerBinding(LinearLayout rootView, LinearLayout llStep1,
                                              LinearLayout llStep2, ProgressBar pbStep1,
                                              ProgressBar pbStep2) {
        this.rootView = rootView;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.pbStep1 = pbStep1;
        this.pbStep2 = pbStep2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerProgressTrackerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerProgressTrackerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, reaches bind. With
        // attachToParent true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.video_player_progress_tracker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoPlayerProgressTrackerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // A break out of this block skips the constructor call; because id was set just before the
        // failed lookup, it names the missing view.
        missingId: {
            id = R.id.llStep1;
            LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
            if (llStep1 == null) {
                break missingId;
            }

            id = R.id.llStep2;
            LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
            if (llStep2 == null) {
                break missingId;
            }

            id = R.id.pbStep1;
            ProgressBar pbStep1 = ViewBindings.findChildViewById(rootView, id);
            if (pbStep1 == null) {
                break missingId;
            }

            id = R.id.pbStep2;
            ProgressBar pbStep2 = ViewBindings.findChildViewById(rootView, id);
            if (pbStep2 == null) {
                break missingId;
            }

            // Reached only when llStep1, llStep2, pbStep1 and pbStep2 all resolved.
            return new VideoPlayerProgressTrackerBinding((LinearLayout) rootView, llStep1, llStep2,
                    pbStep1, pbStep2);
        }
        // Turns the int id of the first missing view into its resource name and throws
        // NullPointerException with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
