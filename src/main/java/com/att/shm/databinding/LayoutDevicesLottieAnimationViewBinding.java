/*
 * Wraps a layout whose only bound view is its root RelativeLayout. inflate builds it from
 * R.layout.layout_devices_lottie_animation_view, and bind stores the root without looking up any
 * children.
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

public final class LayoutDevicesLottieAnimationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutDevicesLottieAnimationViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevicesLottieAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicesLottieAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_devices_lottie_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicesLottieAnimationViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what rejects a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails here with ClassCastException.
    return new LayoutDevicesLottieAnimationViewBinding((RelativeLayout) rootView);
  }
}
