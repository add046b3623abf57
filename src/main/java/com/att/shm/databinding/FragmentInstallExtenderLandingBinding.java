/*
 * Binds the install-extender landing layout, which has a RelativeLayout root, to typed fields: a
 * button, a progress bar, two images and a step label. inflate builds the layout and passes its
 * root to bind. bind looks up the five views in order and throws, naming the first missing ID, if
 * any of them is absent.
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
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentInstallExtenderLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView ivExtender4920;

  @NonNull
  public final ImageView ivExtender4921;

  @NonNull
  public final MediumTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull CustomProgressBar customProgressBar,
      @NonNull ImageView ivExtender4920, @NonNull ImageView ivExtender4921,
      @NonNull MediumTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.customProgressBar = customProgressBar;
    this.ivExtender4920 = ivExtender4920;
    this.ivExtender4921 = ivExtender4921;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent.
    // Attaching happens through addView instead, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_install_extender_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderLandingBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw. id keeps the last ID tried, so
    // it names the view that was missing.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.ivExtender4920;
      ImageView ivExtender4920 = ViewBindings.findChildViewById(rootView, id);
      if (ivExtender4920 == null) {
        break missingId;
      }

      id = R.id.ivExtender4921;
      ImageView ivExtender4921 = ViewBindings.findChildViewById(rootView, id);
      if (ivExtender4921 == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      MediumTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout; a child of the wrong class fails the same way at its own lookup.
      return new FragmentInstallExtenderLandingBinding((RelativeLayout) rootView, btnNext,
          customProgressBar, ivExtender4920, ivExtender4921, tvStepNumber);
    }
    // For example, if ivExtender4921 is absent, the message reads "Missing required view with ID:
    // <package>:id/ivExtender4921".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
