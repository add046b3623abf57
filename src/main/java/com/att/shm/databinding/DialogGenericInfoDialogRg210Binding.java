/*
 * Gives typed access to the views of the dialog_generic_info_dialog_rg210 layout: a LinearLayout
 * root with a RelativeLayout container, four LinearLayout body sections, a bold title and four
 * regular-weight message texts. bind resolves these ten children by id in field order and hands
 * them to the private constructor; if any is absent it throws instead, naming that child. inflate
 * only creates the view tree, optionally adds it to a parent, and then defers to bind, so both
 * entry points enforce the same set of required views.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogGenericInfoDialogRg210Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Contents container
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout llGenericDialogBody;

  @NonNull
  public final LinearLayout llGenericDialogBody2;

  @NonNull
  public final LinearLayout llGenericDialogBody3;

  @NonNull
  public final LinearLayout llGenericDialogBody4;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  @NonNull
  public final RegularTypefaceTextView tvMessage1;

  @NonNull
  public final RegularTypefaceTextView tvMessage2;

  @NonNull
  public final RegularTypefaceTextView tvMessage3;

  @NonNull
  public final RegularTypefaceTextView tvMessage4;

  /**
   * Argument order mirrors the call at the end of bind; swapping two views of the same type here
   * would compile yet bind them to the wrong fields.
   */
  private DialogGenericInfoDialogRg210Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout llGenericDialogBody,
      @NonNull LinearLayout llGenericDialogBody2, @NonNull LinearLayout llGenericDialogBody3,
      @NonNull LinearLayout llGenericDialogBody4, @NonNull BoldTypefaceTextView tvGenericDialogTitle,
      @NonNull RegularTypefaceTextView tvMessage1, @NonNull RegularTypefaceTextView tvMessage2,
      @NonNull RegularTypefaceTextView tvMessage3, @NonNull RegularTypefaceTextView tvMessage4) {
    // Every field is final and assigned once here, so a binding's views never change after bind
    // returns.
    this.rootView = rootView;
    this.content = content;
    this.llGenericDialogBody = llGenericDialogBody;
    this.llGenericDialogBody2 = llGenericDialogBody2;
    this.llGenericDialogBody3 = llGenericDialogBody3;
    this.llGenericDialogBody4 = llGenericDialogBody4;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericInfoDialogRg210Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent or attachment; the result's root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericInfoDialogRg210Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params during inflation; attachment, when asked for, is a separate
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_generic_info_dialog_rg210, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericInfoDialogRg210Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ten lookups run in order and stop at the first null: a layout that has every view except
    // tvMessage4 passes nine checks, leaves id at R.id.tvMessage4, and never constructs a binding.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody;
      LinearLayout llGenericDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody2;
      LinearLayout llGenericDialogBody2 = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody2 == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody3;
      LinearLayout llGenericDialogBody3 = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody3 == null) {
        break missingId;
      }

      id = R.id.llGenericDialogBody4;
      LinearLayout llGenericDialogBody4 = ViewBindings.findChildViewById(rootView, id);
      if (llGenericDialogBody4 == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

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

      // Reached only when all ten lookups succeeded; the root must itself be a LinearLayout for
      // the cast to hold.
      return new DialogGenericInfoDialogRg210Binding((LinearLayout) rootView, content,
          llGenericDialogBody, llGenericDialogBody2, llGenericDialogBody3, llGenericDialogBody4,
          tvGenericDialogTitle, tvMessage1, tvMessage2, tvMessage3, tvMessage4);
    }
    // The full resource name, not the raw integer, goes into the NullPointerException message so
    // the missing view can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
