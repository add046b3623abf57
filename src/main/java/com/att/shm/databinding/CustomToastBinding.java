/*
 * Binds the custom toast layout, exposing its alert and close icons, header container, link,
 * header and message text, and the RelativeLayout root. inflate builds the view without attaching
 * it, optionally adds it to the parent and binds it. bind checks six child ids in order and throws
 * on the first absent one. The root is exposed both through getRoot and as rlCustomToastContainer.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final LinearLayout llTopHeaderContainer;

  @NonNull
  public final RelativeLayout rlCustomToastContainer;

  @NonNull
  public final MediumTypefaceTextView tvLink;

  @NonNull
  public final MediumTypefaceTextView tvToastHeader;

  @NonNull
  public final RegularTypefaceTextView tvToastMessage;

  private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlertIcon,
      @NonNull ImageView ivCloseIcon, @NonNull LinearLayout llTopHeaderContainer,
      @NonNull RelativeLayout rlCustomToastContainer, @NonNull MediumTypefaceTextView tvLink,
      @NonNull MediumTypefaceTextView tvToastHeader,
      @NonNull RegularTypefaceTextView tvToastMessage) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.ivCloseIcon = ivCloseIcon;
    this.llTopHeaderContainer = llTopHeaderContainer;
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
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.llTopHeaderContainer;
      LinearLayout llTopHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeaderContainer == null) {
        break missingId;
      }

      // The container is the root itself, not a child. Its cast runs after the first three
      // lookups, so a wrongly typed root that also lacks ivAlertIcon reports the missing id rather
      // than a ClassCastException.
      RelativeLayout rlCustomToastContainer = (RelativeLayout) rootView;

      id = R.id.tvLink;
      MediumTypefaceTextView tvLink = ViewBindings.findChildViewById(rootView, id);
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

      return new CustomToastBinding((RelativeLayout) rootView, ivAlertIcon, ivCloseIcon,
          llTopHeaderContainer, rlCustomToastContainer, tvLink, tvToastHeader, tvToastMessage);
    }
    // If, say, tvLink is absent, the three earlier lookups and the root cast succeed, id is
    // R.id.tvLink, and the message ends with its resource name in package:id/tvLink form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
