/*
 * Binds layout_profile_mgmt_included_devices_row, a ConstraintLayout row with six required
 * children. Two of them are constraint helpers (a Barrier and a Guideline), and the rest are a
 * check box, a status icon and two text views. Both inflate overloads route through bind. bind
 * resolves the six children in a fixed order and rejects the tree at the first one it cannot find.
 * It returns an immutable binding whose public fields let callers set the check box, icon and
 * texts without searching again.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutProfileMgmtIncludedDevicesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are View subclasses, so they are found by ID like the visible children.
   * If either is absent, the bind fails just as it would for a missing text view.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final CheckBox cbDeviceSelector;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final ImageView ivDeviceStatusIcon;

  @NonNull
  public final RegularTypefaceTextView tvAlreadyInUse;

  @NonNull
  public final MediumTypefaceTextView tvDeviceStatusDeviceName;

  private LayoutProfileMgmtIncludedDevicesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull CheckBox cbDeviceSelector, @NonNull Guideline glEnd,
      @NonNull ImageView ivDeviceStatusIcon, @NonNull RegularTypefaceTextView tvAlreadyInUse,
      @NonNull MediumTypefaceTextView tvDeviceStatusDeviceName) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.cbDeviceSelector = cbDeviceSelector;
    this.glEnd = glEnd;
    this.ivDeviceStatusIcon = ivDeviceStatusIcon;
    this.tvAlreadyInUse = tvAlreadyInUse;
    this.tvDeviceStatusDeviceName = tvDeviceStatusDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileMgmtIncludedDevicesRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileMgmtIncludedDevicesRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the row root for bind. attachToParent true then
    // depends on parent being non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_profile_mgmt_included_devices_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileMgmtIncludedDevicesRowBinding bind(@NonNull View rootView) {
    int id;
    // Order of the checks: barrierEnd, cbDeviceSelector, glEnd, ivDeviceStatusIcon,
    // tvAlreadyInUse, tvDeviceStatusDeviceName. If both the check box and the status icon were
    // absent, only cbDeviceSelector would be reported, because it is checked first.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cbDeviceSelector;
      CheckBox cbDeviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (cbDeviceSelector == null) {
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

      id = R.id.tvAlreadyInUse;
      RegularTypefaceTextView tvAlreadyInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyInUse == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceName;
      MediumTypefaceTextView tvDeviceStatusDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceName == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutProfileMgmtIncludedDevicesRowBinding((ConstraintLayout) rootView,
          barrierEnd, cbDeviceSelector, glEnd, ivDeviceStatusIcon, tvAlreadyInUse,
          tvDeviceStatusDeviceName);
    }
    // id still holds the ID whose lookup broke out of the block, and its resource name becomes the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
