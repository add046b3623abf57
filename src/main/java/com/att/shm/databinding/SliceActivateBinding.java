/*
 * Binds the slice_activate layout to typed fields. Its RelativeLayout root holds an image, a
 * CircleProgressComponent, a nested RelativeLayout and two text views. inflate produces the root
 * and hands it to bind, which requires all five ids in order and builds the binding only when
 * every lookup succeeds. The first missing id is named in a NullPointerException.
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
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class SliceActivateBinding implements ViewBinding {
  /**
   * This is different from rlSlider: it is the root passed to bind, while rlSlider is a child
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircleProgressComponent pbSpin;

  @NonNull
  public final RelativeLayout rlSlider;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  private SliceActivateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull CircleProgressComponent pbSpin, @NonNull RelativeLayout rlSlider,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull RegularTypefaceTextView tvMessage2) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.pbSpin = pbSpin;
    this.rlSlider = rlSlider;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliceActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root comes back for bind. addView attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.slice_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceActivateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out here keeps id at the failed lookup. If only tvMessage2 is missing, the four
    // other views are found first and the message names tvMessage2.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pbSpin;
      // Typed as CircleProgressComponent, so a view with this id but another class fails with a
      // ClassCastException instead of returning null.
      CircleProgressComponent pbSpin = ViewBindings.findChildViewById(rootView, id);
      if (pbSpin == null) {
        break missingId;
      }

      id = R.id.rlSlider;
      RelativeLayout rlSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlSlider == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      RegularTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      return new SliceActivateBinding((RelativeLayout) rootView, ivArrow, pbSpin, rlSlider,
          tvMessage, tvMessage2);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
