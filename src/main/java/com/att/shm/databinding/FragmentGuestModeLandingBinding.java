/*
 * Binds the views of the guest-mode landing layout to typed fields so callers avoid repeated id
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * each required child by id and casts the root itself for the bottom layer. It then passes
 * everything to the private constructor, so a built instance holds a non-null reference for every
 * field, fixed for its lifetime. If any child is absent, bind throws before any instance exists
 * and names the missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Instances come only from bind, since the constructor is private; each one refers to the views of
 * one inflated hierarchy and keeps no other state.
 */
public final class FragmentGuestModeLandingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object for rlBottomLayer as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SecondaryButton btnSetUpInternet;

  @NonNull
  public final PrimaryButton btnSignIn;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView ivLoginWelcome;

  @NonNull
  public final LottieAnimationView lavGlobe;

  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final LinearLayout llEnvPicker;

  @NonNull
  public final LinearLayout llTopLogoTextContainer;

  /**
   * Filled from the root view itself rather than by an id search, so it can never be the cause of
   * the missing-view error.
   */
  @NonNull
  public final RelativeLayout rlBottomLayer;

  @NonNull
  public final RelativeLayout rlMiddleLayer;

  @NonNull
  public final Spinner spHaloCEnv;

  @NonNull
  public final BoldTypefaceTextView tvHeader1;

  @NonNull
  public final BoldTypefaceTextView tvHeader2;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private FragmentGuestModeLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull SecondaryButton btnSetUpInternet, @NonNull PrimaryButton btnSignIn,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView ivLoginWelcome,
      @NonNull LottieAnimationView lavGlobe, @NonNull LinearLayout llBottomButtons,
      @NonNull LinearLayout llEnvPicker, @NonNull LinearLayout llTopLogoTextContainer,
      @NonNull RelativeLayout rlBottomLayer, @NonNull RelativeLayout rlMiddleLayer,
      @NonNull Spinner spHaloCEnv, @NonNull BoldTypefaceTextView tvHeader1,
      @NonNull BoldTypefaceTextView tvHeader2, @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.btnSetUpInternet = btnSetUpInternet;
    this.btnSignIn = btnSignIn;
    this.customProgressBar = customProgressBar;
    this.ivLoginWelcome = ivLoginWelcome;
    this.lavGlobe = lavGlobe;
    this.llBottomButtons = llBottomButtons;
    this.llEnvPicker = llEnvPicker;
    this.llTopLogoTextContainer = llTopLogoTextContainer;
    this.rlBottomLayer = rlBottomLayer;
    this.rlMiddleLayer = rlMiddleLayer;
    this.spHaloCEnv = spHaloCEnv;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestModeLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestModeLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params for the root
    // without adding it, so the addView below is the only place attaching happens; with
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_guest_mode_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so the error names the earliest absent view: with
   * btnSetUpInternet present but btnSignIn absent, id still holds R.id.btnSignIn when the block
   * exits.
   */
  @NonNull
  public static FragmentGuestModeLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSetUpInternet;
      // findChildViewById returns a generic type that Java casts at this assignment, so a view
      // with this id but a different class throws ClassCastException here rather than yielding
      // null.
      SecondaryButton btnSetUpInternet = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUpInternet == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      PrimaryButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.ivLoginWelcome;
      ImageView ivLoginWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWelcome == null) {
        break missingId;
      }

      id = R.id.lavGlobe;
      LottieAnimationView lavGlobe = ViewBindings.findChildViewById(rootView, id);
      if (lavGlobe == null) {
        break missingId;
      }

      id = R.id.llBottomButtons;
      LinearLayout llBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtons == null) {
        break missingId;
      }

      id = R.id.llEnvPicker;
      LinearLayout llEnvPicker = ViewBindings.findChildViewById(rootView, id);
      if (llEnvPicker == null) {
        break missingId;
      }

      id = R.id.llTopLogoTextContainer;
      LinearLayout llTopLogoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopLogoTextContainer == null) {
        break missingId;
      }

      // The root is the bottom layer, so it is cast rather than searched for and id is left
      // unchanged; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlBottomLayer = (RelativeLayout) rootView;

      id = R.id.rlMiddleLayer;
      RelativeLayout rlMiddleLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleLayer == null) {
        break missingId;
      }

      id = R.id.spHaloCEnv;
      Spinner spHaloCEnv = ViewBindings.findChildViewById(rootView, id);
      if (spHaloCEnv == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      BoldTypefaceTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      BoldTypefaceTextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      return new FragmentGuestModeLandingBinding((RelativeLayout) rootView, btnSetUpInternet,
          btnSignIn, customProgressBar, ivLoginWelcome, lavGlobe, llBottomButtons, llEnvPicker,
          llTopLogoTextContainer, rlBottomLayer, rlMiddleLayer, spHaloCEnv, tvHeader1, tvHeader2,
          tvSubHeader);
    }
    // Reached only through a break, so id still holds the id of the failed lookup, which
    // getResourceName turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
