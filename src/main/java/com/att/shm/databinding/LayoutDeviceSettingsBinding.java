/*
 * Binds the layout_device_settings view tree, a linear-layout root with two utility buttons, so
 * callers get typed references without calling findViewById. Both inflate overloads end in bind,
 * which requires both buttons and throws naming whichever is missing first.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class LayoutDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UtilityButton btnDeviceSettingsPrioritize;

  @NonNull
  public final UtilityButton btnPauseFeature;

  private LayoutDeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull UtilityButton btnDeviceSettingsPrioritize,
      @NonNull UtilityButton btnPauseFeature) {
    this.rootView = rootView;
    this.btnDeviceSettingsPrioritize = btnDeviceSettingsPrioritize;
    this.btnPauseFeature = btnPauseFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's own root; it is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Prioritize is checked first, so when both buttons are absent the exception names
      // btnDeviceSettingsPrioritize.
      id = R.id.btnDeviceSettingsPrioritize;
      UtilityButton btnDeviceSettingsPrioritize = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceSettingsPrioritize == null) {
        break missingId;
      }

      id = R.id.btnPauseFeature;
      UtilityButton btnPauseFeature = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseFeature == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutDeviceSettingsBinding((LinearLayout) rootView, btnDeviceSettingsPrioritize,
          btnPauseFeature);
    }
    // id still holds the last ID assigned before the break, which is the ID of the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
