/*
 * Binds the bottomsheet_address_change layout's two validated text inputs and its header to typed
 * fields, either by inflating the layout or from an existing root. bind looks up the three
 * children by id in order and throws, naming the first missing one's resource; the root must be a
 * RelativeLayout.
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

public final class BottomsheetAddressChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditTextWithValidation actvAddressChange;

  @NonNull
  public final CustomEditTextWithValidation etUnit;

  @NonNull
  public final TreyHeader trey;

  private BottomsheetAddressChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditTextWithValidation actvAddressChange,
      @NonNull CustomEditTextWithValidation etUnit, @NonNull TreyHeader trey) {
    this.rootView = rootView;
    this.actvAddressChange = actvAddressChange;
    this.etUnit = etUnit;
    this.trey = trey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddressChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent only when attachToParent is true. In that
   * case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static BottomsheetAddressChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_address_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddressChangeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it on the missing view.
    // For example, if etUnit is absent, actvAddressChange was already found, and the message names
    // etUnit.
    missingId: {
      id = R.id.actvAddressChange;
      CustomEditTextWithValidation actvAddressChange = ViewBindings.findChildViewById(rootView, id);
      if (actvAddressChange == null) {
        break missingId;
      }

      id = R.id.etUnit;
      CustomEditTextWithValidation etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      return new BottomsheetAddressChangeBinding((RelativeLayout) rootView, actvAddressChange,
          etUnit, trey);
    }
    // Converts the numeric id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
