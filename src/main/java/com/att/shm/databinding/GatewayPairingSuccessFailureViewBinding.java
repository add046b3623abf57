/*
 * Inflates a single layout resource and keeps final, typed references to its RelativeLayout root
 * and twenty views under it, so screen code can reach them directly. Each inflate path ends in
 * bind, which finds the required views by id one after another and wraps the included divider in
 * its own binding. When all are present, bind returns a new holder from the private constructor;
 * the first missing view aborts with an exception that names its id. rlProgressScreen is not a
 * child but the root itself.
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
import com.att.shm.userInterfaceElements.CustomLottieProgress;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class GatewayPairingSuccessFailureViewBinding implements ViewBinding {
  /**
   * Filled from the view passed to bind after a cast to RelativeLayout, so a layout with a
   * differently typed top element cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any subclass under this id satisfies the lookup.
   */
  @NonNull
  public final View LargeDivider;

  @NonNull
  public final SecondaryButton btnCTA2;

  @NonNull
  public final ImageView customToolbarCloseButton;

  /**
   * A nested binding for an included layout, not a view; the views inside it are reached through
   * its own fields.
   */
  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final LinearLayout incOrderExtenderSuccess;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final LottieAnimationView lavExtenderSuccessCheckmark;

  @NonNull
  public final LottieAnimationView lavLed;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final LinearLayout llCTAContainer;

  @NonNull
  public final CustomLottieProgress pbAPIFeedback;

  @NonNull
  public final RelativeLayout rlCenterView;

  /**
   * Aliases rootView; bind takes it from the root rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout rlProgressScreen;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final BoldTypefaceTextView tvHiddenHeader;

  @NonNull
  public final RegularTypefaceTextView tvProgressTimer;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeaderHidden;

  @NonNull
  public final MediumTypefaceTextView tvSubSecondHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubSecondMessage;

  /**
   * Only bind calls this, after all lookups have succeeded, so every field of an instance is
   * non-null.
   */
  private GatewayPairingSuccessFailureViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View LargeDivider, @NonNull SecondaryButton btnCTA2,
      @NonNull ImageView customToolbarCloseButton, @NonNull CustomDividerLayoutBinding divider,
      @NonNull LinearLayout incOrderExtenderSuccess, @NonNull ImageView ivCheckMark,
      @NonNull LottieAnimationView lavExtenderSuccessCheckmark,
      @NonNull LottieAnimationView lavLed, @NonNull LottieAnimationView lavSpinner,
      @NonNull LinearLayout llCTAContainer, @NonNull CustomLottieProgress pbAPIFeedback,
      @NonNull RelativeLayout rlCenterView, @NonNull RelativeLayout rlProgressScreen,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull BoldTypefaceTextView tvHiddenHeader,
      @NonNull RegularTypefaceTextView tvProgressTimer,
      @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull RegularTypefaceTextView tvSubHeaderHidden,
      @NonNull MediumTypefaceTextView tvSubSecondHeader,
      @NonNull RegularTypefaceTextView tvSubSecondMessage) {
    this.rootView = rootView;
    this.LargeDivider = LargeDivider;
    this.btnCTA2 = btnCTA2;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.divider = divider;
    this.incOrderExtenderSuccess = incOrderExtenderSuccess;
    this.ivCheckMark = ivCheckMark;
    this.lavExtenderSuccessCheckmark = lavExtenderSuccessCheckmark;
    this.lavLed = lavLed;
    this.lavSpinner = lavSpinner;
    this.llCTAContainer = llCTAContainer;
    this.pbAPIFeedback = pbAPIFeedback;
    this.rlCenterView = rlCenterView;
    this.rlProgressScreen = rlProgressScreen;
    this.tvHeader = tvHeader;
    this.tvHiddenHeader = tvHiddenHeader;
    this.tvProgressTimer = tvProgressTimer;
    this.tvSubHeader = tvSubHeader;
    this.tvSubHeaderHidden = tvSubHeaderHidden;
    this.tvSubSecondHeader = tvSubSecondHeader;
    this.tvSubSecondMessage = tvSubSecondMessage;
  }

  /**
   * Returns the same object that is stored in rlProgressScreen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayPairingSuccessFailureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams from a container are applied and the returned root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayPairingSuccessFailureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build matching LayoutParams; attachToRoot false
    // keeps the returned view as the layout root, and attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.gateway_pairing_success_failure_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root whose descendants carry every required id with the declared
   * view class; a view of the wrong class under a present id fails with ClassCastException at
   * assignment.
   */
  @NonNull
  public static GatewayPairingSuccessFailureViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null result at any step leaves this labelled block early and falls to the throw below, so
    // the return is reached only when nothing is missing.
    missingId: {
      // The order of checks decides which id is reported; for example, if lavLed and tvHeader are
      // both missing, lavLed is checked first, so id equals R.id.lavLed when the block is left.
      id = R.id.LargeDivider;
      View LargeDivider = ViewBindings.findChildViewById(rootView, id);
      if (LargeDivider == null) {
        break missingId;
      }

      id = R.id.btnCTA2;
      SecondaryButton btnCTA2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA2 == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The included divider is bound here, and its bind may throw for its own missing children
      // before the later ids are checked.
      CustomDividerLayoutBinding binddivider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.incOrderExtenderSuccess;
      LinearLayout incOrderExtenderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (incOrderExtenderSuccess == null) {
        break missingId;
      }

      id = R.id.ivCheckMark;
      ImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.lavExtenderSuccessCheckmark;
      LottieAnimationView lavExtenderSuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (lavExtenderSuccessCheckmark == null) {
        break missingId;
      }

      id = R.id.lavLed;
      LottieAnimationView lavLed = ViewBindings.findChildViewById(rootView, id);
      if (lavLed == null) {
        break missingId;
      }

      id = R.id.lavSpinner;
      LottieAnimationView lavSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinner == null) {
        break missingId;
      }

      id = R.id.llCTAContainer;
      LinearLayout llCTAContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCTAContainer == null) {
        break missingId;
      }

      id = R.id.pbAPIFeedback;
      CustomLottieProgress pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }

      id = R.id.rlCenterView;
      RelativeLayout rlCenterView = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterView == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is assigned to this field directly; this
      // cast fails first if the root is not a RelativeLayout.
      RelativeLayout rlProgressScreen = (RelativeLayout) rootView;

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHiddenHeader;
      BoldTypefaceTextView tvHiddenHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenHeader == null) {
        break missingId;
      }

      id = R.id.tvProgressTimer;
      RegularTypefaceTextView tvProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTimer == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeaderHidden;
      RegularTypefaceTextView tvSubHeaderHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeaderHidden == null) {
        break missingId;
      }

      id = R.id.tvSubSecondHeader;
      MediumTypefaceTextView tvSubSecondHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecondHeader == null) {
        break missingId;
      }

      id = R.id.tvSubSecondMessage;
      RegularTypefaceTextView tvSubSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecondMessage == null) {
        break missingId;
      }

      // The root goes into both rootView and rlProgressScreen, making getRoot() and
      // rlProgressScreen one object.
      return new GatewayPairingSuccessFailureViewBinding((RelativeLayout) rootView, LargeDivider,
          btnCTA2, customToolbarCloseButton, binddivider, incOrderExtenderSuccess, ivCheckMark,
          lavExtenderSuccessCheckmark, lavLed, lavSpinner, llCTAContainer, pbAPIFeedback,
          rlCenterView, rlProgressScreen, tvHeader, tvHiddenHeader, tvProgressTimer, tvSubHeader,
          tvSubHeaderHidden, tvSubSecondHeader, tvSubSecondMessage);
    }
    // Reached only through a break; getResourceName turns id into a readable resource name for the
    // message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails immediately and names the missing view, rather than storing a null that would
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
