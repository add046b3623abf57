/*
 * Inflates one layout resource, or wraps an existing view tree, and exposes its RelativeLayout
 * root with six children found by id: a button, two images and three text views. Each inflate
 * overload passes its root to bind. bind looks up the six children in a fixed order and calls the
 * private constructor only when every lookup returned a view. The first missing child ends binding
 * with a NullPointerException naming its resource, and a root that is not a RelativeLayout fails
 * the cast.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInstallExtenderStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final ImageView ivSelectedExtenderEthernet;

  @NonNull
  public final RegularTypefaceTextView tvStep3Desc;

  @NonNull
  public final BoldTypefaceTextView tvStep3Header;

  @NonNull
  public final RegularTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivSelectedExtender,
      @NonNull ImageView ivSelectedExtenderEthernet,
      @NonNull RegularTypefaceTextView tvStep3Desc,
      @NonNull BoldTypefaceTextView tvStep3Header,
      @NonNull RegularTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivSelectedExtender = ivSelectedExtender;
    this.ivSelectedExtenderEthernet = ivSelectedExtenderEthernet;
    this.tvStep3Desc = tvStep3Desc;
    this.tvStep3Header = tvStep3Header;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; false keeps the inflater from attaching, leaving that
    // to addView below.
    View root = inflater.inflate(R.layout.fragment_install_extender_step_3, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderStep3Binding bind(@NonNull View rootView) {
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

      // Checked right after ivSelectedExtender; if this image is absent, the three text views are
      // never looked up.
      id = R.id.ivSelectedExtenderEthernet;
      ImageView ivSelectedExtenderEthernet = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedExtenderEthernet == null) {
        break missingId;
      }

      id = R.id.tvStep3Desc;
      RegularTypefaceTextView tvStep3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Desc == null) {
        break missingId;
      }

      id = R.id.tvStep3Header;
      BoldTypefaceTextView tvStep3Header = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Header == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      RegularTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so the constructor receives six non-null
      // children in declaration order.
      return new FragmentInstallExtenderStep3Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, ivSelectedExtenderEthernet, tvStep3Desc, tvStep3Header, tvStepNumber);
    }
    // id is the first failed lookup: with btnNext, both images and tvStep3Desc present but
    // tvStep3Header missing, the message names tvStep3Header and tvStepNumber is left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
