/*
 * Wraps the views of the profile_devices layout in one object, so callers reach them through typed
 * fields instead of repeated id lookups. Both inflate methods build the view tree and then hand
 * its root to bind. Callers that already hold an inflated root call bind directly. bind looks up
 * each required child, builds the nested binding for the included cellular section, and only then
 * calls the private constructor. A binding therefore exists only when every lookup has succeeded,
 * so every public field is non-null for the object's lifetime.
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
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

/**
 * Holds the root RelativeLayout plus twelve public references that are fixed at construction,
 * eleven of them views and one a nested binding.
 */
public final class ProfileDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Badge bdgSuspended;

  @NonNull
  public final CardView cvSuspend;

  @NonNull
  public final ImageView ivEmptyOrFailure;

  @NonNull
  public final ImageView ivSus;

  @NonNull
  public final RelativeLayout llNoConnectedDeviceContainer;

  @NonNull
  public final NonScrollListView lvSDevices;

  @NonNull
  public final RegularTypefaceTextView tvDevicesNotShown;

  @NonNull
  public final RegularTypefaceTextView tvDevicesSuspended;

  @NonNull
  public final BoldTypefaceTextView tvEmptyOrFailureHeader;

  @NonNull
  public final RegularTypefaceTextView tvEmptyOrFailureSubHeader;

  @NonNull
  public final UtilityButton ubShare;

  /**
   * This is a binding for an included layout, not a view, so the views inside that section are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutNewCellularBinding vNewCellular;

  /**
   * Private, so instances come only from bind, after all of its lookups have passed.
   */
  private ProfileDevicesBinding(@NonNull RelativeLayout rootView, @NonNull Badge bdgSuspended,
      @NonNull CardView cvSuspend, @NonNull ImageView ivEmptyOrFailure, @NonNull ImageView ivSus,
      @NonNull RelativeLayout llNoConnectedDeviceContainer, @NonNull NonScrollListView lvSDevices,
      @NonNull RegularTypefaceTextView tvDevicesNotShown,
      @NonNull RegularTypefaceTextView tvDevicesSuspended,
      @NonNull BoldTypefaceTextView tvEmptyOrFailureHeader,
      @NonNull RegularTypefaceTextView tvEmptyOrFailureSubHeader, @NonNull UtilityButton ubShare,
      @NonNull LayoutNewCellularBinding vNewCellular) {
    this.rootView = rootView;
    this.bdgSuspended = bdgSuspended;
    this.cvSuspend = cvSuspend;
    this.ivEmptyOrFailure = ivEmptyOrFailure;
    this.ivSus = ivSus;
    this.llNoConnectedDeviceContainer = llNoConnectedDeviceContainer;
    this.lvSDevices = lvSDevices;
    this.tvDevicesNotShown = tvDevicesNotShown;
    this.tvDevicesSuspended = tvDevicesSuspended;
    this.tvEmptyOrFailureHeader = tvEmptyOrFailureHeader;
    this.tvEmptyOrFailureSubHeader = tvEmptyOrFailureSubHeader;
    this.ubShare = ubShare;
    this.vNewCellular = vNewCellular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that match it.
    // Attaching is done separately below, so the same bind call runs whether or not the view is
    // attached.
    View root = inflater.inflate(R.layout.profile_devices, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the id that failed.
    // For example, if ivSus is absent, four assignments run, the fourth lookup returns null, and
    // the error names ivSus. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.bdgSuspended;
      Badge bdgSuspended = ViewBindings.findChildViewById(rootView, id);
      if (bdgSuspended == null) {
        break missingId;
      }

      id = R.id.cvSuspend;
      CardView cvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (cvSuspend == null) {
        break missingId;
      }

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

      id = R.id.tvDevicesNotShown;
      RegularTypefaceTextView tvDevicesNotShown = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesNotShown == null) {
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

      id = R.id.vNewCellular;
      View vNewCellular = ViewBindings.findChildViewById(rootView, id);
      if (vNewCellular == null) {
        break missingId;
      }
      // The included section is found as a plain View and wrapped by its own bind. Any checks on
      // views inside that section happen in that call, not here.
      LayoutNewCellularBinding binding_vNewCellular = LayoutNewCellularBinding.bind(vNewCellular);

      // The cast runs only after every lookup has passed, and it throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ProfileDevicesBinding((RelativeLayout) rootView, bdgSuspended, cvSuspend,
          ivEmptyOrFailure, ivSus, llNoConnectedDeviceContainer, lvSDevices, tvDevicesNotShown,
          tvDevicesSuspended, tvEmptyOrFailureHeader, tvEmptyOrFailureSubHeader, ubShare,
          binding_vNewCellular);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
