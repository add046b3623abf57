/*
 * Binds a FrameLayout root that holds a VideoView and two ImageViews. Unlike the other fields,
 * flVideoViewContainer is the root itself, so it and rootView refer to the same object. bind looks
 * up the three children in order and throws a NullPointerException naming the first one missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;

public final class LayoutExtenderVideoViewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, kept as its own field so it can be used under its layout id name.
   */
  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep;

  @NonNull
  public final ImageView vvTransition;

  private LayoutExtenderVideoViewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep, @NonNull ImageView vvTransition) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep = vvInstallStep;
    this.vvTransition = vvTransition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtenderVideoViewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtenderVideoViewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the FrameLayout root that bind
    // casts. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_extender_video_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtenderVideoViewContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root view, so it is cast rather than looked up, because a child
      // search of rootView does not include rootView itself. The cast throws a ClassCastException
      // for any root that is not a FrameLayout.
      FrameLayout flVideoViewContainer = (FrameLayout) rootView;

      // id is first assigned here, before any break, so every break below leaves a defined id for
      // the message.
      id = R.id.vVideoPlaceHolder;
      ImageView vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep;
      VideoView vvInstallStep = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep == null) {
        break missingId;
      }

      id = R.id.vvTransition;
      ImageView vvTransition = ViewBindings.findChildViewById(rootView, id);
      if (vvTransition == null) {
        break missingId;
      }

      // The same view is passed twice, once as the root and once as flVideoViewContainer.
      return new LayoutExtenderVideoViewContainerBinding((FrameLayout) rootView,
          flVideoViewContainer, vVideoPlaceHolder, vvInstallStep, vvTransition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
