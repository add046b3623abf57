/*
 * Binds the dialog_rg_self_install_error layout: a LinearLayout root with two LinkButtons and a
 * BoldTypefaceTextView title. inflate creates the view and hands it to bind. bind needs all three
 * ids under the root and checks them in this order: negative button, positive button, title. It
 * throws naming the first id that is missing.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class DialogRgSelfInstallErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogNegative;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  private DialogRgSelfInstallErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnDialogNegative, @NonNull LinkButton btnDialogPositive,
      @NonNull BoldTypefaceTextView tvTitle) {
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
  public static DialogRgSelfInstallErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated on its own and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgSelfInstallErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only lets the inflater work out the root's layout
    // params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_rg_self_install_error, parent, false);
    // Needs a non-null parent when true. The view is added before bind, so it stays attached even
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgSelfInstallErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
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

      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed, so a wrong root
      // type shows up as ClassCastException, not as the missing-view message.
      return new DialogRgSelfInstallErrorBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, tvTitle);
    }
    // id still holds the last value set before the break, for example R.id.btnDialogPositive when
    // only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
