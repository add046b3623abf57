/*
 * Binds the two text views of layout_hardware_details_steps, a BoldTypefaceTextView number and a
 * RegularTypefaceTextView description, under a LinearLayout root. inflate builds the tree and
 * hands it to bind, which looks both children up by ID and throws if either is absent.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutHardwareDetailsStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTypefaceTextView tvDescription;

  @NonNull
  public final BoldTypefaceTextView tvNumber;

  private LayoutHardwareDetailsStepsBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvDescription, @NonNull BoldTypefaceTextView tvNumber) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHardwareDetailsStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHardwareDetailsStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done afterwards by addView, so bind gets
    // the inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hardware_details_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHardwareDetailsStepsBinding bind(@NonNull View rootView) {
    int id;
    // tvDescription is checked before tvNumber, so if both are missing the error names
    // tvDescription; the id variable records the step being tried for the error path below.
    missingId: {
      id = R.id.tvDescription;
      RegularTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      BoldTypefaceTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutHardwareDetailsStepsBinding((LinearLayout) rootView, tvDescription, tvNumber);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
