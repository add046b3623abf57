/*
 * Binds the views of the guest-mode QR scan layout to typed final fields so that callers do not
 * repeat id lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each required child once and passes them all to the private constructor. getRoot
 * returns that root for the host to display. If a required child is missing, bind throws before
 * any instance exists, so every instance has all of its fields set.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentGuestModeQrcodeScanStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final LottieAnimationView lavQr;

  @NonNull
  public final RelativeLayout rlCameraView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RegularTypefaceTextView tvBarCode;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvManualSerialEntry;

  private FragmentGuestModeQrcodeScanStepBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customProgressBar, @NonNull RelativeLayout designBottomSheet,
      @NonNull LottieAnimationView lavQr, @NonNull RelativeLayout rlCameraView,
      @NonNull SurfaceView surfaceView, @NonNull RegularTypefaceTextView tvBarCode,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvManualSerialEntry) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.designBottomSheet = designBottomSheet;
    this.lavQr = lavQr;
    this.rlCameraView = rlCameraView;
    this.surfaceView = surfaceView;
    this.tvBarCode = tvBarCode;
    this.tvHeader = tvHeader;
    this.tvManualSerialEntry = tvManualSerialEntry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeQrcodeScanStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeQrcodeScanStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so the
    // result is the inflated root rather than the parent. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_guest_mode_qrcode_scan_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestModeQrcodeScanStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and carries the last assigned id to
    // the error path below. The seven lookups run in field order, so the first missing view is the
    // one reported: if customProgressBar exists but lavQr does not, the message names lavQr.
    missingId: {
      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      id = R.id.lavQr;
      LottieAnimationView lavQr = ViewBindings.findChildViewById(rootView, id);
      if (lavQr == null) {
        break missingId;
      }

      id = R.id.rlCameraView;
      RelativeLayout rlCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvBarCode;
      RegularTypefaceTextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvManualSerialEntry;
      MediumTypefaceTextView tvManualSerialEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvManualSerialEntry == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new FragmentGuestModeQrcodeScanStepBinding((RelativeLayout) rootView, customProgressBar,
          designBottomSheet, lavQr, rlCameraView, surfaceView, tvBarCode, tvHeader,
          tvManualSerialEntry);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
