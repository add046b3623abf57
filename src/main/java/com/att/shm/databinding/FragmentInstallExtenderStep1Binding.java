/*
 * Inflates one layout resource, or wraps an existing view tree, and exposes its RelativeLayout
 * root with a button, an image and a text view found by id. Both inflate overloads feed their root
 * to bind. bind constructs the object only after all three lookups succeed and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentInstallExtenderStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final RegularTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderStep1Binding(@NonNull RelativeLayout rootView,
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
  public static FragmentInstallExtenderStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false leaves attaching to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_install_extender_step_1, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderStep1Binding bind(@NonNull View rootView) {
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

      // Reached with all three views non-null; a root of another type throws ClassCastException on
      // this cast.
      return new FragmentInstallExtenderStep1Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, tvStepNumber);
    }
    // id still holds the failing lookup's id, e.g. ivSelectedExtender when only btnNext was found,
    // so tvStepNumber is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
