/*
 * Wraps the QR-scan layout so callers get its two card images, its SurfaceView and its location
 * message as typed final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each required child by id in a fixed order and builds the holder only once all four
 * are found. The first absent child stops the search, and the thrown NullPointerException names
 * that id's resource. getRoot returns the RelativeLayout that bind was given.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class FragmentRgSelfInstallQrcodeScanOobeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  /**
   * Private, so an instance can only come from bind, after every field has been checked non-null.
   */
  private FragmentRgSelfInstallQrcodeScanOobeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardClose,
      @NonNull SurfaceView surfaceView, @NonNull RegularTypefaceTextView tvFiberJackLocationMessage) {
    this.rootView = rootView;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.surfaceView = surfaceView;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallQrcodeScanOobeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-supplied LayoutParams and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallQrcodeScanOobeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by addView below, so the view handed to
    // bind is the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_qrcode_scan_oobe, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallQrcodeScanOobeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on null and skips the return, so the code below
    // runs only with id holding the first absent view. For example, if surfaceView is missing, id
    // is R.id.surfaceView and the message ends with its package:id/surfaceView resource name.
    missingId: {
      id = R.id.ivCardBack;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw ClassCastException
      // even though every lookup succeeded.
      return new FragmentRgSelfInstallQrcodeScanOobeBinding((RelativeLayout) rootView, ivCardBack,
          ivCardClose, surfaceView, tvFiberJackLocationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
