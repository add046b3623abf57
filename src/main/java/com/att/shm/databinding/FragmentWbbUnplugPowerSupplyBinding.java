/*
 * Binds the fragment_wbb_unplug_power_supply layout to final fields for its header and video
 * views. inflate builds the view tree and passes the root to bind, which looks up five required
 * children in order and only then calls the private constructor. Every field is therefore non-null
 * on any instance. A layout lacking one of these ids makes bind throw a NullPointerException
 * naming the first one missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentWbbUnplugPowerSupplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final View vVideoPlaceHolder;

  /**
   * Its id is vvInstallStep, not the vvInstallStep3 used by the other video layouts, so the lookup
   * below uses this id.
   */
  @NonNull
  public final VideoView vvInstallStep;

  private FragmentWbbUnplugPowerSupplyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull RelativeLayout rlHeaderContainer,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvHeader = tvHeader;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep = vvInstallStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbbUnplugPowerSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbUnplugPowerSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout's own root; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wbb_unplug_power_supply, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbUnplugPowerSupplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // vVideoPlaceHolder is looked up as plain View, so any view type with this id passes.
      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep;
      VideoView vvInstallStep = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a RelativeLayout.
      return new FragmentWbbUnplugPowerSupplyBinding((RelativeLayout) rootView,
          flVideoViewContainer, rlHeaderContainer, tvHeader, vVideoPlaceHolder, vvInstallStep);
    }
    // For example, if vvInstallStep is the first absent view, the message ends in
    // id/vvInstallStep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
