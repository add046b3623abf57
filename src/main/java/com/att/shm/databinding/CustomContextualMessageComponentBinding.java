/*
 * Gives typed, non-null access to a ConstraintLayout-rooted contextual message with a header,
 * message text, a link, close and image icons, and a progress bar. inflate builds the tree from
 * its layout resource and passes the root to bind, which resolves each child by id in field order
 * and stops at the first one missing. relativeLayout is not looked up but is the root itself, so
 * it and getRoot return the same view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CustomContextualMessageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumTypefaceTextView contextualLink;

  @NonNull
  public final ImageView ivContextualClose;

  @NonNull
  public final ImageView ivContextualImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind fills it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MediumTypefaceTextView tvContextualHeader;

  @NonNull
  public final RegularTypefaceTextView tvContextualMessage;

  private CustomContextualMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumTypefaceTextView contextualLink, @NonNull ImageView ivContextualClose,
      @NonNull ImageView ivContextualImageView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout relativeLayout,
      @NonNull MediumTypefaceTextView tvContextualHeader,
      @NonNull RegularTypefaceTextView tvContextualMessage) {
    this.rootView = rootView;
    this.contextualLink = contextualLink;
    this.ivContextualClose = ivContextualClose;
    this.ivContextualImageView = ivContextualImageView;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.tvContextualHeader = tvContextualHeader;
    this.tvContextualMessage = tvContextualMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomContextualMessageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomContextualMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so it can build the root's layout params; attaching waits for the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_contextual_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomContextualMessageComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first id that was not found, and
    // no later view is searched.
    missingId: {
      id = R.id.contextualLink;
      MediumTypefaceTextView contextualLink = ViewBindings.findChildViewById(rootView, id);
      if (contextualLink == null) {
        break missingId;
      }

      id = R.id.ivContextualClose;
      ImageView ivContextualClose = ViewBindings.findChildViewById(rootView, id);
      if (ivContextualClose == null) {
        break missingId;
      }

      id = R.id.ivContextualImageView;
      ImageView ivContextualImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivContextualImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which searches the root's children and their
      // descendants rather than the root itself, so it is taken by a cast; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tvContextualHeader;
      MediumTypefaceTextView tvContextualHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContextualHeader == null) {
        break missingId;
      }

      id = R.id.tvContextualMessage;
      RegularTypefaceTextView tvContextualMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContextualMessage == null) {
        break missingId;
      }

      return new CustomContextualMessageComponentBinding((ConstraintLayout) rootView,
          contextualLink, ivContextualClose, ivContextualImageView, progressBar, relativeLayout,
          tvContextualHeader, tvContextualMessage);
    }
    // For example, with contextualLink present but ivContextualClose absent, the block breaks at
    // the second check and the message carries ivContextualClose's full resource name, of the form
    // package:id/ivContextualClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
