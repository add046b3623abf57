/*
 * Binds the dialog_custom_two_actions layout to final typed fields. The layout is a LinearLayout
 * with a title, content text, a CheckBox, and negative and positive LinkButtons. The inflate
 * overloads build the tree and pass its root to bind. bind looks up the five children in order and
 * builds the binding only when all of them are present; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogCustomTwoActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogNegative;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final CheckBox cbAsk;

  @NonNull
  public final RegularTypefaceTextView tvContent;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  private DialogCustomTwoActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnDialogNegative, @NonNull LinkButton btnDialogPositive,
      @NonNull CheckBox cbAsk, @NonNull RegularTypefaceTextView tvContent,
      @NonNull BoldTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.cbAsk = cbAsk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTwoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent; callers add getRoot() to a container or dialog
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTwoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is always this layout's root.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_two_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTwoActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogNegative;
      LinkButton btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      LinkButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.cbAsk;
      // The lookup is generic, so a view with this ID that is not a CheckBox fails with
      // ClassCastException instead of the missing-view message.
      CheckBox cbAsk = ViewBindings.findChildViewById(rootView, id);
      if (cbAsk == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RegularTypefaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCustomTwoActionsBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, cbAsk, tvContent, tvTitle);
    }
    // Reached only after a break, when id still holds the ID that had no match; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
