/*
 * Binds the fragment_rg_self_install_hardware_side_by_side layout, a RelativeLayout root with a
 * frame container, back and close images, a side-by-side image, a placeholder View and a
 * VideoView. inflate builds the tree and passes its root to bind. bind resolves the six children
 * by id in field order and stops at the first one that is missing. Only a complete set reaches the
 * private constructor, so every public field of an instance is non-null and never reassigned.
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

public final class FragmentRgSelfInstallHardwareSideBySideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivHaredwareSideBySide;

  /**
   * Typed as a plain View, so callers get only the base View API for this placeholder.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  /**
   * The VideoView is stored as found; this class starts no playback and holds no other state.
   */
  @NonNull
  public final VideoView vvInstallStep;

  private FragmentRgSelfInstallHardwareSideBySideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivHaredwareSideBySide,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStep) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.ivHaredwareSideBySide = ivHaredwareSideBySide;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep = vvInstallStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallHardwareSideBySideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallHardwareSideBySideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added with
    // addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_hardware_side_by_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallHardwareSideBySideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup record its id and jump straight to the error path,
    // skipping the remaining lookups and the constructor.
    missingId: {
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, R.id.flVideoViewContainer);
      if (flVideoViewContainer == null) {
        id = R.id.flVideoViewContainer;
        break missingId;
      }
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, R.id.ivCardBack);
      if (ivCardBack == null) {
        id = R.id.ivCardBack;
        break missingId;
      }
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, R.id.ivCardClose);
      if (ivCardClose == null) {
        id = R.id.ivCardClose;
        break missingId;
      }
      ImageView ivHaredwareSideBySide = ViewBindings.findChildViewById(rootView, R.id.ivHaredwareSideBySide);
      if (ivHaredwareSideBySide == null) {
        id = R.id.ivHaredwareSideBySide;
        break missingId;
      }
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.vVideoPlaceHolder);
      if (vVideoPlaceHolder == null) {
        id = R.id.vVideoPlaceHolder;
        break missingId;
      }
      VideoView vvInstallStep = ViewBindings.findChildViewById(rootView, R.id.vvInstallStep);
      if (vvInstallStep == null) {
        id = R.id.vvInstallStep;
        break missingId;
      }
      // The first argument is the root itself cast to RelativeLayout; a layout with another root
      // type throws ClassCastException here.
      return new FragmentRgSelfInstallHardwareSideBySideBinding((RelativeLayout) rootView,
          flVideoViewContainer, ivCardBack, ivCardClose, ivHaredwareSideBySide, vVideoPlaceHolder,
          vvInstallStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If vVideoPlaceHolder and vvInstallStep were both absent, the message would name only
    // vVideoPlaceHolder, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
