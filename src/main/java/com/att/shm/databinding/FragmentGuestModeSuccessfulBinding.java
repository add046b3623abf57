/*
 * Binds the guest-mode success screen layout, with its text views, three buttons, images,
 * containers and animation, to typed final fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all of them are found. rlRgInstallSuccessContainer is the root
 * itself, so it is the same RelativeLayout that getRoot returns. A missing child makes bind throw
 * a NullPointerException naming its id, so an instance is never partly bound.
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
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentGuestModeSuccessfulBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTypefaceTextView WifiName;

  @NonNull
  public final LinearLayout animationLayout;

  @NonNull
  public final SecondaryButton btnCustomizeWifi;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final SecondaryButton btnShareWifi;

  @NonNull
  public final ImageView ivLan;

  @NonNull
  public final RelativeLayout llConnectionTip;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final MediumTypefaceTextView password;

  @NonNull
  public final RelativeLayout rlRgInstallSuccessContainer;

  @NonNull
  public final ImageView successCloseButton;

  @NonNull
  public final RegularTypefaceTextView tvSuccessMessage;

  @NonNull
  public final LottieAnimationView wbbSuccessAnimation;

  private FragmentGuestModeSuccessfulBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTypefaceTextView WifiName, @NonNull LinearLayout animationLayout,
      @NonNull SecondaryButton btnCustomizeWifi, @NonNull PrimaryButton btnNext,
      @NonNull SecondaryButton btnShareWifi, @NonNull ImageView ivLan,
      @NonNull RelativeLayout llConnectionTip, @NonNull LinearLayout middleLayout,
      @NonNull MediumTypefaceTextView password, @NonNull RelativeLayout rlRgInstallSuccessContainer,
      @NonNull ImageView successCloseButton, @NonNull RegularTypefaceTextView tvSuccessMessage,
      @NonNull LottieAnimationView wbbSuccessAnimation) {
    this.rootView = rootView;
    this.WifiName = WifiName;
    this.animationLayout = animationLayout;
    this.btnCustomizeWifi = btnCustomizeWifi;
    this.btnNext = btnNext;
    this.btnShareWifi = btnShareWifi;
    this.ivLan = ivLan;
    this.llConnectionTip = llConnectionTip;
    this.middleLayout = middleLayout;
    this.password = password;
    this.rlRgInstallSuccessContainer = rlRgInstallSuccessContainer;
    this.successCloseButton = successCloseButton;
    this.tvSuccessMessage = tvSuccessMessage;
    this.wbbSuccessAnimation = wbbSuccessAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back with no layout params from a
    // parent, and the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params while
    // still returning the inflated root; inflating with attach true would return the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_guest_mode_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestModeSuccessfulBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and carries the last assigned id to the
    // error path below. The twelve lookups run in order, so the earliest missing view wins: a
    // layout that lacks both btnNext and ivLan reports btnNext.
    missingId: {
      id = R.id.WifiName;
      MediumTypefaceTextView WifiName = ViewBindings.findChildViewById(rootView, id);
      if (WifiName == null) {
        break missingId;
      }

      id = R.id.animationLayout;
      LinearLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.btnCustomizeWifi;
      SecondaryButton btnCustomizeWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizeWifi == null) {
        break missingId;
      }

      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnShareWifi;
      SecondaryButton btnShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWifi == null) {
        break missingId;
      }

      id = R.id.ivLan;
      ImageView ivLan = ViewBindings.findChildViewById(rootView, id);
      if (ivLan == null) {
        break missingId;
      }

      id = R.id.llConnectionTip;
      RelativeLayout llConnectionTip = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionTip == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.password;
      MediumTypefaceTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // No lookup is done here and id is not updated. The cast throws ClassCastException if the
      // root is not a RelativeLayout, before the last three lookups run.
      RelativeLayout rlRgInstallSuccessContainer = (RelativeLayout) rootView;

      id = R.id.successCloseButton;
      ImageView successCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (successCloseButton == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      RegularTypefaceTextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.wbbSuccessAnimation;
      LottieAnimationView wbbSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (wbbSuccessAnimation == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast of rootView gives the same object
      // that was passed as rlRgInstallSuccessContainer.
      return new FragmentGuestModeSuccessfulBinding((RelativeLayout) rootView, WifiName,
          animationLayout, btnCustomizeWifi, btnNext, btnShareWifi, ivLan, llConnectionTip,
          middleLayout, password, rlRgInstallSuccessContainer, successCloseButton, tvSuccessMessage,
          wbbSuccessAnimation);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
