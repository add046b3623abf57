/*
 * Inflates one layout resource, or wraps an existing view tree, and holds its RelativeLayout root
 * with two buttons, an image and a bold text view found by id. Each inflate call passes its root
 * to bind. bind checks the children in a fixed order and calls the private constructor only once
 * all of them are found. The first missing child ends binding with a NullPointerException that
 * carries its resource name.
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
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentInstallExtenderPlaceStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SecondaryButton btnAnother;

  @NonNull
  public final PrimaryButton btnDone;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final BoldTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderPlaceStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull SecondaryButton btnAnother, @NonNull PrimaryButton btnDone,
      @NonNull ImageView ivSelectedExtender, @NonNull BoldTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnAnother = btnAnother;
    this.btnDone = btnDone;
    this.ivSelectedExtender = ivSelectedExtender;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; false stops the inflater from
    // attaching, leaving that to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_install_extender_place_step_3, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, because addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep3Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in this order, so btnAnother is the first id that can be reported.
      id = R.id.btnAnother;
      SecondaryButton btnAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnAnother == null) {
        break missingId;
      }

      id = R.id.btnDone;
      PrimaryButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ivSelectedExtender;
      ImageView ivSelectedExtender = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedExtender == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      BoldTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // All four views are non-null at this point; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentInstallExtenderPlaceStep3Binding((RelativeLayout) rootView, btnAnother,
          btnDone, ivSelectedExtender, tvStepNumber);
    }
    // If btnAnother is present but btnDone is missing, id still holds btnDone's id, and the image
    // and text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
