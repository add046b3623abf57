/*
 * Wraps the dialog_620_troubleshooting_tips layout: a FrameLayout root holding a RelativeLayout
 * content area, a header view, a title, message text views with their row containers, a help link
 * and a support message. inflate builds the layout and passes it to bind, which checks each
 * required child beneath the root in a fixed order before building the holder. The root itself is
 * exposed twice, as getRoot() and as designBottomSheet. The first absent child ends binding with a
 * NullPointerException that names its id, and later children are not checked.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class Dialog620TroubleshootingTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The first child checked; if it is absent, no other lookup runs and the exception names
   * content.
   */
  @NonNull
  public final RelativeLayout content;

  /**
   * The same object as rootView; it is exposed under this name as well as through getRoot().
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final LinearLayout llBott;

  /**
   * llMessage3 to llMessage7 are five row containers, but only tvMessage3 to tvMessage5 have
   * text-view fields here, so rows 6 and 7 are reachable only as containers.
   */
  @NonNull
  public final LinearLayout llMessage3;

  @NonNull
  public final LinearLayout llMessage4;

  @NonNull
  public final LinearLayout llMessage5;

  @NonNull
  public final LinearLayout llMessage6;

  @NonNull
  public final LinearLayout llMessage7;

  /**
   * A TreyHeader view found by id like the other children; the declared type must match the class
   * used in the layout.
   */
  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  /**
   * The declared field types must match the layout's classes, because findChildViewById's result
   * is cast to the receiving variable's type. A title that is not a BoldTypefaceTextView fails
   * with ClassCastException when bind assigns it, not with the missing-view error.
   */
  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  /**
   * Unlike messages 1, 3, 4 and 5, which are RegularTypefaceTextView, this message is a
   * MediumTypefaceTextView; changing its class in the layout means changing this field's type too.
   */
  @NonNull
  public final MediumTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  @NonNull
  public final RegularTypefaceTextView tvMessage5;

  /**
   * Private, so instances come only from bind; bind passes non-null references only after every
   * lookup has succeeded.
   */
  private Dialog620TroubleshootingTipsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull LinearLayout llBott, @NonNull LinearLayout llMessage3,
      @NonNull LinearLayout llMessage4, @NonNull LinearLayout llMessage5,
      @NonNull LinearLayout llMessage6, @NonNull LinearLayout llMessage7,
      @NonNull TreyHeader trey, @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle, @NonNull MediumTypefaceTextView tvHelpLink,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull MediumTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3, @NonNull RegularTypefaceTextView tvMessage4,
      @NonNull RegularTypefaceTextView tvMessage5) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.llBott = llBott;
    this.llMessage3 = llMessage3;
    this.llMessage4 = llMessage4;
    this.llMessage5 = llMessage5;
    this.llMessage6 = llMessage6;
    this.llMessage7 = llMessage7;
    this.trey = trey;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvHelpLink = tvHelpLink;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
    this.tvMessage5 = tvMessage5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog620TroubleshootingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog620TroubleshootingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params while inflating; addView attaches when asked, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_620_troubleshooting_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog620TroubleshootingTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported when several children are absent; for example,
    // with both trey and tvHelpLink absent, only trey is named.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast does not touch id, and the next step sets id before its own lookup, so an absent
      // llBott is still reported under its own id.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.llBott;
      LinearLayout llBott = ViewBindings.findChildViewById(rootView, id);
      if (llBott == null) {
        break missingId;
      }

      id = R.id.llMessage3;
      LinearLayout llMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage3 == null) {
        break missingId;
      }

      id = R.id.llMessage4;
      LinearLayout llMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage4 == null) {
        break missingId;
      }

      id = R.id.llMessage5;
      LinearLayout llMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage5 == null) {
        break missingId;
      }

      id = R.id.llMessage6;
      LinearLayout llMessage6 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage6 == null) {
        break missingId;
      }

      id = R.id.llMessage7;
      LinearLayout llMessage7 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage7 == null) {
        break missingId;
      }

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

      id = R.id.tvMessage2;
      // Assigned to a MediumTypefaceTextView variable, so the generic lookup casts to that class
      // here.
      MediumTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvMessage3;
      RegularTypefaceTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = R.id.tvMessage4;
      RegularTypefaceTextView tvMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage4 == null) {
        break missingId;
      }

      id = R.id.tvMessage5;
      RegularTypefaceTextView tvMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the dialog root to be a
      // FrameLayout.
      return new Dialog620TroubleshootingTipsBinding((FrameLayout) rootView, content,
          designBottomSheet, llBott, llMessage3, llMessage4, llMessage5, llMessage6, llMessage7,
          trey, tvCustomerSupportMessage, tvGenericDialogTitle, tvHelpLink, tvMessage1, tvMessage2,
          tvMessage3, tvMessage4, tvMessage5);
    }
    // Reached only through a break; for example, an absent help link gives "Missing required view
    // with ID: <package>:id/tvHelpLink".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
