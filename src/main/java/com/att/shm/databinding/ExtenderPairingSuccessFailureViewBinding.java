/*
 * Turns the extender pairing result layout into a typed holder of its views, so callers reach each
 * widget through a final field instead of repeated findViewById calls. Both inflate overloads
 * build the view tree and funnel into bind. bind looks up every required child by id, wraps the
 * included divider in CustomDividerLayoutBinding, and passes the results to the private
 * constructor. The root is kept privately and exposed only by getRoot, and rlProgressScreen refers
 * to that same root object. If any child is absent, bind throws a NullPointerException naming the
 * first missing id rather than returning a partial binding.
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

public final class ExtenderPairingSuccessFailureViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. rlProgressScreen holds this same view, so both references point to
   * one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SecondaryButton btnCTA2;

  /**
   * Held as the included divider's own binding rather than a bare View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final CustomDividerLayoutBinding incDivider;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final LottieAnimationView lavExtenderLed;

  @NonNull
  public final LottieAnimationView lavExtenderSuccessCheckmark;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final LinearLayout llCTAContainer;

  @NonNull
  public final ImageView pairingCloseButton;

  @NonNull
  public final CustomLottieProgress pbAPIFeedback;

  @NonNull
  public final RelativeLayout rlCenterView;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout rlProgressScreen;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvHiddenHeader;

  @NonNull
  public final RegularTypefaceTextView tvProgressTimer;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeaderHidden;

  @NonNull
  public final BoldTypefaceTextView tvSubSecondHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubSecondMessage;

  /**
   * Private, so the only way to build one is through bind, which checks every argument for null
   * first.
   */
  private ExtenderPairingSuccessFailureViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SecondaryButton btnCTA2, @NonNull CustomDividerLayoutBinding incDivider,
      @NonNull ImageView ivCheckMark, @NonNull LottieAnimationView lavExtenderLed,
      @NonNull LottieAnimationView lavExtenderSuccessCheckmark,
      @NonNull LottieAnimationView lavSpinner, @NonNull LinearLayout llCTAContainer,
      @NonNull ImageView pairingCloseButton, @NonNull CustomLottieProgress pbAPIFeedback,
      @NonNull RelativeLayout rlCenterView, @NonNull RelativeLayout rlProgressScreen,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvHiddenHeader,
      @NonNull RegularTypefaceTextView tvProgressTimer, @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull RegularTypefaceTextView tvSubHeaderHidden,
      @NonNull BoldTypefaceTextView tvSubSecondHeader,
      @NonNull RegularTypefaceTextView tvSubSecondMessage) {
    this.rootView = rootView;
    this.btnCTA2 = btnCTA2;
    this.incDivider = incDivider;
    this.ivCheckMark = ivCheckMark;
    this.lavExtenderLed = lavExtenderLed;
    this.lavExtenderSuccessCheckmark = lavExtenderSuccessCheckmark;
    this.lavSpinner = lavSpinner;
    this.llCTAContainer = llCTAContainer;
    this.pairingCloseButton = pairingCloseButton;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call; this is the view to add to a window or parent.
    return rootView;
  }

  @NonNull
  public static ExtenderPairingSuccessFailureViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build LayoutParams from, so layout attributes on the
    // layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtenderPairingSuccessFailureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent's type while
    // still returning the layout's own root, which bind needs; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.extender_pairing_success_failure_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtenderPairingSuccessFailureViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the return at the end of this block and falls through to the exception, with
    // id still holding the value being looked up when the break happened.
    missingId: {
      id = R.id.btnCTA2;
      // The search covers the descendants of rootView. If a view with this id has another type,
      // the implicit cast on assignment throws ClassCastException.
      SecondaryButton btnCTA2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA2 == null) {
        break missingId;
      }

      id = R.id.incDivider;
      View incDivider = ViewBindings.findChildViewById(rootView, id);
      if (incDivider == null) {
        break missingId;
      }
      // Runs only after the null check, so the divider binding never receives a null view.
      CustomDividerLayoutBinding binding_incDivider = CustomDividerLayoutBinding.bind(incDivider);

      id = R.id.ivCheckMark;
      ImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.lavExtenderLed;
      LottieAnimationView lavExtenderLed = ViewBindings.findChildViewById(rootView, id);
      if (lavExtenderLed == null) {
        break missingId;
      }

      id = R.id.lavExtenderSuccessCheckmark;
      LottieAnimationView lavExtenderSuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (lavExtenderSuccessCheckmark == null) {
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

      id = R.id.pairingCloseButton;
      ImageView pairingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (pairingCloseButton == null) {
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

      // Cast rather than looked up, so the layout root must be a RelativeLayout. Otherwise a
      // ClassCastException is thrown here, after the earlier lookups have passed and before the
      // text views are checked.
      RelativeLayout rlProgressScreen = (RelativeLayout) rootView;

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHiddenHeader;
      MediumTypefaceTextView tvHiddenHeader = ViewBindings.findChildViewById(rootView, id);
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
      BoldTypefaceTextView tvSubSecondHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecondHeader == null) {
        break missingId;
      }

      id = R.id.tvSubSecondMessage;
      RegularTypefaceTextView tvSubSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecondMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the first argument and rlProgressScreen are the
      // same object.
      return new ExtenderPairingSuccessFailureViewBinding((RelativeLayout) rootView, btnCTA2,
          binding_incDivider, ivCheckMark, lavExtenderLed, lavExtenderSuccessCheckmark, lavSpinner,
          llCTAContainer, pairingCloseButton, pbAPIFeedback, rlCenterView, rlProgressScreen,
          tvHeader, tvHiddenHeader, tvProgressTimer, tvSubHeader, tvSubHeaderHidden,
          tvSubSecondHeader, tvSubSecondMessage);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so a missing header
    // yields a message ending in id/tvHeader. Lookups run in the order above, so when several
    // views are missing only the earliest is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
