/*
 * Binds the guest-mode wbb layout, with its two buttons, a close image, a frame container, a
 * placeholder view and a VideoView, to typed final fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind resolves the six required children by id, in order,
 * and builds the binding only when every lookup succeeds. No field points to the root itself; it
 * is reached only through getRoot.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;

public final class FragmentGuestModeWbbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnGetStarted;

  @NonNull
  public final SecondaryButton btnGoBack;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvAllFiHubSetup;

  private FragmentGuestModeWbbBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnGetStarted, @NonNull SecondaryButton btnGoBack,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardClose,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvAllFiHubSetup) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.btnGoBack = btnGoBack;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardClose = ivCardClose;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvAllFiHubSetup = vvAllFiHubSetup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeWbbBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives an unattached root with no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeWbbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView below does the attaching, so the inflated root
    // rather than the parent is bound. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_guest_mode_wbb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestModeWbbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. Because the
    // lookups run in order, the first missing view is reported: if btnGoBack and ivCardClose are
    // both absent, the message names btnGoBack.
    missingId: {
      id = R.id.btnGetStarted;
      PrimaryButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      SecondaryButton btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvAllFiHubSetup;
      VideoView vvAllFiHubSetup = ViewBindings.findChildViewById(rootView, id);
      if (vvAllFiHubSetup == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new FragmentGuestModeWbbBinding((RelativeLayout) rootView, btnGetStarted, btnGoBack,
          flVideoViewContainer, ivCardClose, vVideoPlaceHolder, vvAllFiHubSetup);
    }
    // Converts the failed id to its resource name for the exception message, so no partly bound
    // instance is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
