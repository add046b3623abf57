/*
 * Binds layout_hardware_lottie_animation_view, which exposes no child views: the binding carries
 * only its RelativeLayout root. Callers reach anything inside through getRoot.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.att.shm.R;

public final class LayoutHardwareLottieAnimationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutHardwareLottieAnimationViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHardwareLottieAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHardwareLottieAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attaching, when asked for, needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_hardware_lottie_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHardwareLottieAnimationViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard; casting null would succeed and
    // leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new LayoutHardwareLottieAnimationViewBinding((RelativeLayout) rootView);
  }
}
