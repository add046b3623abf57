/*
 * Binds the fragment_wbb_power_supply layout to typed final fields: a close button, header and
 * step texts, a help link and a video area. inflate produces the view tree and passes its root to
 * bind. bind looks up the nine required children in order and calls the private constructor only
 * if all are present. The first absent child ends the lookups and becomes the subject of a
 * NullPointerException, so a half-filled binding is never returned.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentWbbPowerSupplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  /**
   * tvHeader1 is a separate view from tvHeader, with its own id and the regular rather than bold
   * text type.
   */
  @NonNull
  public final RegularTypefaceTextView tvHeader1;

  @NonNull
  public final MediumTypefaceTextView tvNeedMoreHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  /**
   * Declared as plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep3;

  private FragmentWbbPowerSupplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customToolbarCloseButton, @NonNull FrameLayout flVideoViewContainer,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvHeader1, @NonNull MediumTypefaceTextView tvNeedMoreHelpLink,
      @NonNull RegularTypefaceTextView tvStep, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep3) {
    this.rootView = rootView;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.flVideoViewContainer = flVideoViewContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvHeader = tvHeader;
    this.tvHeader1 = tvHeader1;
    this.tvNeedMoreHelpLink = tvNeedMoreHelpLink;
    this.tvStep = tvStep;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep3 = vvInstallStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbbPowerSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbPowerSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps root as the layout's own root; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_wbb_power_supply, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbPowerSupplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The lookups run in the same order as the fields. If both tvHeader1 and tvNeedMoreHelpLink
      // were absent, only tvHeader1 would be reported, because the search stops at the first null.
      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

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

      id = R.id.tvHeader1;
      RegularTypefaceTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvNeedMoreHelpLink;
      MediumTypefaceTextView tvNeedMoreHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedMoreHelpLink == null) {
        break missingId;
      }

      id = R.id.tvStep;
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep3;
      VideoView vvInstallStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, matching the type getRoot returns.
      return new FragmentWbbPowerSupplyBinding((RelativeLayout) rootView, customToolbarCloseButton,
          flVideoViewContainer, rlHeaderContainer, tvHeader, tvHeader1, tvNeedMoreHelpLink, tvStep,
          vVideoPlaceHolder, vvInstallStep3);
    }
    // getResourceName turns the stored id into a name in package:type/entry form, and throws its
    // own exception if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
