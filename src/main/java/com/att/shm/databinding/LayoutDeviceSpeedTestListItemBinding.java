/*
 * Wraps one speed-test list-item layout rooted in a RelativeLayout, giving direct access to its
 * image, an inner RelativeLayout, and header and message text. The inflate overloads create the
 * view and call bind. bind finds the four children once, so a caller can fill the item repeatedly
 * without searching again. A child absent from the tree stops binding with a NullPointerException
 * naming its ID.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutDeviceSpeedTestListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListItem;

  /**
   * This is looked up by ID as a descendant, so it is a separate view from the root.
   */
  @NonNull
  public final RelativeLayout rlListItem;

  @NonNull
  public final MediumTypefaceTextView tvListItemHeader;

  @NonNull
  public final RegularTypefaceTextView tvListItemMessage;

  private LayoutDeviceSpeedTestListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListItem, @NonNull RelativeLayout rlListItem,
      @NonNull MediumTypefaceTextView tvListItemHeader,
      @NonNull RegularTypefaceTextView tvListItemMessage) {
    this.rootView = rootView;
    this.ivListItem = ivListItem;
    this.rlListItem = rlListItem;
    this.tvListItemHeader = tvListItemHeader;
    this.tvListItemMessage = tvListItemMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSpeedTestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSpeedTestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.layout_device_speed_test_list_item, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSpeedTestListItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported when several are absent. For example,
    // if tvListItemHeader and tvListItemMessage are both missing, only tvListItemHeader is named.
    missingId: {
      id = R.id.ivListItem;
      ImageView ivListItem = ViewBindings.findChildViewById(rootView, id);
      if (ivListItem == null) {
        break missingId;
      }

      id = R.id.rlListItem;
      RelativeLayout rlListItem = ViewBindings.findChildViewById(rootView, id);
      if (rlListItem == null) {
        break missingId;
      }

      id = R.id.tvListItemHeader;
      MediumTypefaceTextView tvListItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemHeader == null) {
        break missingId;
      }

      id = R.id.tvListItemMessage;
      RegularTypefaceTextView tvListItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemMessage == null) {
        break missingId;
      }

      // The root is cast only once all four children exist. A root of another type then throws
      // ClassCastException.
      return new LayoutDeviceSpeedTestListItemBinding((RelativeLayout) rootView, ivListItem,
          rlListItem, tvListItemHeader, tvListItemMessage);
    }
    // The name comes from the root's Resources, so it matches the package that defines the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
