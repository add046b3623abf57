/*
 * Inflates a small layout resource and keeps its RelativeLayout root plus two required children.
 * The inflate overloads lead to bind, which checks both ids in order and throws, naming the first
 * absent one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class HardwareBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final RegularTypefaceTextView tvHardwareStatus;

  /**
   * Called only from bind once both lookups are non-null.
   */
  private HardwareBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lavSpinner,
      @NonNull RegularTypefaceTextView tvHardwareStatus) {
    this.rootView = rootView;
    this.lavSpinner = lavSpinner;
    this.tvHardwareStatus = tvHardwareStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardwareBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardwareBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attachment happens below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hardware_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardwareBlockBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This view is checked first, so if both views are missing, the error names lavSpinner.
      id = R.id.lavSpinner;
      LottieAnimationView lavSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinner == null) {
        break missingId;
      }

      id = R.id.tvHardwareStatus;
      RegularTypefaceTextView tvHardwareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new HardwareBlockBinding((RelativeLayout) rootView, lavSpinner, tvHardwareStatus);
    }
    // Reached only through a break; id is still the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
