/*
 * Wraps the bottomsheet_pause_duration_change layout, whose root is a RelativeLayout, with fields
 * for its cancel text, its RecyclerView and its title. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up the three views by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetPauseDurationChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTypefaceTextView pauseDurationCancel;

  @NonNull
  public final RecyclerView rvPauseDuration;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  private BottomsheetPauseDurationChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTypefaceTextView pauseDurationCancel,
      @NonNull RecyclerView rvPauseDuration, @NonNull MediumTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.pauseDurationCancel = pauseDurationCancel;
    this.rvPauseDuration = rvPauseDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPauseDurationChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPauseDurationChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.bottomsheet_pause_duration_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPauseDurationChangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // No child here is taken from the root itself. The root is cast only when the binding is
      // built, after all lookups pass.
      id = R.id.pauseDurationCancel;
      RegularTypefaceTextView pauseDurationCancel = ViewBindings.findChildViewById(rootView, id);
      if (pauseDurationCancel == null) {
        break missingId;
      }

      id = R.id.rvPauseDuration;
      RecyclerView rvPauseDuration = ViewBindings.findChildViewById(rootView, id);
      if (rvPauseDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomsheetPauseDurationChangeBinding((RelativeLayout) rootView,
          pauseDurationCancel, rvPauseDuration, tvTitle);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
