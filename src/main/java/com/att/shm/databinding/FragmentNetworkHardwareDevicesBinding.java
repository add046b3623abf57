/*
 * Binds the connected-devices layout, rooted at a LinearLayout, to typed fields: a nested divider
 * binding, the device list, and the empty-state container with its text. bind finds each child by
 * id in order and wraps the divider include in CustomDividerLayoutBinding. It throws with the
 * first missing id's name, and the inflate overloads only build the tree and hand its root to
 * bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentNetworkHardwareDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds a binding for the included divider layout, not a view, so its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final NonScrollListView lvNetworkConnectedDevices;

  @NonNull
  public final RelativeLayout rlNoDevices;

  @NonNull
  public final MediumTypefaceTextView tvNoDevices;

  private FragmentNetworkHardwareDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDividerLayoutBinding divider,
      @NonNull NonScrollListView lvNetworkConnectedDevices, @NonNull RelativeLayout rlNoDevices,
      @NonNull MediumTypefaceTextView tvNoDevices) {
    this.rootView = rootView;
    this.divider = divider;
    this.lvNetworkConnectedDevices = lvNetworkConnectedDevices;
    this.rlNoDevices = rlNoDevices;
    this.tvNoDevices = tvNoDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkHardwareDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkHardwareDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same inflate pattern applies: the parent supplies layout params only, and a null parent
    // with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_network_hardware_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkHardwareDevicesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // This is found as a plain View because only its root is needed to build the nested binding
      // on the next step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.lvNetworkConnectedDevices;
      NonScrollListView lvNetworkConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvNetworkConnectedDevices == null) {
        break missingId;
      }

      id = R.id.rlNoDevices;
      RelativeLayout rlNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDevices == null) {
        break missingId;
      }

      id = R.id.tvNoDevices;
      MediumTypefaceTextView tvNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevices == null) {
        break missingId;
      }

      // Unlike the other layouts here, no public field repeats the root. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentNetworkHardwareDevicesBinding((LinearLayout) rootView, binding_divider,
          lvNetworkConnectedDevices, rlNoDevices, tvNoDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
