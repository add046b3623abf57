/*
 * Gives typed, non-null access to a RelativeLayout-rooted address field: a TextInputLayout with a
 * custom auto-complete text view, a clear icon, a circular progress component, and two text views,
 * one of them a validation error line. inflate builds the tree from its layout resource and hands
 * the root to bind. bind resolves the seven children by id in declaration order and throws on the
 * first one absent, so every public field of a returned instance is set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.CustomAutoCompleteTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomEditaddressWithValidationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressComponent cpbProg;

  /**
   * Typed as CustomAutoCompleteTextView, while the edit-text binding's field of the same name is a
   * TextInputEditText, so code shared across both bindings cannot assume one type.
   */
  @NonNull
  public final CustomAutoCompleteTextView etEditText;

  @NonNull
  public final ImageView ivEditTextClear;

  @NonNull
  public final RelativeLayout rlEditTextContainer;

  @NonNull
  public final RegularTypefaceTextView tbEllis;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final RegularTypefaceTextView tvValidationError;

  private CustomEditaddressWithValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressComponent cpbProg, @NonNull CustomAutoCompleteTextView etEditText,
      @NonNull ImageView ivEditTextClear, @NonNull RelativeLayout rlEditTextContainer,
      @NonNull RegularTypefaceTextView tbEllis, @NonNull TextInputLayout tilInput,
      @NonNull RegularTypefaceTextView tvValidationError) {
    this.rootView = rootView;
    this.cpbProg = cpbProg;
    this.etEditText = etEditText;
    this.ivEditTextClear = ivEditTextClear;
    this.rlEditTextContainer = rlEditTextContainer;
    this.tbEllis = tbEllis;
    this.tilInput = tilInput;
    this.tvValidationError = tvValidationError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditaddressWithValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditaddressWithValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_editaddress_with_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditaddressWithValidationBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so a failed lookup leaves it on that view; checks run from
    // cpbProg to tvValidationError and stop at the first failure.
    missingId: {
      id = R.id.cpbProg;
      CircleProgressComponent cpbProg = ViewBindings.findChildViewById(rootView, id);
      if (cpbProg == null) {
        break missingId;
      }

      id = R.id.etEditText;
      CustomAutoCompleteTextView etEditText = ViewBindings.findChildViewById(rootView, id);
      if (etEditText == null) {
        break missingId;
      }

      id = R.id.ivEditTextClear;
      ImageView ivEditTextClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextClear == null) {
        break missingId;
      }

      // Found by id among the root's descendants, so this container is a different view from the
      // RelativeLayout returned by getRoot.
      id = R.id.rlEditTextContainer;
      RelativeLayout rlEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlEditTextContainer == null) {
        break missingId;
      }

      id = R.id.tbEllis;
      RegularTypefaceTextView tbEllis = ViewBindings.findChildViewById(rootView, id);
      if (tbEllis == null) {
        break missingId;
      }

      id = R.id.tilInput;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      id = R.id.tvValidationError;
      RegularTypefaceTextView tvValidationError = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationError == null) {
        break missingId;
      }

      return new CustomEditaddressWithValidationBinding((RelativeLayout) rootView, cpbProg,
          etEditText, ivEditTextClear, rlEditTextContainer, tbEllis, tilInput, tvValidationError);
    }
    // For example, if tilInput is absent, the five earlier lookups succeed, id holds
    // R.id.tilInput, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
