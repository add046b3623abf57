/*
 * Gives typed, non-null access to a RelativeLayout-rooted text field: a TextInputLayout with a
 * TextInputEditText, a clear icon, a circular progress component, and two text views, one of them
 * a validation error line. inflate builds the tree from its layout resource and passes the root to
 * bind. bind looks up all seven children by id in field order and throws at the first one missing,
 * so a returned instance never has an unset field.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomEdittextWithValidationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressComponent cpbProg;

  /**
   * A plain TextInputEditText here, whereas the address binding's etEditText is a
   * CustomAutoCompleteTextView; callers switching between the two bindings must handle both types.
   */
  @NonNull
  public final TextInputEditText etEditText;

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

  private CustomEdittextWithValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressComponent cpbProg, @NonNull TextInputEditText etEditText,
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
  public static CustomEdittextWithValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEdittextWithValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point; the addView below attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_edittext_with_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEdittextWithValidationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking it up, so whichever lookup returns null first is the one
    // reported, and nothing after it is searched.
    missingId: {
      id = R.id.cpbProg;
      CircleProgressComponent cpbProg = ViewBindings.findChildViewById(rootView, id);
      if (cpbProg == null) {
        break missingId;
      }

      id = R.id.etEditText;
      TextInputEditText etEditText = ViewBindings.findChildViewById(rootView, id);
      if (etEditText == null) {
        break missingId;
      }

      id = R.id.ivEditTextClear;
      ImageView ivEditTextClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextClear == null) {
        break missingId;
      }

      // This container is a descendant found by id, distinct from the root view that getRoot
      // returns.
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

      // The root cast assumes the layout's top view is a RelativeLayout; any other root type
      // throws ClassCastException.
      return new CustomEdittextWithValidationBinding((RelativeLayout) rootView, cpbProg, etEditText,
          ivEditTextClear, rlEditTextContainer, tbEllis, tilInput, tvValidationError);
    }
    // For example, with the first four views present and tbEllis missing, id equals R.id.tbEllis
    // here and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
