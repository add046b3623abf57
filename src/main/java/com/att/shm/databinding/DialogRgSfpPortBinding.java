/*
 * Wraps the dialog_rg_sfp_port layout, a LinearLayout root, and exposes its content area,
 * TreyHeader, title, help link and message view. inflate builds the tree and calls bind. bind
 * looks up six ids under the root in a fixed order and throws naming the first one not found. The
 * root also fills designBottomSheet.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgSfpPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Holds the root itself, not a searched child, so this field and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  private DialogRgSfpPortBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout designBottomSheet, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull MediumTypefaceTextView tvHelpLink, @NonNull RegularTypefaceTextView tvMessage1) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.trey = trey;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvHelpLink = tvHelpLink;
    this.tvMessage1 = tvMessage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRgSfpPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgSfpPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is only a source of layout params for the root.
    View root = inflater.inflate(R.layout.dialog_rg_sfp_port, parent, false);
    // If this is true and parent is null, addView throws NullPointerException. addView runs before
    // bind, so a bind failure leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgSfpPortBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Setting id before each search is what lets the code after the block report the exact missing
    // view.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Comes after the content check. If content is missing, that is reported first; otherwise a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvCustomerSupportMessage;
      RegularTypefaceTextView tvCustomerSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupportMessage == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      // Example: if content, trey, tvCustomerSupportMessage and tvGenericDialogTitle are found but
      // tvHelpLink is not, id is R.id.tvHelpLink at the break and tvMessage1 is never searched.
      id = R.id.tvHelpLink;
      MediumTypefaceTextView tvHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLink == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new DialogRgSfpPortBinding((LinearLayout) rootView, content, designBottomSheet, trey,
          tvCustomerSupportMessage, tvGenericDialogTitle, tvHelpLink, tvMessage1);
    }
    // Turns the id into the full package:id/name resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
