/*
 * Gives typed access to the six child views of the custom_options_menu_middle_layout resource,
 * whose root is a LinearLayout. Both inflate overloads lead into bind, which searches for each
 * child by ID below the root and stops at the first one it cannot find. In that case it throws a
 * NullPointerException with that ID's resource name. Only when all six are present does it build
 * the binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class CustomOptionsMenuMiddleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Badge component from this app's UI package. bind requires it like any other child, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Badge cmpBadge;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivHeaderEnd;

  @NonNull
  public final MediumTypefaceTextView tvOptionsMenuHeader;

  @NonNull
  public final MediumTypefaceTextView tvOptionsMenuSubHeader;

  @NonNull
  public final MediumTypefaceTextView tvOptionsMenuSubSubHeader;

  private CustomOptionsMenuMiddleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Badge cmpBadge, @NonNull ImageView ivBadge, @NonNull ImageView ivHeaderEnd,
      @NonNull MediumTypefaceTextView tvOptionsMenuHeader,
      @NonNull MediumTypefaceTextView tvOptionsMenuSubHeader,
      @NonNull MediumTypefaceTextView tvOptionsMenuSubSubHeader) {
    this.rootView = rootView;
    this.cmpBadge = cmpBadge;
    this.ivBadge = ivBadge;
    this.ivHeaderEnd = ivHeaderEnd;
    this.tvOptionsMenuHeader = tvOptionsMenuHeader;
    this.tvOptionsMenuSubHeader = tvOptionsMenuSubHeader;
    this.tvOptionsMenuSubSubHeader = tvOptionsMenuSubSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOptionsMenuMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOptionsMenuMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root is added at most once, by addView below,
    // while the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.custom_options_menu_middle_layout, parent, false);
    // Passing true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOptionsMenuMiddleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error message: cmpBadge is checked first, so when it and
    // ivHeaderEnd are both missing the message names cmpBadge.
    missingId: {
      id = R.id.cmpBadge;
      Badge cmpBadge = ViewBindings.findChildViewById(rootView, id);
      if (cmpBadge == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivHeaderEnd;
      ImageView ivHeaderEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderEnd == null) {
        break missingId;
      }

      id = R.id.tvOptionsMenuHeader;
      MediumTypefaceTextView tvOptionsMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsMenuHeader == null) {
        break missingId;
      }

      id = R.id.tvOptionsMenuSubHeader;
      MediumTypefaceTextView tvOptionsMenuSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsMenuSubHeader == null) {
        break missingId;
      }

      id = R.id.tvOptionsMenuSubSubHeader;
      MediumTypefaceTextView tvOptionsMenuSubSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsMenuSubSubHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new CustomOptionsMenuMiddleLayoutBinding((LinearLayout) rootView, cmpBadge, ivBadge,
          ivHeaderEnd, tvOptionsMenuHeader, tvOptionsMenuSubHeader, tvOptionsMenuSubSubHeader);
    }
    // getResourceName gives the full package:type/entry form of the ID that broke out of the
    // block, and that string ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
