/*
 * Binds the dialog_rg_service_box_tips layout, whose root is a FrameLayout. It exposes four
 * LinearLayout rows, a TreyHeader, a title, a help link and six message text views as final
 * fields. inflate creates the view tree and passes it to bind, which searches the root for each of
 * fifteen ids in a fixed sequence and stops at the first one that is absent. The binding is built
 * only when every lookup succeeds, so a returned instance never holds a null looked-up view.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogRgServiceBoxTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * This is the same object as rootView; bind sets it by casting the root rather than searching
   * for it.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  /**
   * bind checks the four rows in the order llfirst, llfourth, llsecond, llthird. That order
   * decides which name the error reports when more than one row is absent.
   */
  @NonNull
  public final LinearLayout llfirst;

  @NonNull
  public final LinearLayout llfourth;

  @NonNull
  public final LinearLayout llsecond;

  @NonNull
  public final LinearLayout llthird;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final MediumTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  @NonNull
  public final RegularTypefaceTextView tvMessage5;

  @NonNull
  public final RegularTypefaceTextView tvMessage6;

  private DialogRgServiceBoxTipsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull LinearLayout llfirst, @NonNull LinearLayout llfourth,
      @NonNull LinearLayout llsecond, @NonNull LinearLayout llthird, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull MediumTypefaceTextView tvGenericDialogTitle,
      @NonNull MediumTypefaceTextView tvHelpLink, @NonNull RegularTypefaceTextView tvMessage1,
      @NonNull RegularTypefaceTextView tvMessage2, @NonNull RegularTypefaceTextView tvMessage3,
      @NonNull RegularTypefaceTextView tvMessage4, @NonNull RegularTypefaceTextView tvMessage5,
      @NonNull RegularTypefaceTextView tvMessage6) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.llfirst = llfirst;
    this.llfourth = llfourth;
    this.llsecond = llsecond;
    this.llthird = llthird;
    this.trey = trey;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvHelpLink = tvHelpLink;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
    this.tvMessage5 = tvMessage5;
    this.tvMessage6 = tvMessage6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRgServiceBoxTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgServiceBoxTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When parent is given, it only shapes the root's layout
    // params before the optional addView below.
    View root = inflater.inflate(R.layout.dialog_rg_service_box_tips, parent, false);
    // If this is true and parent is null, addView throws NullPointerException. The view is
    // attached before bind, so it remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgServiceBoxTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup writes its id first. Breaking out of this block jumps to the throw with id
    // naming the view just missed.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This runs after the content check, so a root that is not a FrameLayout throws
      // ClassCastException here only if content was found.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.llfirst;
      LinearLayout llfirst = ViewBindings.findChildViewById(rootView, id);
      if (llfirst == null) {
        break missingId;
      }

      // Example: with llfirst present but llfourth and llsecond absent, the break happens at
      // llfourth. The message names llfourth, and llsecond is never checked.
      id = R.id.llfourth;
      LinearLayout llfourth = ViewBindings.findChildViewById(rootView, id);
      if (llfourth == null) {
        break missingId;
      }

      id = R.id.llsecond;
      LinearLayout llsecond = ViewBindings.findChildViewById(rootView, id);
      if (llsecond == null) {
        break missingId;
      }

      id = R.id.llthird;
      LinearLayout llthird = ViewBindings.findChildViewById(rootView, id);
      if (llthird == null) {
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
      MediumTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvHelpLink;
      MediumTypefaceTextView tvHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLink == null) {
        break missingId;
      }

      // The six message views are checked in numeric order, so a layout missing tvMessage3 and
      // tvMessage5 reports tvMessage3.
      id = R.id.tvMessage1;
      RegularTypefaceTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      RegularTypefaceTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvMessage6;
      RegularTypefaceTextView tvMessage6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage6 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The argument order must match the
      // constructor's parameters, where several neighbours share a type, so a swap would still
      // compile.
      return new DialogRgServiceBoxTipsBinding((FrameLayout) rootView, content, designBottomSheet,
          llfirst, llfourth, llsecond, llthird, trey, tvCustomerSupportMessage,
          tvGenericDialogTitle, tvHelpLink, tvMessage1, tvMessage2, tvMessage3, tvMessage4,
          tvMessage5, tvMessage6);
    }
    // getResourceName turns the failing id into its full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
