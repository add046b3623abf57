/*
 * Inflates one layout resource, or wraps an existing tree, whose root is a ScrollView, and exposes
 * a SurfaceView and a text view found by id. Both inflate overloads go through bind. bind builds
 * the object only when both children exist and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInstallExtenderQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RegularTypefaceTextView tvSkipAutoConnect;

  private FragmentInstallExtenderQrcodeScanBinding(@NonNull ScrollView rootView,
      @NonNull SurfaceView surfaceView, @NonNull RegularTypefaceTextView tvSkipAutoConnect) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.tvSkipAutoConnect = tvSkipAutoConnect;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderQrcodeScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root, and false defers attaching to the addView below.
    View root = inflater.inflate(R.layout.fragment_install_extender_qrcode_scan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderQrcodeScanBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id.
    int id;
    missingId: {
      // surfaceView is checked first, so it is the id reported when both children are absent.
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvSkipAutoConnect;
      RegularTypefaceTextView tvSkipAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAutoConnect == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a ScrollView throws ClassCastException on
      // this cast.
      return new FragmentInstallExtenderQrcodeScanBinding((ScrollView) rootView, surfaceView,
          tvSkipAutoConnect);
    }
    // id holds the failed lookup's id, e.g. tvSkipAutoConnect when only the surface view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
