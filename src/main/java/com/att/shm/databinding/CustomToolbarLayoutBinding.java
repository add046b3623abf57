/*
 * Binds the views of the custom toolbar layout to typed fields, so callers can reach the edit,
 * back, close and cancel controls and the header text without repeated lookups. Both inflate
 * methods inflate the layout and pass its root to bind. bind looks up each required child by ID
 * and builds the holder. A layout that lacks any of these children fails at once with an exception
 * that names the missing ID.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CustomToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTypefaceTextView customToolBarEditButton;

  @NonNull
  public final ImageView customToolbarBackButton;

  @NonNull
  public final ImageView customToolbarCloseButton;

  /**
   * This field holds the same object as rootView, because bind casts the root itself instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rlCustomBar;

  @NonNull
  public final RegularTypefaceTextView tvCancel;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  private CustomToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTypefaceTextView customToolBarEditButton,
      @NonNull ImageView customToolbarBackButton, @NonNull ImageView customToolbarCloseButton,
      @NonNull RelativeLayout rlCustomBar, @NonNull RegularTypefaceTextView tvCancel,
      @NonNull BoldTypefaceTextView tvToolBarHeader) {
    this.rootView = rootView;
    this.customToolBarEditButton = customToolBarEditButton;
    this.customToolbarBackButton = customToolbarBackButton;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.rlCustomBar = rlCustomBar;
    this.tvCancel = tvCancel;
    this.tvToolBarHeader = tvToolBarHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach, so the addView call below is the only place where the
    // view is attached. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.custom_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the code after the labeled block can name the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return. The lookups run in order,
    // so only the first missing ID is reported.
    missingId: {
      id = R.id.customToolBarEditButton;
      MediumTypefaceTextView customToolBarEditButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolBarEditButton == null) {
        break missingId;
      }

      id = R.id.customToolbarBackButton;
      ImageView customToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout rlCustomBar = (RelativeLayout) rootView;

      id = R.id.tvCancel;
      RegularTypefaceTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      return new CustomToolbarLayoutBinding((RelativeLayout) rootView, customToolBarEditButton,
          customToolbarBackButton, customToolbarCloseButton, rlCustomBar, tvCancel, tvToolBarHeader);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // com.att.shm:id/tvCancel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
