/*
 * Wraps the dialog_extender_pairing_success layout with typed fields for a positive link button, a
 * content text and a title under a LinearLayout root. inflate builds the tree and passes its root
 * to bind, which finds the three children in a fixed order and only then calls the private
 * constructor. A missing child makes bind throw a NullPointerException naming the first one
 * absent.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogExtenderPairingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final RegularTypefaceTextView tvContent;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  private DialogExtenderPairingSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnDialogPositive, @NonNull RegularTypefaceTextView tvContent,
      @NonNull MediumTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogPositive = btnDialogPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtenderPairingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtenderPairingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here. Attaching is done by hand below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_extender_pairing_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtenderPairingSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btnDialogPositive;
      LinkButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.tvContent;
      RegularTypefaceTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // With btnDialogPositive and tvContent present and the title absent, id ends as
      // R.id.tvTitle, which the error then reports.
      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExtenderPairingSuccessBinding((LinearLayout) rootView, btnDialogPositive,
          tvContent, tvTitle);
    }
    // getResourceName turns the saved id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
