/*
 * Binds the views of the pre-VoIP layout, including three Lottie animation views, to typed fields.
 * Both inflate methods end in bind, which finds every required child by id in a fixed order and
 * hands them with the root to the private constructor. A missing child stops bind at the first one
 * and throws with that id's resource name, so a returned instance has every field set. The root
 * RelativeLayout is stored both as the private root and as rlRgInstallSuccessContainer.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfPreVoipBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same object in rlRgInstallSuccessContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView iv210;

  @NonNull
  public final ImageView iv320;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final LottieAnimationView lav210SuccessCheckmark;

  @NonNull
  public final LottieAnimationView lav320SuccessCheckmark;

  @NonNull
  public final LottieAnimationView lavExtenderLed;

  @NonNull
  public final LinearLayout llMessages;

  @NonNull
  public final RelativeLayout rl210;

  @NonNull
  public final RelativeLayout rl320;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rlCenterView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot are one object.
   */
  @NonNull
  public final RelativeLayout rlRgInstallSuccessContainer;

  @NonNull
  public final BoldTypefaceTextView tvInstallSuccessHeader;

  @NonNull
  public final RegularTypefaceTextView tvInstallSuccessMessage;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument unchanged and
   * checks nothing.
   */
  private FragmentRgSelfPreVoipBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView iv210, @NonNull ImageView iv320,
      @NonNull ImageView ivCardClose, @NonNull LottieAnimationView lav210SuccessCheckmark,
      @NonNull LottieAnimationView lav320SuccessCheckmark,
      @NonNull LottieAnimationView lavExtenderLed, @NonNull LinearLayout llMessages,
      @NonNull RelativeLayout rl210, @NonNull RelativeLayout rl320,
      @NonNull FrameLayout rlCenterView, @NonNull RelativeLayout rlRgInstallSuccessContainer,
      @NonNull BoldTypefaceTextView tvInstallSuccessHeader,
      @NonNull RegularTypefaceTextView tvInstallSuccessMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.iv210 = iv210;
    this.iv320 = iv320;
    this.ivCardClose = ivCardClose;
    this.lav210SuccessCheckmark = lav210SuccessCheckmark;
    this.lav320SuccessCheckmark = lav320SuccessCheckmark;
    this.lavExtenderLed = lavExtenderLed;
    this.llMessages = llMessages;
    this.rl210 = rl210;
    this.rl320 = rl320;
    this.rlCenterView = rlCenterView;
    this.rlRgInstallSuccessContainer = rlRgInstallSuccessContainer;
    this.tvInstallSuccessHeader = tvInstallSuccessHeader;
    this.tvInstallSuccessMessage = tvInstallSuccessMessage;
  }

  /**
   * Returns the RelativeLayout type so callers need no cast for layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfPreVoipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes get no parent to build params for until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfPreVoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, because inflating with attach on would return the
    // parent instead of the root that bind needs. Passing parent still turns the root's layout
    // attributes into params for it.
    View root = inflater.inflate(R.layout.fragment_rg_self_pre_voip, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast both for the container field and for the
   * constructor.
   */
  @NonNull
  public static FragmentRgSelfPreVoipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so on a break it names the first missing view. The block ends
    // in a return, so the throw after it runs only after a break.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; the result is cast to the declared type.
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv210;
      ImageView iv210 = ViewBindings.findChildViewById(rootView, id);
      if (iv210 == null) {
        break missingId;
      }

      id = R.id.iv320;
      ImageView iv320 = ViewBindings.findChildViewById(rootView, id);
      if (iv320 == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.lav210SuccessCheckmark;
      // Each animation view is only located here; nothing in bind starts or configures an
      // animation.
      LottieAnimationView lav210SuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (lav210SuccessCheckmark == null) {
        break missingId;
      }

      id = R.id.lav320SuccessCheckmark;
      LottieAnimationView lav320SuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (lav320SuccessCheckmark == null) {
        break missingId;
      }

      id = R.id.lavExtenderLed;
      LottieAnimationView lavExtenderLed = ViewBindings.findChildViewById(rootView, id);
      if (lavExtenderLed == null) {
        break missingId;
      }

      id = R.id.llMessages;
      LinearLayout llMessages = ViewBindings.findChildViewById(rootView, id);
      if (llMessages == null) {
        break missingId;
      }

      id = R.id.rl210;
      RelativeLayout rl210 = ViewBindings.findChildViewById(rootView, id);
      if (rl210 == null) {
        break missingId;
      }

      id = R.id.rl320;
      RelativeLayout rl320 = ViewBindings.findChildViewById(rootView, id);
      if (rl320 == null) {
        break missingId;
      }

      id = R.id.rlCenterView;
      FrameLayout rlCenterView = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterView == null) {
        break missingId;
      }

      // The root is not among its own descendants for findChildViewById, so it is taken by a cast;
      // id is left unchanged because this step cannot report a missing view.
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

      // Reached only when every lookup found its view; rootView and rlRgInstallSuccessContainer
      // are the same object.
      return new FragmentRgSelfPreVoipBinding((RelativeLayout) rootView, btnNext, iv210, iv320,
          ivCardClose, lav210SuccessCheckmark, lav320SuccessCheckmark, lavExtenderLed, llMessages,
          rl210, rl320, rlCenterView, rlRgInstallSuccessContainer, tvInstallSuccessHeader,
          tvInstallSuccessMessage);
    }
    // With btnNext, iv210 and iv320 present but ivCardClose missing, id holds R.id.ivCardClose and
    // the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
