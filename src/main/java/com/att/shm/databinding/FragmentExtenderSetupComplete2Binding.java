/*
 * Gives a screen typed references to every required view of the second extender setup-complete
 * layout, whose root is a RelativeLayout. The two inflate methods end in bind, which can also be
 * called on an already inflated tree. bind finds each child by id in a fixed order and takes
 * rlRgInstallSuccessContainer directly from the root instead of searching for it. It returns an
 * instance only when every lookup succeeds; otherwise it throws naming the first id that was
 * missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderSetupComplete2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final MediumTypefaceTextView btnSetupAnotherExtender;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivExtender;

  @NonNull
  public final LottieAnimationView lavBg;

  @NonNull
  public final LottieAnimationView lavExtenderLed;

  @NonNull
  public final PrimaryButton lbFinishSetup;

  @NonNull
  public final RelativeLayout rlCenterView;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot() always refer
   * to one object.
   */
  @NonNull
  public final RelativeLayout rlRgInstallSuccessContainer;

  @NonNull
  public final BoldTypefaceTextView tvInstallSuccessHeader;

  @NonNull
  public final RegularTypefaceTextView tvInstallSuccessMessage;

  @NonNull
  public final RegularTypefaceTextView tvReturnExtenderNote;

  /**
   * Private so instances come only from bind, which has confirmed that no reference is null.
   */
  private FragmentExtenderSetupComplete2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull MediumTypefaceTextView btnSetupAnotherExtender,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivExtender, @NonNull LottieAnimationView lavBg,
      @NonNull LottieAnimationView lavExtenderLed, @NonNull PrimaryButton lbFinishSetup,
      @NonNull RelativeLayout rlCenterView, @NonNull RelativeLayout rlRgInstallSuccessContainer,
      @NonNull BoldTypefaceTextView tvInstallSuccessHeader,
      @NonNull RegularTypefaceTextView tvInstallSuccessMessage,
      @NonNull RegularTypefaceTextView tvReturnExtenderNote) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnSetupAnotherExtender = btnSetupAnotherExtender;
    this.ivCardClose = ivCardClose;
    this.ivExtender = ivExtender;
    this.lavBg = lavBg;
    this.lavExtenderLed = lavExtenderLed;
    this.lbFinishSetup = lbFinishSetup;
    this.rlCenterView = rlCenterView;
    this.rlRgInstallSuccessContainer = rlRgInstallSuccessContainer;
    this.tvInstallSuccessHeader = tvInstallSuccessHeader;
    this.tvInstallSuccessMessage = tvInstallSuccessMessage;
    this.tvReturnExtenderNote = tvReturnExtenderNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderSetupComplete2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderSetupComplete2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done below by hand. This way the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_extender_setup_complete2, parent, false);
    // If attachToParent is true, parent must not be null, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderSetupComplete2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the throw after this block with id still set to the id that
    // failed. For example, if lavExtenderLed is missing, id stays R.id.lavExtenderLed and the
    // exception names it.
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnSetupAnotherExtender;
      MediumTypefaceTextView btnSetupAnotherExtender = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupAnotherExtender == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivExtender;
      ImageView ivExtender = ViewBindings.findChildViewById(rootView, id);
      if (ivExtender == null) {
        break missingId;
      }

      id = R.id.lavBg;
      // Both animation views are required; either one missing stops construction with its own id
      // in the message.
      LottieAnimationView lavBg = ViewBindings.findChildViewById(rootView, id);
      if (lavBg == null) {
        break missingId;
      }

      id = R.id.lavExtenderLed;
      LottieAnimationView lavExtenderLed = ViewBindings.findChildViewById(rootView, id);
      if (lavExtenderLed == null) {
        break missingId;
      }

      id = R.id.lbFinishSetup;
      PrimaryButton lbFinishSetup = ViewBindings.findChildViewById(rootView, id);
      if (lbFinishSetup == null) {
        break missingId;
      }

      id = R.id.rlCenterView;
      RelativeLayout rlCenterView = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterView == null) {
        break missingId;
      }

      // This step does no lookup and does not change id, so it never leads to the missing-view
      // error. A root of another type fails here with a ClassCastException.
      RelativeLayout rlRgInstallSuccessContainer = (RelativeLayout) rootView;

      id = R.id.tvInstallSuccessHeader;
      BoldTypefaceTextView tvInstallSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessHeader == null) {
        break missingId;
      }

      id = R.id.tvInstallSuccessMessage;
      RegularTypefaceTextView tvInstallSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvReturnExtenderNote;
      RegularTypefaceTextView tvReturnExtenderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnExtenderNote == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through rlRgInstallSuccessContainer, as a named
      // field.
      return new FragmentExtenderSetupComplete2Binding((RelativeLayout) rootView, bottomView,
          btnSetupAnotherExtender, ivCardClose, ivExtender, lavBg, lavExtenderLed, lbFinishSetup,
          rlCenterView, rlRgInstallSuccessContainer, tvInstallSuccessHeader, tvInstallSuccessMessage,
          tvReturnExtenderNote);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
