/*
 * Gives typed, non-null references to the views of the dialog_rg_bulleted_help_phone layout. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Only
 * a fully successful bind reaches the private constructor, so every field of a built instance is
 * set and final. getRoot returns the outer FrameLayout, which is the same object as
 * designBottomSheet.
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

/**
 * One instance holds the views of one inflated tree; the constructor is private, so instances come
 * only from inflate or bind.
 */
public final class DialogRgBulletedHelpPhoneBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot. bind casts the root to FrameLayout, so a root of any
   * other type ends in ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not looked up among the children: bind stores the root view itself here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final LinearLayout llfirst;

  @NonNull
  public final LinearLayout llsecond;

  @NonNull
  public final LinearLayout llthird;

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

  @NonNull
  public final MediumTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  @NonNull
  public final RegularTypefaceTextView tvMessage5;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private DialogRgBulletedHelpPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull LinearLayout llfirst, @NonNull LinearLayout llsecond, @NonNull LinearLayout llthird,
      @NonNull TreyHeader trey, @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle, @NonNull MediumTypefaceTextView tvHelpLink,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull MediumTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3, @NonNull RegularTypefaceTextView tvMessage4,
      @NonNull RegularTypefaceTextView tvMessage5) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.llfirst = llfirst;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's XML layout parameters against,
   * so it drops them.
   */
  @NonNull
  public static DialogRgBulletedHelpPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach=false lets the inflater build the root's layout parameters from
   * that parent without adding the root to it; any adding happens only through addView below.
   */
  @NonNull
  public static DialogRgBulletedHelpPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rg_bulleted_help_phone, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere. findChildViewById searches only beneath rootView, so the
   * root itself never matches any of these ids.
   */
  @NonNull
  public static DialogRgBulletedHelpPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this labeled block, which skips the return and reaches the
    // throw with id still holding the missing view's id. Example: if llsecond is absent, content
    // and llfirst were found, id is R.id.llsecond, and the message ends with id/llsecond.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast comes after the content check, so a missing content is reported before a root
      // that is not a FrameLayout raises ClassCastException.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.llfirst;
      LinearLayout llfirst = ViewBindings.findChildViewById(rootView, id);
      if (llfirst == null) {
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

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new DialogRgBulletedHelpPhoneBinding((FrameLayout) rootView, content,
          designBottomSheet, llfirst, llsecond, llthird, trey, tvCustomerSupportMessage,
          tvGenericDialogTitle, tvHelpLink, tvMessage1, tvMessage2, tvMessage3, tvMessage4,
          tvMessage5);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
