/*
 * Binds the custom_options_menu_right_layout resource to final fields. Its FrameLayout root holds
 * a checkbox, a CircleProgressComponent, two images and two header texts. The inflate overloads
 * create the view tree and pass it to bind. bind finds six children by ID, reuses the root itself
 * for frameRightLayout, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class CustomOptionsMenuRightLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain CheckBox; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final CircleProgressComponent cpcWait;

  /**
   * Same object as the root, not a separate child; bind fills it from the root cast.
   */
  @NonNull
  public final FrameLayout frameRightLayout;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final MediumTypefaceTextView tvLRightMenuHeader;

  @NonNull
  public final MediumTypefaceTextView tvRightMenuSubHeader;

  private CustomOptionsMenuRightLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull CircleProgressComponent cpcWait,
      @NonNull FrameLayout frameRightLayout, @NonNull ImageView ivRightImage,
      @NonNull ImageView rightImageView, @NonNull MediumTypefaceTextView tvLRightMenuHeader,
      @NonNull MediumTypefaceTextView tvRightMenuSubHeader) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.cpcWait = cpcWait;
    this.frameRightLayout = frameRightLayout;
    this.ivRightImage = ivRightImage;
    this.rightImageView = rightImageView;
    this.tvLRightMenuHeader = tvLRightMenuHeader;
    this.tvRightMenuSubHeader = tvRightMenuSubHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsMenuRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsMenuRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, once, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_options_menu_right_layout, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsMenuRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // cbCheck and cpcWait are checked before the root cast below. A miss on either is reported
    // even if the root is not a FrameLayout; later misses are reported only after that cast
    // succeeds.
    missingId: {
      id = R.id.cbCheck;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cpcWait;
      CircleProgressComponent cpcWait = ViewBindings.findChildViewById(rootView, id);
      if (cpcWait == null) {
        break missingId;
      }

      // The root is taken as frameRightLayout without an ID lookup, because findChildViewById
      // searches only the root's children and their descendants and never returns the root itself.
      FrameLayout frameRightLayout = (FrameLayout) rootView;

      id = R.id.ivRightImage;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.tvLRightMenuHeader;
      MediumTypefaceTextView tvLRightMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLRightMenuHeader == null) {
        break missingId;
      }

      id = R.id.tvRightMenuSubHeader;
      MediumTypefaceTextView tvRightMenuSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenuSubHeader == null) {
        break missingId;
      }

      return new CustomOptionsMenuRightLayoutBinding((FrameLayout) rootView, cbCheck, cpcWait,
          frameRightLayout, ivRightImage, rightImageView, tvLRightMenuHeader, tvRightMenuSubHeader);
    }
    // id holds the ID of the lookup that failed, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
