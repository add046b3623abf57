/*
 * Binds the tree of R.layout.layout_att_phone_item to a frame container, two images, a
 * CircleProgressComponent and a MediumTypefaceTextView; its RelativeLayout root is also published
 * as rlPrivacyPolicy. inflate produces the tree and calls bind, which resolves the five child
 * views in order, reuses the root for rlPrivacyPolicy, and throws a NullPointerException with the
 * resource name of the first view it cannot find.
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
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutAttPhoneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCaret;

  @NonNull
  public final ImageView ivInternet;

  @NonNull
  public final CircleProgressComponent pbCircularSpinner;

  /**
   * The same object as the private root, exposed under this field so callers can use it directly
   * as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final MediumTypefaceTextView tvPhone;

  private LayoutAttPhoneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivCaret, @NonNull ImageView ivInternet,
      @NonNull CircleProgressComponent pbCircularSpinner,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull MediumTypefaceTextView tvPhone) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivCaret = ivCaret;
    this.ivInternet = ivInternet;
    this.pbCircularSpinner = pbCircularSpinner;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_att_phone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttPhoneItemBinding bind(@NonNull View rootView) {
    int id;
    // Tracks the id of the last lookup attempted, so the message after the block names the failing
    // view.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivCaret;
      ImageView ivCaret = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret == null) {
        break missingId;
      }

      id = R.id.ivInternet;
      ImageView ivInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivInternet == null) {
        break missingId;
      }

      id = R.id.pbCircularSpinner;
      CircleProgressComponent pbCircularSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pbCircularSpinner == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail; id keeps
      // R.id.pbCircularSpinner until the next lookup sets it again.
      RelativeLayout rlPrivacyPolicy = (RelativeLayout) rootView;

      id = R.id.tvPhone;
      MediumTypefaceTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as rlPrivacyPolicy, and both are the
      // same RelativeLayout.
      return new LayoutAttPhoneItemBinding((RelativeLayout) rootView, flContainer, ivCaret,
          ivInternet, pbCircularSpinner, rlPrivacyPolicy, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
