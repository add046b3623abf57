/*
 * Binds the dialog_rg_self_install_exit layout over a LinearLayout root, exposing its negative and
 * positive LinkButtons and a MediumTypefaceTextView title. Both inflate overloads end in bind.
 * bind needs each of the three ids under the root, in that order, before it builds the binding.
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

public final class DialogRgSelfInstallExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogNegative;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  private DialogRgSelfInstallExitBinding(@NonNull LinearLayout rootView,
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
  public static DialogRgSelfInstallExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgSelfInstallExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.dialog_rg_self_install_exit, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly and runs before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgSelfInstallExitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before every lookup, so the code after this block can name whichever view was
    // missing.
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

      // Example: if both buttons are found but tvTitle is absent, id is R.id.tvTitle at the break
      // and the message names tvTitle.
      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a LinearLayout but has all three
      // children throws ClassCastException.
      return new DialogRgSelfInstallExitBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
