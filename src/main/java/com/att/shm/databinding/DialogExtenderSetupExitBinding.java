/*
 * Gives typed access to the views of the dialog_extender_setup_exit layout: a LinearLayout root
 * with a negative and a positive LinkButton and a medium-weight title. inflate builds the view
 * tree and passes it to bind. bind resolves each required child by id and returns a binding that
 * holds them all, or throws naming the first id it could not find.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class DialogExtenderSetupExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogNegative;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  private DialogExtenderSetupExitBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnDialogNegative, @NonNull LinkButton btnDialogPositive,
      @NonNull MediumTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtenderSetupExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtenderSetupExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is forced off here and done
    // by hand below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_extender_setup_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtenderSetupExitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss: if the negative button exists but the
    // positive one does not, id is left at R.id.btnDialogPositive and that is the name reported.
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

      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind requires the given root itself to be a LinearLayout, or this cast fails; the lookups
      // above only search beneath it.
      return new DialogExtenderSetupExitBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
