/*
 * Wraps the device VPN panel layout in typed references to its header, progress indicator, toggle
 * and text views. inflate builds the tree from R.layout.layout_device_vpn and hands the root to
 * bind. bind resolves seven children by id in a fixed order and stops at the first that is absent.
 * The root RelativeLayout is held twice, as rootView and as rlSpeedTestInfoContainer, so both
 * fields refer to one view. The private constructor only stores what bind resolved.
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
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutDeviceVpnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout llInternetSecurity;

  @NonNull
  public final CircleProgressComponent pbProgress;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout rlSpeedTestInfoContainer;

  @NonNull
  public final ToggleComponent swEnableVPN;

  @NonNull
  public final BoldTypefaceTextView tvVPNConnectionHeader;

  @NonNull
  public final BoldTypefaceTextView tvVPNHeader;

  @NonNull
  public final RegularTypefaceTextView tvVPNMessage;

  private LayoutDeviceVpnBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout llInternetSecurity,
      @NonNull CircleProgressComponent pbProgress,
      @NonNull RelativeLayout rlSpeedTestInfoContainer, @NonNull ToggleComponent swEnableVPN,
      @NonNull BoldTypefaceTextView tvVPNConnectionHeader,
      @NonNull BoldTypefaceTextView tvVPNHeader, @NonNull RegularTypefaceTextView tvVPNMessage) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.llInternetSecurity = llInternetSecurity;
    this.pbProgress = pbProgress;
    this.rlSpeedTestInfoContainer = rlSpeedTestInfoContainer;
    this.swEnableVPN = swEnableVPN;
    this.tvVPNConnectionHeader = tvVPNConnectionHeader;
    this.tvVPNHeader = tvVPNHeader;
    this.tvVPNMessage = tvVPNMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build the root's layout params. Attaching is done by
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llHeader;
      // findChildViewById searches below rootView and yields null when no descendant has this id.
      // The result is cast to the variable's type, so a view of another class fails with
      // ClassCastException.
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llInternetSecurity;
      RelativeLayout llInternetSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llInternetSecurity == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      CircleProgressComponent pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // This container needs no lookup and cannot be missing, so no id is set for it before the
      // next check.
      RelativeLayout rlSpeedTestInfoContainer = (RelativeLayout) rootView;

      id = R.id.swEnableVPN;
      ToggleComponent swEnableVPN = ViewBindings.findChildViewById(rootView, id);
      if (swEnableVPN == null) {
        break missingId;
      }

      id = R.id.tvVPNConnectionHeader;
      BoldTypefaceTextView tvVPNConnectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNConnectionHeader == null) {
        break missingId;
      }

      id = R.id.tvVPNHeader;
      BoldTypefaceTextView tvVPNHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNHeader == null) {
        break missingId;
      }

      id = R.id.tvVPNMessage;
      RegularTypefaceTextView tvVPNMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNMessage == null) {
        break missingId;
      }

      return new LayoutDeviceVpnBinding((RelativeLayout) rootView, llHeader, llInternetSecurity,
          pbProgress, rlSpeedTestInfoContainer, swEnableVPN, tvVPNConnectionHeader, tvVPNHeader,
          tvVPNMessage);
    }
    // Only the first absent view is reported. For example, with both VPN headers gone the message
    // names tvVPNConnectionHeader, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
