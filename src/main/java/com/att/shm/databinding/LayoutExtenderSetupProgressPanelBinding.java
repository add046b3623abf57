/*
 * Binds the extender setup progress panel: a RelativeLayout root with a close icon and a nested
 * progress tracker, which is wrapped in a CustomProgressTrackerContinuousBinding. bind finds both
 * children and hands the tracker view to that binding's bind. It throws a NullPointerException
 * naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class LayoutExtenderSetupProgressPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardClose;

  /**
   * Holds the binding built from the view found under pbAPIFeedback, not that view itself. The
   * tracker's inner views are reached through it.
   */
  @NonNull
  public final CustomProgressTrackerContinuousBinding pbAPIFeedback;

  private LayoutExtenderSetupProgressPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardClose,
      @NonNull CustomProgressTrackerContinuousBinding pbAPIFeedback) {
    this.rootView = rootView;
    this.ivCardClose = ivCardClose;
    this.pbAPIFeedback = pbAPIFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtenderSetupProgressPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtenderSetupProgressPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root for its cast. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_extender_setup_progress_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtenderSetupProgressPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.pbAPIFeedback;
      // Looked up as a plain View, since its only use is as input to the nested binding's bind.
      View pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws leaves this method directly instead of going through the missing-id message below.
      CustomProgressTrackerContinuousBinding binding_pbAPIFeedback = CustomProgressTrackerContinuousBinding.bind(pbAPIFeedback);

      return new LayoutExtenderSetupProgressPanelBinding((RelativeLayout) rootView, ivCardClose,
          binding_pbAPIFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
