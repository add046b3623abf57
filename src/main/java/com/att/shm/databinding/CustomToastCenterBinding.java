/*
 * Binds the centered toast layout, a RelativeLayout root exposed also as rlCustomToastContainer,
 * plus a close icon and three text views. Inflation creates the view unattached, optionally adds
 * it to the parent, then binds it. bind resolves four child ids in order and throws
 * NullPointerException naming the first one missing, so a built instance has no null field.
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

public final class CustomToastCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final RelativeLayout rlCustomToastContainer;

  @NonNull
  public final RegularTypefaceTextView tvLink;

  @NonNull
  public final MediumTypefaceTextView tvToastHeader;

  @NonNull
  public final RegularTypefaceTextView tvToastMessage;

  private CustomToastCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseIcon,
      @NonNull RelativeLayout rlCustomToastContainer, @NonNull RegularTypefaceTextView tvLink,
      @NonNull MediumTypefaceTextView tvToastHeader,
      @NonNull RegularTypefaceTextView tvToastMessage) {
    this.rootView = rootView;
    this.ivCloseIcon = ivCloseIcon;
    this.rlCustomToastContainer = rlCustomToastContainer;
    this.tvLink = tvLink;
    this.tvToastHeader = tvToastHeader;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater from attaching; the parent only contributes layout
    // parameters, and the addView below attaches when asked. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_toast_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block carries the missing view's id to
    // the error path after it.
    missingId: {
      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it must be a RelativeLayout; this cast runs only
      // after ivCloseIcon was found.
      RelativeLayout rlCustomToastContainer = (RelativeLayout) rootView;

      id = R.id.tvLink;
      RegularTypefaceTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvToastHeader;
      MediumTypefaceTextView tvToastHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToastHeader == null) {
        break missingId;
      }

      id = R.id.tvToastMessage;
      RegularTypefaceTextView tvToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      return new CustomToastCenterBinding((RelativeLayout) rootView, ivCloseIcon,
          rlCustomToastContainer, tvLink, tvToastHeader, tvToastMessage);
    }
    // A layout without tvToastHeader, for example, passes the first two lookups, breaks with id
    // R.id.tvToastHeader, and the exception message ends with that id's package:id/tvToastHeader
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
