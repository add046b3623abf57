/*
 * Wraps the previously connected device row in typed references to its status icons, status
 * layout, name and description texts and recently-joined label. inflate builds the tree from
 * R.layout.layout_devices_previously_connected_row and passes its root to bind. bind resolves
 * seven children by id in declaration order, stopping at the first that is absent and reporting
 * its resource name. bind can also wrap a row inflated elsewhere. Every field is final and set
 * once in the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutDevicesPreviouslyConnectedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceStatusArrow;

  @NonNull
  public final ImageView ivDeviceStatusIcon;

  @NonNull
  public final LinearLayout llStatusLayout;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatusDescription;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatusDeviceName;

  /**
   * Declared as ImageView, and bind assigns the view with this id to that type. A view of another
   * class under the id therefore fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageView tvDeviceStatusDeviceStatus;

  @NonNull
  public final MediumTypefaceTextView tvRecentlyJoined;

  private LayoutDevicesPreviouslyConnectedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceStatusArrow, @NonNull ImageView ivDeviceStatusIcon,
      @NonNull LinearLayout llStatusLayout,
      @NonNull RegularTypefaceTextView tvDeviceStatusDescription,
      @NonNull RegularTypefaceTextView tvDeviceStatusDeviceName,
      @NonNull ImageView tvDeviceStatusDeviceStatus,
      @NonNull MediumTypefaceTextView tvRecentlyJoined) {
    this.rootView = rootView;
    this.ivDeviceStatusArrow = ivDeviceStatusArrow;
    this.ivDeviceStatusIcon = ivDeviceStatusIcon;
    this.llStatusLayout = llStatusLayout;
    this.tvDeviceStatusDescription = tvDeviceStatusDescription;
    this.tvDeviceStatusDeviceName = tvDeviceStatusDeviceName;
    this.tvDeviceStatusDeviceStatus = tvDeviceStatusDeviceStatus;
    this.tvRecentlyJoined = tvRecentlyJoined;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevicesPreviouslyConnectedRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicesPreviouslyConnectedRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. The row is
    // attached, if at all, by the next step.
    View root = inflater.inflate(R.layout.layout_devices_previously_connected_row, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicesPreviouslyConnectedRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDeviceStatusArrow;
      // findChildViewById returns null when no view below rootView has the id. That ends the block
      // and leaves id set to this lookup's id.
      ImageView ivDeviceStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusArrow == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIcon;
      ImageView ivDeviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.llStatusLayout;
      LinearLayout llStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStatusLayout == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDescription;
      RegularTypefaceTextView tvDeviceStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceName;
      RegularTypefaceTextView tvDeviceStatusDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatusDeviceStatus;
      ImageView tvDeviceStatusDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatusDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvRecentlyJoined;
      MediumTypefaceTextView tvRecentlyJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyJoined == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all seven children were found, so a root of
      // another type fails with ClassCastException.
      return new LayoutDevicesPreviouslyConnectedRowBinding((RelativeLayout) rootView,
          ivDeviceStatusArrow, ivDeviceStatusIcon, llStatusLayout, tvDeviceStatusDescription,
          tvDeviceStatusDeviceName, tvDeviceStatusDeviceStatus, tvRecentlyJoined);
    }
    // If tvDeviceStatusDescription and tvRecentlyJoined were both absent, id would be
    // R.id.tvDeviceStatusDescription, the earlier lookup, and its package:type/name form goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
