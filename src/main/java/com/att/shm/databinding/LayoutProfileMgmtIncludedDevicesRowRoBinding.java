/*
 * Binds layout_profile_mgmt_included_devices_row_ro, a ConstraintLayout row with a barrier, a
 * guideline, a status icon and a device-name text. Compared with
 * LayoutProfileMgmtIncludedDevicesRowBinding, it has no check box and no tvAlreadyInUse field.
 * Inflation goes through bind, which requires four children and fails fast on the first one
 * missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutProfileMgmtIncludedDevicesRowRoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper rather than a visible widget, yet bind still requires it.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final ImageView ivDeviceStatusIcon;

  @NonNull
  public final MediumTypefaceTextView tvDeviceStatusDeviceName;

  private LayoutProfileMgmtIncludedDevicesRowRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull Guideline glEnd, @NonNull ImageView ivDeviceStatusIcon,
      @NonNull MediumTypefaceTextView tvDeviceStatusDeviceName) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.glEnd = glEnd;
    this.ivDeviceStatusIcon = ivDeviceStatusIcon;
    this.tvDeviceStatusDeviceName = tvDeviceStatusDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileMgmtIncludedDevicesRowRoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileMgmtIncludedDevicesRowRoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns this row and not the parent, so bind receives the correct
    // root. The addView that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_mgmt_included_devices_row_ro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileMgmtIncludedDevicesRowRoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order barrierEnd, glEnd, ivDeviceStatusIcon, tvDeviceStatusDeviceName. The
    // first null breaks out with id set to that view's ID.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIcon;
      ImageView ivDeviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceName;
      MediumTypefaceTextView tvDeviceStatusDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceName == null) {
        break missingId;
      }

      // Casting the root means bind rejects any root that is not a ConstraintLayout with
      // ClassCastException.
      return new LayoutProfileMgmtIncludedDevicesRowRoBinding((ConstraintLayout) rootView, barrierEnd,
          glEnd, ivDeviceStatusIcon, tvDeviceStatusDeviceName);
    }
    // Builds the error message from the resource name of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
