/*
 * Binds layout_pause_duration_change_row, a RelativeLayout row with a check-mark image and two
 * text views. The inflate overloads create the row and pass it to bind, which resolves the three
 * children in declaration order before it constructs the binding. Callers that already hold an
 * inflated row can call bind directly, which skips inflation.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutPauseDurationChangeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedCheckMark;

  @NonNull
  public final RegularTypefaceTextView tvDurationValue;

  @NonNull
  public final RegularTypefaceTextView tvSubContext;

  private LayoutPauseDurationChangeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedCheckMark, @NonNull RegularTypefaceTextView tvDurationValue,
      @NonNull RegularTypefaceTextView tvSubContext) {
    this.rootView = rootView;
    this.ivSelectedCheckMark = ivSelectedCheckMark;
    this.tvDurationValue = tvDurationValue;
    this.tvSubContext = tvSubContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPauseDurationChangeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false, so
    // the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPauseDurationChangeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent. Any
    // attaching is then done by the explicit addView, which would fail on a null parent.
    View root = inflater.inflate(R.layout.layout_pause_duration_change_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPauseDurationChangeRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one jumps past the return. If only
    // tvSubContext is absent, id still equals R.id.tvSubContext when the break happens.
    missingId: {
      id = R.id.ivSelectedCheckMark;
      ImageView ivSelectedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedCheckMark == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      RegularTypefaceTextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvSubContext;
      RegularTypefaceTextView tvSubContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContext == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the bound root to be a
      // RelativeLayout.
      return new LayoutPauseDurationChangeRowBinding((RelativeLayout) rootView, ivSelectedCheckMark,
          tvDurationValue, tvSubContext);
    }
    // Turns the numeric ID into its resource name so the NullPointerException message identifies
    // the layout child that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
