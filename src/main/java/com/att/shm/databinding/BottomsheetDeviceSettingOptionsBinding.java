/*
 * Gives typed access to the device-setting-options bottom sheet, a RelativeLayout whose only
 * required child is a RecyclerView. inflate builds the tree without attaching it, adds it to the
 * parent if asked, and passes it to bind. bind finds the list by id or throws an exception that
 * names the missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

/** The ViewBinding class for bottomsheet_device_setting_options layout. */
public final class BottomsheetDeviceSettingOptionsBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final RecyclerView rvDeviceOptions;

  private BottomsheetDeviceSettingOptionsBinding(
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rvDeviceOptions) {
    this.rootView = rootView;
    this.rvDeviceOptions = rvDeviceOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeviceSettingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeviceSettingOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens below; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_device_setting_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeviceSettingOptionsBinding bind(@NonNull View rootView) {
    // A missing required child falls through to the exception.
    int id;
    missingId: {
      id = R.id.rvDeviceOptions;
      RecyclerView rvDeviceOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new BottomsheetDeviceSettingOptionsBinding((RelativeLayout) rootView, rvDeviceOptions);
    }
    // Only one lookup exists, so id can only be R.id.rvDeviceOptions here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
