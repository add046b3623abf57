/*
 * Binds the speed test layout, whose root is a ConstraintLayout, to five typed fields: an image,
 * an animation view, two regular text views and a header text view. Both inflate overloads end in
 * bind, which looks up each child by id in declaration order and calls the private constructor
 * only if none is missing. The first missing child aborts binding with a NullPointerException, so
 * callers never receive an instance with some fields bound and others left unset.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutSpeedTestBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the narrower type without a cast at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceSpeedTest;

  /**
   * Bound as the animation library's view type; the lookup in bind assumes the layout declares
   * this id on that class.
   */
  @NonNull
  public final LottieAnimationView lavSpinnerSpeedTestRefresh;

  @NonNull
  public final RegularTypefaceTextView tvRefreshLink;

  @NonNull
  public final RegularTypefaceTextView tvSpeedAvgMaxValue;

  @NonNull
  public final MediumTypefaceTextView tvSpeedInfoHeader;

  /**
   * Private, so bind is the only path that fills these fields, and it passes them in the same
   * order they are declared.
   */
  private LayoutSpeedTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceSpeedTest, @NonNull LottieAnimationView lavSpinnerSpeedTestRefresh,
      @NonNull RegularTypefaceTextView tvRefreshLink,
      @NonNull RegularTypefaceTextView tvSpeedAvgMaxValue,
      @NonNull MediumTypefaceTextView tvSpeedInfoHeader) {
    this.rootView = rootView;
    this.ivDeviceSpeedTest = ivDeviceSpeedTest;
    this.lavSpinnerSpeedTestRefresh = lavSpinnerSpeedTestRefresh;
    this.tvRefreshLink = tvRefreshLink;
    this.tvSpeedAvgMaxValue = tvSpeedAvgMaxValue;
    this.tvSpeedInfoHeader = tvSpeedInfoHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; addView below does the attaching, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first failure. Example: if both
    // lavSpinnerSpeedTestRefresh and tvSpeedInfoHeader are absent, the break happens with id set
    // to the spinner's id, and the header lookup never runs.
    missingId: {
      id = R.id.ivDeviceSpeedTest;
      ImageView ivDeviceSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSpeedTest == null) {
        break missingId;
      }

      id = R.id.lavSpinnerSpeedTestRefresh;
      LottieAnimationView lavSpinnerSpeedTestRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinnerSpeedTestRefresh == null) {
        break missingId;
      }

      id = R.id.tvRefreshLink;
      RegularTypefaceTextView tvRefreshLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshLink == null) {
        break missingId;
      }

      id = R.id.tvSpeedAvgMaxValue;
      RegularTypefaceTextView tvSpeedAvgMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedAvgMaxValue == null) {
        break missingId;
      }

      id = R.id.tvSpeedInfoHeader;
      MediumTypefaceTextView tvSpeedInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedInfoHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new LayoutSpeedTestBinding((ConstraintLayout) rootView, ivDeviceSpeedTest,
          lavSpinnerSpeedTestRefresh, tvRefreshLink, tvSpeedAvgMaxValue, tvSpeedInfoHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
