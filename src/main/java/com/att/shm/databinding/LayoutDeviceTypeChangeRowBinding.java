/*
 * Wraps the device-type change row layout in typed view references. inflate builds the tree from
 * R.layout.layout_device_type_change_row and passes its root to bind, which finds the icon, check
 * mark and name views by id. bind can also be called on a row inflated elsewhere. Every field is
 * final and set once in the private constructor, so a binding stays tied to one view tree.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutDeviceTypeChangeRowBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so a layout whose root is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  @NonNull
  public final ImageView ivSelectedCheckMark;

  @NonNull
  public final RegularTypefaceTextView tvDeviceTypeName;

  private LayoutDeviceTypeChangeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceTypeIcon, @NonNull ImageView ivSelectedCheckMark,
      @NonNull RegularTypefaceTextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.ivSelectedCheckMark = ivSelectedCheckMark;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceTypeChangeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceTypeChangeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params built from parent
    // without attaching it. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_device_type_change_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceTypeChangeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDeviceTypeIcon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectedCheckMark;
      ImageView ivSelectedCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedCheckMark == null) {
        break missingId;
      }

      id = R.id.tvDeviceTypeName;
      RegularTypefaceTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      return new LayoutDeviceTypeChangeRowBinding((RelativeLayout) rootView, ivDeviceTypeIcon,
          ivSelectedCheckMark, tvDeviceTypeName);
    }
    // id holds the first id whose lookup returned null, e.g. R.id.ivSelectedCheckMark if only the
    // check mark is absent, and getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
