/*
 * Binds a dialog layout made of a title, body text, a check box and two link buttons to typed
 * fields. Both inflate overloads build the root view and pass it to bind. bind finds the five
 * required children, casts the root and hands everything to the private constructor. Callers that
 * already hold the view can call bind directly. The fields are final and set once, so a binding
 * keeps pointing at the views present when bind ran.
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

public final class DialogGenericTwoActionsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException
   * instead of the missing-view error.
   */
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

  private DialogGenericTwoActionsBinding(@NonNull LinearLayout rootView,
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
  public static DialogGenericTwoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericTwoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false: a given parent only supplies layout params, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.dialog_generic_two_actions, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericTwoActionsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this fixed order, so if both buttons are absent the message names
      // btnDialogNegative.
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

      return new DialogGenericTwoActionsBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, cbAsk, tvContent, tvTitle);
    }
    // id still holds the value assigned before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
