/*
 * Binds the step-five layout, whose RelativeLayout root holds a primary next button, back and
 * close images, a step image, a video container with a placeholder and video view, and a bold
 * header and message text. Callers reach an instance through inflate, which builds the tree and
 * passes it on, or through bind with an existing tree. bind looks up the nine children by ID in
 * field order and builds the object only after all are found. Otherwise it throws with the
 * resource name of the first ID it could not find.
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
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallStep5Binding implements ViewBinding {
  /**
   * The bound tree's root, kept as the RelativeLayout cast in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Differs from steps three and four by adding this button and ivCardBack; bind requires both.
   */
  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRgSwapStep5;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  @NonNull
  public final BoldTypefaceTextView tvPowerUpGatewayHeader;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep5;

  /**
   * Private, so every field is known non-null: bind calls this only after all nine checks pass.
   */
  private FragmentRgSelfInstallStep5Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull FrameLayout flVideoViewContainer,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardClose, @NonNull ImageView ivRgSwapStep5,
      @NonNull RegularTypefaceTextView tvFiberJackLocationMessage,
      @NonNull BoldTypefaceTextView tvPowerUpGatewayHeader, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep5) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.ivRgSwapStep5 = ivRgSwapStep5;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.tvPowerUpGatewayHeader = tvPowerUpGatewayHeader;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep5 = vvInstallStep5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the XML root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout's own root. With true it
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep5Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of the labelled block, jumping past the return to the throw. This
    // ordering is what lets id identify the culprit.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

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

      id = R.id.ivRgSwapStep5;
      ImageView ivRgSwapStep5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRgSwapStep5 == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
        break missingId;
      }

      id = R.id.tvPowerUpGatewayHeader;
      BoldTypefaceTextView tvPowerUpGatewayHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerUpGatewayHeader == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep5;
      VideoView vvInstallStep5 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a view that is not a RelativeLayout.
      return new FragmentRgSelfInstallStep5Binding((RelativeLayout) rootView, btnNext,
          flVideoViewContainer, ivCardBack, ivCardClose, ivRgSwapStep5, tvFiberJackLocationMessage,
          tvPowerUpGatewayHeader, vVideoPlaceHolder, vvInstallStep5);
    }
    // id names the first lookup that returned null. For example, if btnNext through ivRgSwapStep5
    // are found but tvFiberJackLocationMessage is not, the message ends in
    // "<package>:id/tvFiberJackLocationMessage". The three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
