/*
 * Binds a data-usage list row: a LinearLayout root with a device-info container, left-image and
 * right-action frames, device-type and chevron images, device-name and value text views, and a
 * divider. The inflate overloads build the view hierarchy and pass its root to bind. bind resolves
 * all eight children by ID in a fixed order before the private constructor stores them. Any child
 * missing from the layout makes bind throw, so a constructed instance never holds a null field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ListDataUsageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceInfoContainer;

  @NonNull
  public final FrameLayout flLeftImage;

  @NonNull
  public final FrameLayout flRightActionContainer;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivRightChevron;

  @NonNull
  public final RegularTypefaceTextView tvDeviceName;

  @NonNull
  public final RegularTypefaceTextView tvGBValue;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vwDivider;

  /**
   * Private; bind is the only caller and has already null-checked every argument.
   */
  private ListDataUsageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDeviceInfoContainer, @NonNull FrameLayout flLeftImage,
      @NonNull FrameLayout flRightActionContainer, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivRightChevron, @NonNull RegularTypefaceTextView tvDeviceName,
      @NonNull RegularTypefaceTextView tvGBValue, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.clDeviceInfoContainer = clDeviceInfoContainer;
    this.flLeftImage = flLeftImage;
    this.flRightActionContainer = flRightActionContainer;
    this.ivDeviceType = ivDeviceType;
    this.ivRightChevron = ivRightChevron;
    this.tvDeviceName = tvDeviceName;
    this.tvGBValue = tvGBValue;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDataUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDataUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root for bind; attaching is done by
    // addView only when requested.
    View root = inflater.inflate(R.layout.list_data_usage_item, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDataUsageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; id is set before each search, so if,
    // say, the first five children are found but tvDeviceName is not, id still holds
    // R.id.tvDeviceName when the block is left.
    missingId: {
      id = R.id.clDeviceInfoContainer;
      ConstraintLayout clDeviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.flLeftImage;
      FrameLayout flLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (flLeftImage == null) {
        break missingId;
      }

      id = R.id.flRightActionContainer;
      FrameLayout flRightActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightActionContainer == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ivRightChevron;
      ImageView ivRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivRightChevron == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      RegularTypefaceTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvGBValue;
      RegularTypefaceTextView tvGBValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGBValue == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListDataUsageItemBinding((LinearLayout) rootView, clDeviceInfoContainer,
          flLeftImage, flRightActionContainer, ivDeviceType, ivRightChevron, tvDeviceName,
          tvGBValue, vwDivider);
    }
    // Only reached by a break; the resource name of the missing ID becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
