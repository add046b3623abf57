/*
 * Gives typed access to the network_hardware_devices_list_row layout. Its RelativeLayout root
 * holds a device icon, a status-icon frame, a signal-strength image, two linear containers, and
 * text views for the device name and a status indicator. Both inflate overloads inflate without
 * attaching and pass the tree to bind. bind looks up all seven children in field order and
 * constructs only when every one is found; otherwise it throws NullPointerException naming the
 * first absent child.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class NetworkHardwareDevicesListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  /**
   * Held as a FrameLayout. The lookup in bind assigns the found view to this type, so a view of
   * another type under this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout ivDeviceStatusIconContainer;

  @NonNull
  public final ImageView ivSignalStrength;

  @NonNull
  public final LinearLayout llDeviceContainer;

  @NonNull
  public final LinearLayout llSignalIndicator;

  @NonNull
  public final RegularTypefaceTextView tvDeviceName;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatusIndicator;

  private NetworkHardwareDevicesListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull FrameLayout ivDeviceStatusIconContainer,
      @NonNull ImageView ivSignalStrength, @NonNull LinearLayout llDeviceContainer,
      @NonNull LinearLayout llSignalIndicator, @NonNull RegularTypefaceTextView tvDeviceName,
      @NonNull RegularTypefaceTextView tvDeviceStatusIndicator) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceStatusIconContainer = ivDeviceStatusIconContainer;
    this.ivSignalStrength = ivSignalStrength;
    this.llDeviceContainer = llDeviceContainer;
    this.llSignalIndicator = llSignalIndicator;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatusIndicator = tvDeviceStatusIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkHardwareDevicesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkHardwareDevicesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.network_hardware_devices_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkHardwareDevicesListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. With both ivSignalStrength and tvDeviceName absent, the break
    // happens at ivSignalStrength, and that is the only id reported.
    missingId: {
      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIconContainer;
      FrameLayout ivDeviceStatusIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIconContainer == null) {
        break missingId;
      }

      id = R.id.ivSignalStrength;
      ImageView ivSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStrength == null) {
        break missingId;
      }

      id = R.id.llDeviceContainer;
      LinearLayout llDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceContainer == null) {
        break missingId;
      }

      id = R.id.llSignalIndicator;
      LinearLayout llSignalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llSignalIndicator == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      RegularTypefaceTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusIndicator;
      // Each lookup searches the root's descendants, not the root itself, and returns null when no
      // view has the id.
      RegularTypefaceTextView tvDeviceStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusIndicator == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new NetworkHardwareDevicesListRowBinding((RelativeLayout) rootView, ivDeviceIcon,
          ivDeviceStatusIconContainer, ivSignalStrength, llDeviceContainer, llSignalIndicator,
          tvDeviceName, tvDeviceStatusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
