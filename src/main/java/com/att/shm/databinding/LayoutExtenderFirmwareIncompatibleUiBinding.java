/*
 * Binds the firmware-incompatible layout, whose RelativeLayout root holds one required close icon,
 * and exposes both as fields. inflate delegates to bind, which either finds the icon and builds
 * the instance or throws a NullPointerException naming the missing id.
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

public final class LayoutExtenderFirmwareIncompatibleUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFWIncompatibleUICloseIcon;

  private LayoutExtenderFirmwareIncompatibleUiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFWIncompatibleUICloseIcon) {
    this.rootView = rootView;
    this.ivFWIncompatibleUICloseIcon = ivFWIncompatibleUICloseIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtenderFirmwareIncompatibleUiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtenderFirmwareIncompatibleUiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout's own root. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_extender_firmware_incompatible_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtenderFirmwareIncompatibleUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With a single lookup the block has one exit path: the break leaves id set to the close
    // icon's id for the message below.
    missingId: {
      id = R.id.ivFWIncompatibleUICloseIcon;
      ImageView ivFWIncompatibleUICloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFWIncompatibleUICloseIcon == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a RelativeLayout.
      return new LayoutExtenderFirmwareIncompatibleUiBinding((RelativeLayout) rootView,
          ivFWIncompatibleUICloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
