/*
 * Wraps the device_location_list_row layout: a LinearLayout root holding one
 * CustomOptionsMenuItemComponent. inflate builds the row and passes it to bind, which finds that
 * component, reuses the root as topLayout and builds the holder. An absent component ends binding
 * with a NullPointerException that names its id.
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
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;

public final class DeviceLocationListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomOptionsMenuItemComponent deviceLocation;

  /**
   * Refers to the same object as getRoot(); bind assigns it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout topLayout;

  private DeviceLocationListRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomOptionsMenuItemComponent deviceLocation,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.deviceLocation = deviceLocation;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLocationListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLocationListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For rows added to a list, passing the parent with attachToParent false gives correct layout
    // params without adding the row twice.
    View root = inflater.inflate(R.layout.device_location_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLocationListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceLocation;
      CustomOptionsMenuItemComponent deviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocation == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, so this step cannot fail and does not change
      // id.
      LinearLayout topLayout = (LinearLayout) rootView;

      return new DeviceLocationListRowBinding((LinearLayout) rootView, deviceLocation, topLayout);
    }
    // The integer id becomes its "<package>:id/<name>" form, so the exception names the absent
    // component.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
