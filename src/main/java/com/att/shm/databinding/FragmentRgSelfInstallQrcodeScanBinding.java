/*
 * Binds the four named views of the fragment_rg_self_install_qrcode_scan layout, namely back and
 * close images, a SurfaceView and a message text view, to final fields. inflate creates the layout
 * and passes its root to bind, which looks each view up in order. bind returns a complete instance
 * or throws, naming the first missing id.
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

/**
 * Only bind calls the private constructor, so every returned instance has all four views set.
 */
public final class FragmentRgSelfInstallQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  /**
   * Exposed as a SurfaceView; its drawing surface is handled by whoever uses this binding, not
   * here.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  private FragmentRgSelfInstallQrcodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardClose,
      @NonNull SurfaceView surfaceView,
      @NonNull RegularTypefaceTextView tvFiberJackLocationMessage) {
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
  public static FragmentRgSelfInstallQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_qrcode_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallQrcodeScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each view is recorded before its lookup, so a break leaves id naming the first
    // view that was not found.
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

      // All four views were found. The cast requires the layout's top element to be a
      // RelativeLayout.
      return new FragmentRgSelfInstallQrcodeScanBinding((RelativeLayout) rootView, ivCardBack,
          ivCardClose, surfaceView, tvFiberJackLocationMessage);
    }
    // For example, when surfaceView is absent, id equals R.id.surfaceView at this point and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
