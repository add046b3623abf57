/*
 * Inflates one layout resource, or wraps a view tree that already exists, and exposes its root
 * plus four child views found by id as final fields. Both inflate overloads end in bind. bind
 * looks up every required child before it calls the private constructor, so a returned object
 * never holds a null view. A missing child stops binding with a NullPointerException naming the
 * absent resource, and a root that is not a RelativeLayout fails the cast in bind.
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

public final class FragmentInstallExtenderPlaceStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final RegularTypefaceTextView tvPlacementHelp;

  @NonNull
  public final RegularTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderPlaceStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivSelectedExtender,
      @NonNull RegularTypefaceTextView tvPlacementHelp,
      @NonNull RegularTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivSelectedExtender = ivSelectedExtender;
    this.tvPlacementHelp = tvPlacementHelp;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while false keeps the
    // inflater from attaching the root; attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_install_extender_place_step_2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep2Binding bind(@NonNull View rootView) {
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

      id = R.id.tvPlacementHelp;
      RegularTypefaceTextView tvPlacementHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacementHelp == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      RegularTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; a root of any other view type throws
      // ClassCastException here.
      return new FragmentInstallExtenderPlaceStep2Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, tvPlacementHelp, tvStepNumber);
    }
    // id still holds the first id whose lookup failed: if btnNext and ivSelectedExtender are found
    // but tvPlacementHelp is not, the message names tvPlacementHelp and tvStepNumber is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
