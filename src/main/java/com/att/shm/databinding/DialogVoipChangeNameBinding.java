/*
 * Binds the dialog_voip_change_name layout, which has a RelativeLayout root, a validating text
 * input and a header. inflate creates the tree and passes it to bind. bind requires both children
 * and builds the binding through the private constructor only when both are found. Otherwise it
 * throws a NullPointerException naming the missing one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;

public final class DialogVoipChangeNameBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, cast from bind's argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditTextWithValidation cetWithValidation;

  @NonNull
  public final TreyHeader thLayout;

  private DialogVoipChangeNameBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditTextWithValidation cetWithValidation, @NonNull TreyHeader thLayout) {
    this.rootView = rootView;
    this.cetWithValidation = cetWithValidation;
    this.thLayout = thLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoipChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoipChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. The later addView needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voip_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoipChangeNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // With only two required children, the message names cetWithValidation when it is missing,
      // and thLayout otherwise.
      id = R.id.cetWithValidation;
      CustomEditTextWithValidation cetWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (cetWithValidation == null) {
        break missingId;
      }

      id = R.id.thLayout;
      TreyHeader thLayout = ViewBindings.findChildViewById(rootView, id);
      if (thLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogVoipChangeNameBinding((RelativeLayout) rootView, cetWithValidation,
          thLayout);
    }
    // id names the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
