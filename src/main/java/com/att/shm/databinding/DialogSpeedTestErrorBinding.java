/*
 * Binds the dialog_speed_test_error layout, with a LinearLayout root, two link buttons and a bold
 * title. inflate produces the tree and hands it to bind. bind checks the three children in order
 * and constructs the binding only when all exist. The first missing child is reported by resource
 * name in a NullPointerException.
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

public final class DialogSpeedTestErrorBinding implements ViewBinding {
  /**
   * Root view, cast from the argument to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnDialogNegative;

  @NonNull
  public final LinkButton btnDialogPositive;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  private DialogSpeedTestErrorBinding(@NonNull LinearLayout rootView,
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
  public static DialogSpeedTestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedTestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. The addView step below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_speed_test_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedTestErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // If btnDialogNegative is missing, the check stops here and btnDialogPositive and tvTitle
      // are never looked up.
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

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogSpeedTestErrorBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, tvTitle);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
