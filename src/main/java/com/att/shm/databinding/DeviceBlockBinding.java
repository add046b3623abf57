/*
 * Wraps the device_block layout, a LinearLayout root holding one required restrictions text view.
 * inflate builds the layout and passes it to bind, which finds that text view and returns the
 * holder, or throws a NullPointerException naming the id when the view is absent.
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DeviceBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the root by bind and non-null once construction succeeds, because bind throws
   * rather than pass null to the constructor.
   */
  @NonNull
  public final RegularTypefaceTextView tvDevicesRestrictions;

  private DeviceBlockBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTypefaceTextView tvDevicesRestrictions) {
    this.rootView = rootView;
    this.tvDevicesRestrictions = tvDevicesRestrictions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies only layout params; addView attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDevicesRestrictions;
      RegularTypefaceTextView tvDevicesRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesRestrictions == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise bind fails with
      // ClassCastException instead of the missing-view error.
      return new DeviceBlockBinding((LinearLayout) rootView, tvDevicesRestrictions);
    }
    // The integer id is turned into its "<package>:id/<name>" form so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
