/*
 * Binds the device-blocked overlay layout, whose ConstraintLayout root carries an unblock link
 * button, a block icon, and heading and message text. inflate produces the tree and passes it to
 * bind. bind finds four children by ID, reuses the root itself as llDeviceBlockedOverlay, and
 * returns a holder whose fields stay fixed for its lifetime. Any absent child stops binding with a
 * NullPointerException that names it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutDeviceBlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkButton btnBlockedBannerUnblockDevice;

  @NonNull
  public final ImageView ivBlock;

  /**
   * This is the same object as the root view, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout llDeviceBlockedOverlay;

  @NonNull
  public final MediumTypefaceTextView tvBlockHeading;

  @NonNull
  public final RegularTypefaceTextView tvBlockMessage;

  private LayoutDeviceBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkButton btnBlockedBannerUnblockDevice, @NonNull ImageView ivBlock,
      @NonNull ConstraintLayout llDeviceBlockedOverlay,
      @NonNull MediumTypefaceTextView tvBlockHeading,
      @NonNull RegularTypefaceTextView tvBlockMessage) {
    this.rootView = rootView;
    this.btnBlockedBannerUnblockDevice = btnBlockedBannerUnblockDevice;
    this.ivBlock = ivBlock;
    this.llDeviceBlockedOverlay = llDeviceBlockedOverlay;
    this.tvBlockHeading = tvBlockHeading;
    this.tvBlockMessage = tvBlockMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and the view is added by hand below when requested. A true
    // attachToParent with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.layout_device_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBlockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first failure wins. For example, with the button and
      // icon present but tvBlockHeading absent, the error names tvBlockHeading and tvBlockMessage
      // is never searched.
      id = R.id.btnBlockedBannerUnblockDevice;
      LinkButton btnBlockedBannerUnblockDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockedBannerUnblockDevice == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, before the remaining two children are checked.
      ConstraintLayout llDeviceBlockedOverlay = (ConstraintLayout) rootView;

      id = R.id.tvBlockHeading;
      MediumTypefaceTextView tvBlockHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockHeading == null) {
        break missingId;
      }

      id = R.id.tvBlockMessage;
      RegularTypefaceTextView tvBlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockMessage == null) {
        break missingId;
      }

      return new LayoutDeviceBlockedBinding((ConstraintLayout) rootView,
          btnBlockedBannerUnblockDevice, ivBlock, llDeviceBlockedOverlay, tvBlockHeading,
          tvBlockMessage);
    }
    // Resolving the name needs the root's Resources. The exception type is NullPointerException
    // even though the cause is a layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
