/*
 * Binds layout_combine_ssid_devices_row, a RelativeLayout row holding a Badge, an icon inside a
 * FrameLayout, and a name text view. inflate builds the row, and bind resolves those four children
 * by id in a fixed order. The result is a plain holder of references. If any child is missing,
 * bind throws instead of returning.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutCombineSsidDevicesRowBinding implements ViewBinding {
/**
 * The row root passed to bind, exposed by getRoot. All four public fields are found beneath it.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final Badge badgeCurrentDevice;

@NonNull
public final FrameLayout flIconContainer;

@NonNull
public final ImageView ivDeviceTypeIcon;

@NonNull
public final MediumTypefaceTextView tvDeviceTypeName;

/**
 * Reachable only from bind, so every view reference it receives has already been checked for null.
 */
private LayoutCombineSsidDevicesRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Badge badgeCurrentDevice, @NonNull FrameLayout flIconContainer,
      @NonNull ImageView ivDeviceTypeIcon, @NonNull MediumTypefaceTextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.badgeCurrentDevice = badgeCurrentDevice;
    this.flIconContainer = flIconContainer;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCombineSsidDevicesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCombineSsidDevicesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the row root itself is returned. When attachToParent is true
    // it is added to parent by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_combine_ssid_devices_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCombineSsidDevicesRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    // id is updated before each search, so a break leaves it on the view that failed. With
    // flIconContainer and tvDeviceTypeName both absent, the error names flIconContainer.
    missingId: {
      id = R.id.badgeCurrentDevice;
      Badge badgeCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (badgeCurrentDevice == null) {
        break missingId;
      }

      id = R.id.flIconContainer;
      FrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.ivDeviceTypeIcon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceTypeName;
      MediumTypefaceTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new LayoutCombineSsidDevicesRowBinding((RelativeLayout) rootView, badgeCurrentDevice,
          flIconContainer, ivDeviceTypeIcon, tvDeviceTypeName);
    }
    // Converts the numeric id into a name like package:id/badgeCurrentDevice, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
