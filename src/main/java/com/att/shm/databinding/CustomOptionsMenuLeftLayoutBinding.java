/*
 * Holds typed references to the views of the custom_options_menu_left_layout resource, so callers
 * use fields instead of repeated lookups. Both inflate overloads end in bind. bind casts the root
 * to FrameLayout, finds four child views by ID and passes them to the private constructor. If a
 * child is missing, bind throws a NullPointerException that names its ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class CustomOptionsMenuLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is not looked up by ID: bind passes the root itself here, so this field and getRoot
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameleftLayout;

  @NonNull
  public final ImageView ivLeftImage;

  @NonNull
  public final RelativeLayout rlLeftImageContainer;

  @NonNull
  public final MediumTypefaceTextView tvLeftMenuHeader;

  @NonNull
  public final MediumTypefaceTextView tvLeftMenuSubHeader;

  private CustomOptionsMenuLeftLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameleftLayout, @NonNull ImageView ivLeftImage,
      @NonNull RelativeLayout rlLeftImageContainer,
      @NonNull MediumTypefaceTextView tvLeftMenuHeader,
      @NonNull MediumTypefaceTextView tvLeftMenuSubHeader) {
    this.rootView = rootView;
    this.frameleftLayout = frameleftLayout;
    this.ivLeftImage = ivLeftImage;
    this.rlLeftImageContainer = rlLeftImageContainer;
    this.tvLeftMenuHeader = tvLeftMenuHeader;
    this.tvLeftMenuSubHeader = tvLeftMenuSubHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsMenuLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsMenuLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the next step, so it happens once and only when asked.
    View root = inflater.inflate(R.layout.custom_options_menu_left_layout, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsMenuLeftLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a layout whose root is not a FrameLayout fails with a
    // ClassCastException even when every child exists.
    FrameLayout rootView_ = (FrameLayout) rootView;

    int id;
    // Lookups run in field order, and each miss breaks out of this block with id still set to the
    // failing ID. If ivLeftImage and tvLeftMenuHeader are both absent, the error names
    // ivLeftImage.
    missingId: {
      id = R.id.ivLeftImage;
      ImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.rlLeftImageContainer;
      RelativeLayout rlLeftImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftImageContainer == null) {
        break missingId;
      }

      id = R.id.tvLeftMenuHeader;
      MediumTypefaceTextView tvLeftMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMenuHeader == null) {
        break missingId;
      }

      id = R.id.tvLeftMenuSubHeader;
      MediumTypefaceTextView tvLeftMenuSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMenuSubHeader == null) {
        break missingId;
      }

      return new CustomOptionsMenuLeftLayoutBinding((FrameLayout) rootView, rootView_, ivLeftImage,
          rlLeftImageContainer, tvLeftMenuHeader, tvLeftMenuSubHeader);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into its full
    // resource name, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
