/*
 * Inflates one layout resource, or wraps an existing view tree, and keeps its RelativeLayout root
 * plus a button, an image and a text view located by id. Either inflate overload routes through
 * bind. bind builds the object once all three children are found, so no public field is ever null.
 * The first child that cannot be found triggers a NullPointerException with its resource name.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInstallExtenderStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final RegularTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivSelectedExtender,
      @NonNull RegularTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivSelectedExtender = ivSelectedExtender;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params; false means attachment happens
    // only through addView below.
    View root = inflater.inflate(R.layout.fragment_install_extender_step_2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderStep2Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivSelectedExtender;
      ImageView ivSelectedExtender = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedExtender == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      RegularTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // All three lookups returned views; a root that is not a RelativeLayout throws
      // ClassCastException on this cast.
      return new FragmentInstallExtenderStep2Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, tvStepNumber);
    }
    // If btnNext is missing, id still holds btnNext's id and neither later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
