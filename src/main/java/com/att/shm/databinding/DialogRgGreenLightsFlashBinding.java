/*
 * Gives typed access to the views of the dialog_rg_green_lights_flash layout, whose root is a
 * FrameLayout. inflate builds the tree from the layout resource and passes it to bind. bind looks
 * up 21 children by id in a fixed order and stops at the first one absent, throwing with its
 * resource name. The root itself also fills the designBottomSheet field. Only a complete set of
 * views reaches the private constructor, so every public field of an instance is non-null.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class DialogRgGreenLightsFlashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final LinearLayout llBott;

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

  @NonNull
  public final LinearLayout llMessage8;

  @NonNull
  public final LinearLayout llMessage9;

  /**
   * Typed as the project's TreyHeader, so the view at this id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final MediumTypefaceTextView tvFooter;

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
   * Private, so an instance can be had only through bind, which supplies every argument already
   * checked for null. The arguments follow the field order, and the root arrives twice, once as
   * rootView and once as designBottomSheet.
   */
  private DialogRgGreenLightsFlashBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout designBottomSheet,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull LinearLayout llBott,
      @NonNull LinearLayout llMessage3, @NonNull LinearLayout llMessage4,
      @NonNull LinearLayout llMessage5, @NonNull LinearLayout llMessage6,
      @NonNull LinearLayout llMessage7, @NonNull LinearLayout llMessage8,
      @NonNull LinearLayout llMessage9, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
      @NonNull MediumTypefaceTextView tvFooter,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull MediumTypefaceTextView tvHelpLink, @NonNull RegularTypefaceTextView tvMessage1,
      @NonNull MediumTypefaceTextView tvMessage2, @NonNull RegularTypefaceTextView tvMessage3,
      @NonNull RegularTypefaceTextView tvMessage4, @NonNull RegularTypefaceTextView tvMessage5) {
    this.rootView = rootView;
    this.content = content;
    this.designBottomSheet = designBottomSheet;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.llBott = llBott;
    this.llMessage3 = llMessage3;
    this.llMessage4 = llMessage4;
    this.llMessage5 = llMessage5;
    this.llMessage6 = llMessage6;
    this.llMessage7 = llMessage7;
    this.llMessage8 = llMessage8;
    this.llMessage9 = llMessage9;
    this.trey = trey;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvFooter = tvFooter;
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
  public static DialogRgGreenLightsFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgGreenLightsFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the inflated root, which bind needs. The parent still supplies layout params to the root.
    View root = inflater.inflate(R.layout.dialog_rg_green_lights_flash, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the lookups run on a tree that is already in the parent.
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgGreenLightsFlashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block is a single exit for every failed lookup: break jumps past the return to
    // the throw while id still holds the id being sought. For example, if content through
    // llMessage9 are all found but trey is not, id equals R.id.trey at the break, and the message
    // names that view.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast runs right after the first lookup. A root that is not a FrameLayout throws
      // ClassCastException here, before any later missing child could be reported by name.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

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

      id = R.id.llMessage8;
      LinearLayout llMessage8 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage8 == null) {
        break missingId;
      }

      id = R.id.llMessage9;
      LinearLayout llMessage9 = ViewBindings.findChildViewById(rootView, id);
      if (llMessage9 == null) {
        break missingId;
      }

      // A failure at this lookup or any later one still reports by id, because each step assigns
      // id before searching.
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

      id = R.id.tvFooter;
      MediumTypefaceTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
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

      // This is the last lookup, so reaching the return below means all 21 children were found.
      id = R.id.tvMessage5;
      RegularTypefaceTextView tvMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage5 == null) {
        break missingId;
      }

      // rootView is cast once more for the rootView argument, and the same instance also goes in
      // as designBottomSheet.
      return new DialogRgGreenLightsFlashBinding((FrameLayout) rootView, content, designBottomSheet,
          ivImage1, ivImage2, llBott, llMessage3, llMessage4, llMessage5, llMessage6, llMessage7,
          llMessage8, llMessage9, trey, tvCustomerSupportMessage, tvFooter, tvGenericDialogTitle,
          tvHelpLink, tvMessage1, tvMessage2, tvMessage3, tvMessage4, tvMessage5);
    }
    // getResourceName turns the numeric id into its resource name, so the exception identifies the
    // absent view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
