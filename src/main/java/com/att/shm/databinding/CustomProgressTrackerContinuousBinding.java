/*
 * Binds the continuous progress layout, whose LinearLayout root is exposed both through getRoot
 * and as pbAPIFeedback, alongside a single child ProgressBar. Inflation produces the view
 * unattached, optionally adds it to the parent, and then binds it, which fails fast if the bar is
 * absent.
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

public final class CustomProgressTrackerContinuousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pbAPIFeedback;

  @NonNull
  public final ProgressBar progressBarContinuous;

  private CustomProgressTrackerContinuousBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pbAPIFeedback, @NonNull ProgressBar progressBarContinuous) {
    this.rootView = rootView;
    this.pbAPIFeedback = pbAPIFeedback;
    this.progressBarContinuous = progressBarContinuous;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressTrackerContinuousBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressTrackerContinuousBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here; the caller's flag is honoured by the addView
    // call below.
    View root = inflater.inflate(R.layout.custom_progress_tracker_continuous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressTrackerContinuousBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than searched for, so no id is set for it and it can
      // never be the missing view reported below.
      LinearLayout pbAPIFeedback = (LinearLayout) rootView;

      id = R.id.progressBarContinuous;
      // Only this lookup can leave the block, which is why id is always assigned before the
      // message code reads it.
      ProgressBar progressBarContinuous = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContinuous == null) {
        break missingId;
      }

      return new CustomProgressTrackerContinuousBinding((LinearLayout) rootView, pbAPIFeedback,
          progressBarContinuous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
