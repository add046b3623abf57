/*
 * Holds typed references to the views of one device settings option row, so callers avoid repeated
 * ID lookups. The inflate overloads inflate the layout detached, optionally add it to the parent,
 * then pass the root to bind. bind looks up each required child by ID in a fixed order and wraps
 * the nested divider view in its own binding. If any child is absent, bind throws with the
 * resource name of the first missing ID instead of returning a partial binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutDeviceSettingsOptionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MediumTypefaceTextView tvDeviceSettingOption;

  @NonNull
  public final CustomDividerLayoutBinding vwAbove;

  private LayoutDeviceSettingsOptionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout iconLayout,
      @NonNull ImageView ivIcon, @NonNull MediumTypefaceTextView tvDeviceSettingOption,
      @NonNull CustomDividerLayoutBinding vwAbove) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.iconLayout = iconLayout;
    this.ivIcon = ivIcon;
    this.tvDeviceSettingOption = tvDeviceSettingOption;
    this.vwAbove = vwAbove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSettingsOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout parameters are not applied, so callers who need
    // them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSettingsOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means the returned view is the row root, not the
    // parent, so bind receives the row's own ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_device_settings_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSettingsOptionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the
    // failing ID; if ivIcon is absent, id is R.id.ivIcon and the message names that resource.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceSettingOption;
      MediumTypefaceTextView tvDeviceSettingOption = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingOption == null) {
        break missingId;
      }

      id = R.id.vwAbove;
      View vwAbove = ViewBindings.findChildViewById(rootView, id);
      if (vwAbove == null) {
        break missingId;
      }
      // The divider's children are resolved by CustomDividerLayoutBinding.bind, so a missing view
      // inside it fails there.
      CustomDividerLayoutBinding binding_vwAbove = CustomDividerLayoutBinding.bind(vwAbove);

      // The cast requires the passed root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutDeviceSettingsOptionRowBinding((ConstraintLayout) rootView, animationView,
          iconLayout, ivIcon, tvDeviceSettingOption, binding_vwAbove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
