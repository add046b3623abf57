/*
 * Binds the step-six layout: a RelativeLayout root with a primary next button, back and close
 * images, a step image, a help-link text, a header and message text, and a video container with a
 * placeholder and video view. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind. bind finds the eleven children by ID in field order and passes them to the
 * private constructor. If any lookup returns null, bind throws with the resource name of that
 * first missing ID instead of returning a partly filled object.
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

public final class FragmentRgSelfInstallStep6Binding implements ViewBinding {
  /**
   * Root as cast to RelativeLayout in bind; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRGInstallStep6;

  /**
   * A plain RegularTypefaceTextView field, bound and null-checked like the other texts; bind
   * treats it as required.
   */
  @NonNull
  public final RegularTypefaceTextView tvPONLightHelpLink;

  @NonNull
  public final BoldTypefaceTextView tvRGInstallStep6Header;

  @NonNull
  public final RegularTypefaceTextView tvRGInstallStep6Message;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep6;

  /**
   * Reached only from bind, once all eleven lookups have succeeded.
   */
  private FragmentRgSelfInstallStep6Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull FrameLayout flVideoViewContainer,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivRGInstallStep6, @NonNull RegularTypefaceTextView tvPONLightHelpLink,
      @NonNull BoldTypefaceTextView tvRGInstallStep6Header,
      @NonNull RegularTypefaceTextView tvRGInstallStep6Message, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep6) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallStep6 = ivRGInstallStep6;
    this.tvPONLightHelpLink = tvPONLightHelpLink;
    this.tvRGInstallStep6Header = tvRGInstallStep6Header;
    this.tvRGInstallStep6Message = tvRGInstallStep6Message;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep6 = vvInstallStep6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root, not the parent, is returned. The parent, when
    // present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step6, parent, false);
    if (attachToParent) {
      // Manual attach; passing true with a null parent throws here rather than inside bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep6Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // A null from any lookup breaks to just after this block. Only when all eleven are found is
    // the return inside it executed.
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

      id = R.id.ivRGInstallStep6;
      ImageView ivRGInstallStep6 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep6 == null) {
        break missingId;
      }

      id = R.id.tvPONLightHelpLink;
      RegularTypefaceTextView tvPONLightHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPONLightHelpLink == null) {
        break missingId;
      }

      id = R.id.tvRGInstallStep6Header;
      BoldTypefaceTextView tvRGInstallStep6Header = ViewBindings.findChildViewById(rootView, id);
      if (tvRGInstallStep6Header == null) {
        break missingId;
      }

      id = R.id.tvRGInstallStep6Message;
      RegularTypefaceTextView tvRGInstallStep6Message = ViewBindings.findChildViewById(rootView, id);
      if (tvRGInstallStep6Message == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep6;
      VideoView vvInstallStep6 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep6 == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new FragmentRgSelfInstallStep6Binding((RelativeLayout) rootView, btnNext,
          flVideoViewContainer, ivCardBack, ivCardClose, ivRGInstallStep6, tvPONLightHelpLink,
          tvRGInstallStep6Header, tvRGInstallStep6Message, vVideoPlaceHolder, vvInstallStep6);
    }
    // id is the ID that was being looked up when the break ran. For example, with
    // tvRGInstallStep6Header missing but the six views before it present, the message ends in
    // "<package>:id/tvRGInstallStep6Header". The later lookups never run, so other gaps stay
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
