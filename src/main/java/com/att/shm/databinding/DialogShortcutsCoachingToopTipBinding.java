/*
 * Binds the dialog_shortcuts_coaching_toop_tip layout, whose root is a FrameLayout, and exposes
 * its close icon, heart icon, header and message views. inflate creates the tree and passes it to
 * bind. bind resolves each child by ID and builds the binding through the private constructor only
 * once all of them are present. A missing child ends in a NullPointerException naming that child
 * instead of a partial binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogShortcutsCoachingToopTipBinding implements ViewBinding {
  /**
   * Unlike the two numbered variants, this root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivHeartIcon;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private DialogShortcutsCoachingToopTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCloseIcon, @NonNull ImageView ivHeartIcon,
      @NonNull MediumTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.ivCloseIcon = ivCloseIcon;
    this.ivHeartIcon = ivHeartIcon;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortcutsCoachingToopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortcutsCoachingToopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root view is returned. The root is added to parent below
    // only on request, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_shortcuts_coaching_toop_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortcutsCoachingToopTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup. A null result jumps past the return with id still
      // naming the view that was not found.
      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.ivHeartIcon;
      ImageView ivHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartIcon == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the layout root is of another
      // type.
      return new DialogShortcutsCoachingToopTipBinding((FrameLayout) rootView, ivCloseIcon,
          ivHeartIcon, tvHeader, tvMessage);
    }
    // Converts the stored ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
