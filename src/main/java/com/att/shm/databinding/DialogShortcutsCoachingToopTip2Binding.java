/*
 * Wraps the dialog_shortcuts_coaching_toop_tip2 layout so callers reach its close button,
 * preferences image, tooltip container, header and message through typed final fields instead of
 * repeated lookups. Callers either call inflate, which builds the view tree and hands it to bind,
 * or call bind on a tree they already hold. Both paths end in the private constructor, so an
 * instance exists only when every required child was found. bind throws rather than returning a
 * partly filled object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogShortcutsCoachingToopTip2Binding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to RelativeLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivCloseIcon;

  @NonNull
  public final ImageView ivPreferences;

  @NonNull
  public final RelativeLayout rlToolTip;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  private DialogShortcutsCoachingToopTip2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivCloseIcon, @NonNull ImageView ivPreferences,
      @NonNull RelativeLayout rlToolTip, @NonNull MediumTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage) {
    this.rootView = rootView;
    this.ivCloseIcon = ivCloseIcon;
    this.ivPreferences = ivPreferences;
    this.rlToolTip = rlToolTip;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortcutsCoachingToopTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result is detached and its root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortcutsCoachingToopTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so the root's layout params are resolved
    // from it, then attaches by hand. An attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shortcuts_coaching_toop_tip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortcutsCoachingToopTip2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. For
      // example, with ivCloseIcon present and ivPreferences absent, the message names
      // id/ivPreferences.
      id = R.id.ivCloseIcon;
      ImageButton ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.ivPreferences;
      ImageView ivPreferences = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferences == null) {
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

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogShortcutsCoachingToopTip2Binding((RelativeLayout) rootView, ivCloseIcon,
          ivPreferences, rlToolTip, tvHeader, tvMessage);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
