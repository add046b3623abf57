/*
 * Binds the gateway_pairing_success_failure_view_210 layout to typed fields by the same
 * inflate-then-bind path. inflate builds the layout and hands its root to bind, which looks up
 * each child by ID and passes the results to the private constructor. Two fields are not plain
 * lookups. divider is found as a View and wrapped by CustomDividerLayoutBinding.bind, so callers
 * get that nested binding. rlProgressScreen is the root itself, so it and getRoot() return the
 * same object. A missing child ends binding with a NullPointerException naming the failed ID.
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

/**
 * Layout class used to display spinner before and results
 * after pairing.
*/
public final class GatewayPairingSuccessFailureView210Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind passes this same object again as
   * rlProgressScreen.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class at R.id.LargeDivider binds without a class check.
   */
  @NonNull
  public final View LargeDivider;

  @NonNull
  public final SecondaryButton btnCTA2;

  @NonNull
  public final ImageView customToolbarCloseButton;

  /**
   * Nested binding for the divider view rather than the view itself. The divider's own root is
   * reached through this binding, not through a field here.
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
   * Not looked up by ID: bind assigns the root view here, so this field is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlProgressScreen;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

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
   * Private; bind is the only caller. It supplies the root twice, as rootView and as
   * rlProgressScreen, and supplies the divider as its nested binding.
   */
  private GatewayPairingSuccessFailureView210Binding(@NonNull RelativeLayout rootView,
      @NonNull View LargeDivider, @NonNull SecondaryButton btnCTA2,
      @NonNull ImageView customToolbarCloseButton, @NonNull CustomDividerLayoutBinding divider,
      @NonNull LinearLayout incOrderExtenderSuccess, @NonNull ImageView ivCheckMark,
      @NonNull LottieAnimationView lavExtenderSuccessCheckmark, @NonNull LottieAnimationView lavLed,
      @NonNull LottieAnimationView lavSpinner, @NonNull LinearLayout llCTAContainer,
      @NonNull CustomLottieProgress pbAPIFeedback, @NonNull RelativeLayout rlCenterView,
      @NonNull RelativeLayout rlProgressScreen, @NonNull MediumTypefaceTextView tvHeader,
      @NonNull MediumTypefaceTextView tvHiddenHeader,
      @NonNull RegularTypefaceTextView tvProgressTimer,
      @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull RegularTypefaceTextView tvSubHeaderHidden,
      @NonNull BoldTypefaceTextView tvSubSecondHeader,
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
   * Returns the concrete RelativeLayout, which is also the object held in rlProgressScreen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the root in a
   * hierarchy.
   */
  @NonNull
  public static GatewayPairingSuccessFailureView210Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayPairingSuccessFailureView210Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent.
    // Passing parent still yields layout params matching that parent type.
    View root = inflater.inflate(R.layout.gateway_pairing_success_failure_view_210, parent, false);
    // Calling with attachToParent true requires a non-null parent, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayPairingSuccessFailureView210Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // A failed lookup breaks to the throw below with id set to the failing ID. For example, if
    // tvHeader is absent, every earlier lookup passes, id becomes R.id.tvHeader, and the message
    // names tvHeader.
    missingId: {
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
      // Fetched as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so anything CustomDividerLayoutBinding.bind throws
      // stops this method before the remaining IDs are checked.
      CustomDividerLayoutBinding dividerBinding = CustomDividerLayoutBinding.bind(divider);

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

      // No lookup or null check here, and id keeps R.id.rlCenterView. The cast throws
      // ClassCastException before the text views are looked up if the root is not a
      // RelativeLayout.
      RelativeLayout rlProgressScreen = (RelativeLayout) rootView;

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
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

      // Casts rootView again for the root field and passes dividerBinding instead of the raw
      // divider view.
      return new GatewayPairingSuccessFailureView210Binding((RelativeLayout) rootView, LargeDivider,
          btnCTA2, customToolbarCloseButton, dividerBinding, incOrderExtenderSuccess, ivCheckMark,
          lavExtenderSuccessCheckmark, lavLed, lavSpinner, llCTAContainer, pbAPIFeedback,
          rlCenterView, rlProgressScreen, tvHeader, tvHiddenHeader, tvProgressTimer, tvSubHeader,
          tvSubHeaderHidden, tvSubSecondHeader, tvSubSecondMessage);
    }
    // getResourceName converts the failed ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever a required view is absent, so no partially bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
