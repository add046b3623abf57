/*
 * Holds typed references to the views of the app_devices layout, so callers reach them without
 * repeated lookups. Callers either inflate the layout, which hands the new root to bind, or call
 * bind on a root they already have. bind resolves each of the thirteen required children by id and
 * wraps the included network-error tile in its own binding. It returns an instance only when every
 * child is found; otherwise it throws, naming the resource of the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class AppDevicesBinding implements ViewBinding {
  /**
   * The layout root, typed as RelativeLayout because bind casts the view it receives; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Badge bdgSuspended;

  @NonNull
  public final SecondaryButton btRefresh;

  @NonNull
  public final CardView cvSuspend;

  /**
   * Holds the binding of the included tile rather than a view; it wraps the view found under the
   * ilNoCellDevices id.
   */
  @NonNull
  public final LayoutNetworkErrorTileBinding ilNoCellDevices;

  @NonNull
  public final ImageView ivEmptyOrFailure;

  @NonNull
  public final ImageView ivSus;

  @NonNull
  public final LinkButton lbPrevConnectedDevice;

  @NonNull
  public final RelativeLayout llNoConnectedDeviceContainer;

  @NonNull
  public final NonScrollListView lvSDevices;

  @NonNull
  public final RegularTypefaceTextView tvDevicesSuspended;

  @NonNull
  public final BoldTypefaceTextView tvEmptyOrFailureHeader;

  @NonNull
  public final RegularTypefaceTextView tvEmptyOrFailureSubHeader;

  @NonNull
  public final UtilityButton ubShare;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private AppDevicesBinding(@NonNull RelativeLayout rootView, @NonNull Badge bdgSuspended,
      @NonNull SecondaryButton btRefresh, @NonNull CardView cvSuspend,
      @NonNull LayoutNetworkErrorTileBinding ilNoCellDevices, @NonNull ImageView ivEmptyOrFailure,
      @NonNull ImageView ivSus, @NonNull LinkButton lbPrevConnectedDevice,
      @NonNull RelativeLayout llNoConnectedDeviceContainer, @NonNull NonScrollListView lvSDevices,
      @NonNull RegularTypefaceTextView tvDevicesSuspended,
      @NonNull BoldTypefaceTextView tvEmptyOrFailureHeader,
      @NonNull RegularTypefaceTextView tvEmptyOrFailureSubHeader, @NonNull UtilityButton ubShare) {
    this.rootView = rootView;
    this.bdgSuspended = bdgSuspended;
    this.btRefresh = btRefresh;
    this.cvSuspend = cvSuspend;
    this.ilNoCellDevices = ilNoCellDevices;
    this.ivEmptyOrFailure = ivEmptyOrFailure;
    this.ivSus = ivSus;
    this.lbPrevConnectedDevice = lbPrevConnectedDevice;
    this.llNoConnectedDeviceContainer = llNoConnectedDeviceContainer;
    this.lvSDevices = lvSDevices;
    this.tvDevicesSuspended = tvDevicesSuspended;
    this.tvEmptyOrFailureHeader = tvEmptyOrFailureHeader;
    this.tvEmptyOrFailureSubHeader = tvEmptyOrFailureSubHeader;
    this.ubShare = ubShare;
  }

  /**
   * Returns the same view that was passed to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AppDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added afterwards, so the parent
   * still supplies layout params and the call returns the layout root rather than the parent. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AppDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so a break out of the missingId block leaves id on
   * the first absent view in this order. For example, if bdgSuspended is found but btRefresh is
   * not, the exception names the btRefresh resource. rootView must be a RelativeLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static AppDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bdgSuspended;
      Badge bdgSuspended = ViewBindings.findChildViewById(rootView, id);
      if (bdgSuspended == null) {
        break missingId;
      }

      id = R.id.btRefresh;
      SecondaryButton btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.cvSuspend;
      CardView cvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (cvSuspend == null) {
        break missingId;
      }

      id = R.id.ilNoCellDevices;
      View ilNoCellDevices = ViewBindings.findChildViewById(rootView, id);
      if (ilNoCellDevices == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by
      // LayoutNetworkErrorTileBinding.bind; the wrapper, not the view, goes to the constructor.
      LayoutNetworkErrorTileBinding binding_ilNoCellDevices = LayoutNetworkErrorTileBinding.bind(ilNoCellDevices);

      id = R.id.ivEmptyOrFailure;
      ImageView ivEmptyOrFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyOrFailure == null) {
        break missingId;
      }

      id = R.id.ivSus;
      ImageView ivSus = ViewBindings.findChildViewById(rootView, id);
      if (ivSus == null) {
        break missingId;
      }

      id = R.id.lbPrevConnectedDevice;
      LinkButton lbPrevConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (lbPrevConnectedDevice == null) {
        break missingId;
      }

      id = R.id.llNoConnectedDeviceContainer;
      RelativeLayout llNoConnectedDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNoConnectedDeviceContainer == null) {
        break missingId;
      }

      id = R.id.lvSDevices;
      NonScrollListView lvSDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvSDevices == null) {
        break missingId;
      }

      id = R.id.tvDevicesSuspended;
      RegularTypefaceTextView tvDevicesSuspended = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesSuspended == null) {
        break missingId;
      }

      id = R.id.tvEmptyOrFailureHeader;
      BoldTypefaceTextView tvEmptyOrFailureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrFailureHeader == null) {
        break missingId;
      }

      id = R.id.tvEmptyOrFailureSubHeader;
      RegularTypefaceTextView tvEmptyOrFailureSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOrFailureSubHeader == null) {
        break missingId;
      }

      id = R.id.ubShare;
      UtilityButton ubShare = ViewBindings.findChildViewById(rootView, id);
      if (ubShare == null) {
        break missingId;
      }

      return new AppDevicesBinding((RelativeLayout) rootView, bdgSuspended, btRefresh, cvSuspend,
          binding_ilNoCellDevices, ivEmptyOrFailure, ivSus, lbPrevConnectedDevice,
          llNoConnectedDeviceContainer, lvSDevices, tvDevicesSuspended, tvEmptyOrFailureHeader,
          tvEmptyOrFailureSubHeader, ubShare);
    }
    // Reached only through a break, so id is the id of the failed lookup; getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
