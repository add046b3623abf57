/*
 * Wraps the dialog_extender_pairing_fail layout with typed fields for a positive link button, a
 * contact support view, a content text and a title. inflate builds the tree and gives its root to
 * bind. bind checks the four children in the order btnDialogPositive, cvContactSupport, tvContent,
 * tvTitle and constructs the binding only if all are found. A missing child ends bind with a
 * NullPointerException that names it.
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
import com.att.shm.userInterfaceElements.CustomContactSupportView;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogExtenderPairingFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogPositive;

  /**
   * A custom view found by ID like the others and stored directly, not wrapped in a nested
   * binding.
   */
  @NonNull
  public final CustomContactSupportView cvContactSupport;

  @NonNull
  public final RegularTypefaceTextView tvContent;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  /**
   * Private, so bind is the only place an instance is made, and bind checks every reference first.
   */
  private DialogExtenderPairingFailBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnDialogPositive, @NonNull CustomContactSupportView cvContactSupport,
      @NonNull RegularTypefaceTextView tvContent, @NonNull BoldTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogPositive = btnDialogPositive;
    this.cvContactSupport = cvContactSupport;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtenderPairingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtenderPairingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the attach below stays under the caller's
    // control and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_extender_pairing_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtenderPairingFailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.btnDialogPositive;
      LinkButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      // Reached only when the button exists. If this view is missing, the message names
      // cvContactSupport even when later views are missing too.
      id = R.id.cvContactSupport;
      CustomContactSupportView cvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (cvContactSupport == null) {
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

      return new DialogExtenderPairingFailBinding((LinearLayout) rootView, btnDialogPositive,
          cvContactSupport, tvContent, tvTitle);
    }
    // getResourceName renders the saved id as a full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
