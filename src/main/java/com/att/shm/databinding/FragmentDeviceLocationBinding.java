/*
 * Binds the fragment_device_location layout, whose two required children are a divider sub-layout,
 * wrapped in its own CustomDividerLayoutBinding, and a NonScrollListView. inflate inflates the
 * layout and, if asked, attaches it before calling bind. bind looks up both ids in order and
 * either builds the binding or throws, naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.NonScrollListView;

public final class FragmentDeviceLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built in bind from the view with id divider, not the view itself.
   */
  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final NonScrollListView lvLocations;

  private FragmentDeviceLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDividerLayoutBinding divider, @NonNull NonScrollListView lvLocations) {
    this.rootView = rootView;
    this.divider = divider;
    this.lvLocations = lvLocations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapped before lvLocations is looked up, so any exception from
      // CustomDividerLayoutBinding.bind propagates first.
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.lvLocations;
      NonScrollListView lvLocations = ViewBindings.findChildViewById(rootView, id);
      if (lvLocations == null) {
        break missingId;
      }

      return new FragmentDeviceLocationBinding((RelativeLayout) rootView, binding_divider,
          lvLocations);
    }
    // id still holds whichever lookup failed; for example, it is R.id.lvLocations if the divider
    // was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
