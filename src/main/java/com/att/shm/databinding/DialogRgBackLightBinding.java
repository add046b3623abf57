/*
 * Binds the dialog_rg_back_light layout, whose root is a LinearLayout, to typed final fields for
 * its header, content area, and text views. Both inflate overloads end in bind. bind checks six
 * child ids in order, and it either returns a fully populated binding or throws naming the first
 * id it could not find. The root is not looked up; it is cast and used both as getRoot and as
 * designBottomSheet. Unlike the power-light bindings, the root here must be a LinearLayout, not a
 * FrameLayout.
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

public final class DialogRgBackLightBinding implements ViewBinding {
  /**
   * Shares its object with designBottomSheet. A LinearLayout root is required by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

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

  /**
   * Private, so bind is the only way to get a binding with all eight references set.
   */
  private DialogRgBackLightBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout designBottomSheet, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle, @NonNull MediumTypefaceTextView tvHelpLink,
      @NonNull RegularTypefaceTextView tvMessage1) {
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
  public static DialogRgBackLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent layout params. The caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgBackLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog's own LinearLayout root, which bind and
    // getRoot depend on.
    View root = inflater.inflate(R.layout.dialog_rg_back_light, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside inflate, so the returned binding still wraps the
      // dialog root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgBackLightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets one shared exit handle every failed lookup. The return inside it is
    // reached only on full success.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root stands in for the bottom sheet, so this step cannot fail on a missing id. A root
      // of another view type throws ClassCastException here.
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

      // Only reached once the six looked-up views are all non-null.
      return new DialogRgBackLightBinding((LinearLayout) rootView, content, designBottomSheet, trey,
          tvCustomerSupportMessage, tvGenericDialogTitle, tvHelpLink, tvMessage1);
    }
    // The id left over from the failed step becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
