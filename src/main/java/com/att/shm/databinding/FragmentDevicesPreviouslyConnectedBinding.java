/*
 * Binds the fragment_devices_previously_connected layout, whose root is a ScrollView holding one
 * required NonScrollListView. inflate passes the root to bind, which finds the list by ID and
 * builds the binding, or throws a NullPointerException naming the ID if the list is absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.NonScrollListView;

/**
 * Immutable holder: both fields are final and are set only by the private constructor that bind
 * calls.
 */
public final class FragmentDevicesPreviouslyConnectedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NonScrollListView nslvDevicesPreviouslyConnected;

  private FragmentDevicesPreviouslyConnectedBinding(@NonNull ScrollView rootView,
      @NonNull NonScrollListView nslvDevicesPreviouslyConnected) {
    this.rootView = rootView;
    this.nslvDevicesPreviouslyConnected = nslvDevicesPreviouslyConnected;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesPreviouslyConnectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesPreviouslyConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root manually, so bind receives the ScrollView itself rather than
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_devices_previously_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesPreviouslyConnectedBinding bind(@NonNull View rootView) {
    // Reports the ID of the required view if it is missing.
    int id;
    // A break here skips the return, leaving id set for the error message below.
    missingId: {
      id = R.id.nslvDevicesPreviouslyConnected;
      NonScrollListView nslvDevicesPreviouslyConnected = ViewBindings.findChildViewById(rootView, id);
      if (nslvDevicesPreviouslyConnected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, which can happen only
      // after the list was found.
      return new FragmentDevicesPreviouslyConnectedBinding((ScrollView) rootView,
          nslvDevicesPreviouslyConnected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
