/*
 * Builds a snackbar with custom content. make finds a parent group by climbing the view hierarchy
 * and inflates a BaseCustomSnackBarView. It fills or hides the title, message, action, icon and
 * post-action views from its arguments, then wraps the view in this BaseTransientBottomBar
 * subclass with the given duration. The constructor makes the bar's own background transparent, so
 * only the inflated layout's background, set from bgColor, shows.
 */
package com.att.shm.userInterfaceElements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.att.shm.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.apache.commons.lang.StringUtils;

public class CustomSnackBarView extends BaseTransientBottomBar<CustomSnackBarView> {

    /**
     * The content view is passed both as the bar content and as its ContentViewCallback, so
     * BaseCustomSnackBarView has to implement that interface.
     */
    protected CustomSnackBarView(ViewGroup parent, BaseCustomSnackBarView content) {
        super(parent, content, content);
        getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
    }

    /**
     * Walks from view up through its parents. The first ConstraintLayout or CoordinatorLayout
     * found wins, then a FrameLayout with the android content id. Failing both, it returns the
     * last other FrameLayout seen, which is the outermost one, or null if there was none.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof ConstraintLayout) {
                // We've found a ConstraintLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * Throws IllegalArgumentException when no parent is found, which includes a null view. Returns
     * null if any step of building the content throws.
     */
    public static CustomSnackBarView make(View view, String title, String message, int duration, View.OnClickListener listener, int icon, String action, Animation animation, int bgColor, @Nullable String postActionLabel, @Nullable View.OnClickListener onPostClickListner) throws IllegalArgumentException {
        CustomSnackBarView snackbar = null;
        ViewGroup parent = findSuitableParent(view);

        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        LayoutInflater inflater = null;
        if (view != null) {
            inflater = LayoutInflater.from(view.getContext());
            try {
                BaseCustomSnackBarView customView = (BaseCustomSnackBarView)
                        inflater.inflate(R.layout.custom_snackbar_view_inflation, parent, false);

                // StringUtils.isEmpty treats null and "" alike, so a missing title or message
                // hides its view instead of showing empty text.
                if (!StringUtils.isEmpty(title)) {
                    customView.getTvDeviceName().setText(title);
                } else {
                    customView.getTvDeviceName().setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(message)) {
                    customView.getTvMsg().setText(message);
                } else {
                    customView.getTvMsg().setVisibility(View.GONE);
                }
                if (action == null || action.isEmpty()) {
                    customView.getTvAction().setVisibility(View.GONE);
                } else {
                    customView.getTvAction().setVisibility(View.VISIBLE);
                    customView.getTvAction().setText(action);
                    // The click is forwarded to listener with the action view as its source; with
                    // a null listener the action does nothing.
                    customView.getTvAction().setOnClickListener(view2 -> {
                        if (listener != null) {
                            listener.onClick(customView.getTvAction());
                        }
                    });
                }
                // When both title and message are present, the icon goes in the top-aligned image
                // and the left image is squeezed to zero width. Otherwise the left image carries
                // the icon. An icon of 0 hides both images.
                if (icon != 0) {
                    if (!StringUtils.isEmpty(message) && !StringUtils.isEmpty(title)) {
                        customView.getImLeft().getLayoutParams().width = 0;
                        customView.getIMTopAlign().setImageResource(icon);
                        customView.getIMTopAlign().setVisibility(View.VISIBLE);
                    } else {
                        customView.getImLeft().setImageResource(icon);
                        customView.getIMTopAlign().setVisibility(View.GONE);
                    }

                } else {
                    customView.getImLeft().setVisibility(View.GONE);
                    customView.getIMTopAlign().setVisibility(View.GONE);
                }

                // bgColor is applied as a background resource id, not as a colour value.
                customView.getLayRoot().setBackgroundResource(bgColor);
                // postActionLabel is stored as a view tag on the action view. When a post-click
                // listener is given, it is also stored on the post-action view, where click
                // handlers can read it back.
                if (postActionLabel != null) {
                    customView.getTvAction().setTag(postActionLabel);
                }
                if (onPostClickListner != null) {
                    if (postActionLabel != null) {
                        customView.getPostAction().setTag(postActionLabel);
                    }
                    customView.getPostAction().setOnClickListener(onPostClickListner);
                }
                snackbar = new CustomSnackBarView(parent, customView);
                snackbar.setDuration(duration);
            } catch (Exception e) {
                // On failure no snackbar is returned
                snackbar = null;
            }
        }

        return snackbar;
    }
}
