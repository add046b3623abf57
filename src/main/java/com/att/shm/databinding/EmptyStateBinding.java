/*
 * Binds the empty_state layout, whose root is a ConstraintLayout, to seven child views, among them
 * a PrimaryButton, a LinkButton, two ImageViews and a spacer View. inflate creates the tree and
 * may attach it, then passes the root to bind. bind resolves each id in order and builds the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnTryAgain;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinkButton tvLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  /**
   * A plain View with no narrower type, so no cast applies to it during the lookup.
   */
  @NonNull
  public final View vCenterPadding;

  /**
   * Only bind calls this, after checking all seven views for null.
   */
  private EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnTryAgain, @NonNull ImageView ivAlert, @NonNull ImageView ivClose,
      @NonNull LinkButton tvLink, @NonNull RegularTypefaceTextView tvMessage,
      @NonNull BoldTypefaceTextView tvTitle, @NonNull View vCenterPadding) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.tvLink = tvLink;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vCenterPadding = vCenterPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it is dereferenced below to add
   * the root.
   */
  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater produce layout params that suit parent;
    // the optional addView follows.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      PrimaryButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      // The field is named ivClose, but the id is iv_close; a search for the field name in the
      // layout will not find this view.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLink;
      LinkButton tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCenterPadding;
      View vCenterPadding = ViewBindings.findChildViewById(rootView, id);
      if (vCenterPadding == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new EmptyStateBinding((ConstraintLayout) rootView, btnTryAgain, ivAlert, ivClose,
          tvLink, tvMessage, tvTitle, vCenterPadding);
    }
    // Example: if btnTryAgain and ivAlert are found but iv_close is not, the message names
    // R.id.iv_close and not the field name ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
