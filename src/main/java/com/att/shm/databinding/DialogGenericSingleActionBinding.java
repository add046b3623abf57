/*
 * Gives typed access to the views of the dialog_generic_single_action layout: a LinearLayout root
 * holding one LinkButton, a regular-weight body text and a bold title. inflate builds the tree and
 * bind resolves the three children by id. bind returns a binding only when all three exist, and
 * otherwise throws with the first missing one's resource name.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogGenericSingleActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnGenericDialogPositive;

  @NonNull
  public final RegularTypefaceTextView tvGenericDialogBody;

  @NonNull
  public final BoldTypefaceTextView tvGenericDialogTitle;

  private DialogGenericSingleActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnGenericDialogPositive,
      @NonNull RegularTypefaceTextView tvGenericDialogBody,
      @NonNull BoldTypefaceTextView tvGenericDialogTitle) {
    this.rootView = rootView;
    this.btnGenericDialogPositive = btnGenericDialogPositive;
    this.tvGenericDialogBody = tvGenericDialogBody;
    this.tvGenericDialogTitle = tvGenericDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericSingleActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing supplies layout params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericSingleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is a separate step below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic_single_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericSingleActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With three lookups, a layout that has the button and title but no body text leaves id at
    // R.id.tvGenericDialogBody, and the title lookup is skipped.
    missingId: {
      id = R.id.btnGenericDialogPositive;
      LinkButton btnGenericDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnGenericDialogPositive == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogBody;
      RegularTypefaceTextView tvGenericDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogBody == null) {
        break missingId;
      }

      id = R.id.tvGenericDialogTitle;
      BoldTypefaceTextView tvGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new DialogGenericSingleActionBinding((LinearLayout) rootView,
          btnGenericDialogPositive, tvGenericDialogBody, tvGenericDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
