/*
 * Inflates one layout resource, or wraps an existing view tree, and keeps its RelativeLayout root
 * and four children found by id: a button, an image and two text views of different typography
 * classes. Each inflate overload hands the new root to bind. bind performs every lookup before
 * calling the private constructor, so the public fields are all non-null once an object exists. A
 * child that cannot be found ends binding with a NullPointerException carrying that child's
 * resource name.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInstallExtenderStep0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final RegularTypefaceTextView tvDescriptionStep0;

  @NonNull
  public final MediumTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderStep0Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivSelectedExtender,
      @NonNull RegularTypefaceTextView tvDescriptionStep0,
      @NonNull MediumTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivSelectedExtender = ivSelectedExtender;
    this.tvDescriptionStep0 = tvDescriptionStep0;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderStep0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderStep0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; false keeps the inflater from attaching, so
    // attaching happens solely through addView below.
    View root = inflater.inflate(R.layout.fragment_install_extender_step_0, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails, since addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderStep0Binding bind(@NonNull View rootView) {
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

      id = R.id.tvDescriptionStep0;
      RegularTypefaceTextView tvDescriptionStep0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionStep0 == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      // tvStepNumber is a MediumTypefaceTextView in this layout, so the lookup result is typed to
      // match.
      MediumTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // All four views were found; a root that is not a RelativeLayout throws ClassCastException
      // on this cast.
      return new FragmentInstallExtenderStep0Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, tvDescriptionStep0, tvStepNumber);
    }
    // id is the first failed lookup: when tvDescriptionStep0 is missing, the message names it and
    // tvStepNumber is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
