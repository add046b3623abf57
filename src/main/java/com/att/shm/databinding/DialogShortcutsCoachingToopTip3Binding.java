/*
 * Binds the dialog_shortcuts_coaching_toop_tip3 layout, exposing its close icon, touch icon,
 * tooltip container and header as typed fields. inflate builds the view tree and forwards it to
 * bind. bind looks up each child in a fixed order and calls the private constructor only after all
 * four are found, so every field of a returned instance is non-null.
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

public final class DialogShortcutsCoachingToopTip3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivTouchIcon;

  @NonNull
  public final RelativeLayout rlToolTip;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  private DialogShortcutsCoachingToopTip3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseIcon, @NonNull ImageView ivTouchIcon,
      @NonNull RelativeLayout rlToolTip, @NonNull MediumTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.ivCloseIcon = ivCloseIcon;
    this.ivTouchIcon = ivTouchIcon;
    this.rlToolTip = rlToolTip;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortcutsCoachingToopTip3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortcutsCoachingToopTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shortcuts_coaching_toop_tip3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortcutsCoachingToopTip3Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several children are missing. If both
      // ivTouchIcon and tvHeader are absent, only ivTouchIcon is named.
      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.ivTouchIcon;
      ImageView ivTouchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchIcon == null) {
        break missingId;
      }

      id = R.id.rlToolTip;
      RelativeLayout rlToolTip = ViewBindings.findChildViewById(rootView, id);
      if (rlToolTip == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new DialogShortcutsCoachingToopTip3Binding((RelativeLayout) rootView, ivCloseIcon,
          ivTouchIcon, rlToolTip, tvHeader);
    }
    // Reached only through a break, so id names the failed child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
