/*
 * Holds typed references to the views of the custom_view_loading_success_failure layout, whose
 * root is a RelativeLayout, so callers read fields instead of searching the tree. inflate builds
 * the view tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order, wraps the four included sub-layouts in their own binding classes, and passes everything
 * to the private constructor. Nothing is looked up later: once an instance exists every field is
 * final and set, and a missing view makes bind throw instead of returning a partial object.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CustomViewLoadingSuccessFailureBinding implements ViewBinding {
  /**
   * The view that bind received; getRoot returns it, and it is the same object as
   * rlProgressScreen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View LargeDivider;

  @NonNull
  public final SecondaryButton customNotNowButton;

  @NonNull
  public final PrimaryButton customTryAgainButton;

  @NonNull
  public final ImageView customViewCloseButton;

  /**
   * divider and divider1 share one nested binding class but wrap two separate included views, so
   * each holds its own set of child references.
   */
  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final CustomDividerLayoutBinding divider1;

  @NonNull
  public final LinearLayout incOrderExtenderSuccess;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final LinearLayout llCTAContainer;

  /**
   * Nested binding for an included panel; that panel's children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final PanelNetworkSsidPasswordInformationBinding panelSSIDPasswordInfo;

  @NonNull
  public final CustomLottieProgress pbAPIFeedback;

  @NonNull
  public final RestoreSettingPanelSsidPasswordInformationBinding restoreSettingPanelSSIDPasswordInfo;

  @NonNull
  public final RelativeLayout rlDefaultSSIDPanel;

  /**
   * Not found among the children: bind fills this by casting the root view, so it and getRoot()
   * refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlProgressScreen;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final BoldTypefaceTextView tvHeaderHidden;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeaderHidden;

  @NonNull
  public final RegularTypefaceTextView tvSubSecondHeader;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private CustomViewLoadingSuccessFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull View LargeDivider, @NonNull SecondaryButton customNotNowButton,
      @NonNull PrimaryButton customTryAgainButton, @NonNull ImageView customViewCloseButton,
      @NonNull CustomDividerLayoutBinding divider, @NonNull CustomDividerLayoutBinding divider1,
      @NonNull LinearLayout incOrderExtenderSuccess, @NonNull ImageView ivCheckMark,
      @NonNull LottieAnimationView lavSpinner, @NonNull LinearLayout llCTAContainer,
      @NonNull PanelNetworkSsidPasswordInformationBinding panelSSIDPasswordInfo,
      @NonNull CustomLottieProgress pbAPIFeedback,
      @NonNull RestoreSettingPanelSsidPasswordInformationBinding restoreSettingPanelSSIDPasswordInfo,
      @NonNull RelativeLayout rlDefaultSSIDPanel, @NonNull RelativeLayout rlProgressScreen,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull BoldTypefaceTextView tvHeaderHidden,
      @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull RegularTypefaceTextView tvSubHeaderHidden,
      @NonNull RegularTypefaceTextView tvSubSecondHeader) {
    this.rootView = rootView;
    this.LargeDivider = LargeDivider;
    this.customNotNowButton = customNotNowButton;
    this.customTryAgainButton = customTryAgainButton;
    this.customViewCloseButton = customViewCloseButton;
    this.divider = divider;
    this.divider1 = divider1;
    this.incOrderExtenderSuccess = incOrderExtenderSuccess;
    this.ivCheckMark = ivCheckMark;
    this.lavSpinner = lavSpinner;
    this.llCTAContainer = llCTAContainer;
    this.panelSSIDPasswordInfo = panelSSIDPasswordInfo;
    this.pbAPIFeedback = pbAPIFeedback;
    this.restoreSettingPanelSSIDPasswordInfo = restoreSettingPanelSSIDPasswordInfo;
    this.rlDefaultSSIDPanel = rlDefaultSSIDPanel;
    this.rlProgressScreen = rlProgressScreen;
    this.tvHeader = tvHeader;
    this.tvHeaderHidden = tvHeaderHidden;
    this.tvSubHeader = tvSubHeader;
    this.tvSubHeaderHidden = tvSubHeaderHidden;
    this.tvSubSecondHeader = tvSubSecondHeader;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to the RelativeLayout root passed to
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is not attached, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CustomViewLoadingSuccessFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewLoadingSuccessFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // for the root from the parent's type, and attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.custom_view_loading_success_failure, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown while the
    // root is already attached to parent.
    return bind(root);
  }

  /**
   * Checks children strictly in declaration order and stops at the first absent one; for example,
   * if ivCheckMark is missing, id holds R.id.ivCheckMark when the break fires and lavSpinner
   * onward are never searched.
   */
  @NonNull
  public static CustomViewLoadingSuccessFailureBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.LargeDivider;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id, the only case these checks handle; a view of the wrong class would throw
      // ClassCastException on the assignment instead of breaking.
      View LargeDivider = ViewBindings.findChildViewById(rootView, id);
      if (LargeDivider == null) {
        break missingId;
      }

      id = R.id.customNotNowButton;
      SecondaryButton customNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (customNotNowButton == null) {
        break missingId;
      }

      id = R.id.customTryAgainButton;
      PrimaryButton customTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (customTryAgainButton == null) {
        break missingId;
      }

      id = R.id.customViewCloseButton;
      ImageView customViewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customViewCloseButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The included view is fetched as a plain View and then handed to its own binding's bind;
      // any exception from that call is not caught here and leaves this method directly.
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_divider1 = CustomDividerLayoutBinding.bind(divider1);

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

      id = R.id.panelSSIDPasswordInfo;
      View panelSSIDPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelSSIDPasswordInfo == null) {
        break missingId;
      }
      // Same two steps as the dividers: locate the include's root view, then bind it with its own
      // class.
      PanelNetworkSsidPasswordInformationBinding binding_panelSSIDPasswordInfo = PanelNetworkSsidPasswordInformationBinding.bind(panelSSIDPasswordInfo);

      id = R.id.pbAPIFeedback;
      CustomLottieProgress pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }

      id = R.id.restoreSettingPanelSSIDPasswordInfo;
      View restoreSettingPanelSSIDPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (restoreSettingPanelSSIDPasswordInfo == null) {
        break missingId;
      }
      RestoreSettingPanelSsidPasswordInformationBinding binding_restoreSettingPanelSSIDPasswordInfo = RestoreSettingPanelSsidPasswordInformationBinding.bind(restoreSettingPanelSSIDPasswordInfo);

      id = R.id.rlDefaultSSIDPanel;
      RelativeLayout rlDefaultSSIDPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultSSIDPanel == null) {
        break missingId;
      }

      // The root itself serves as rlProgressScreen, so no id lookup or null check is needed; the
      // cast throws ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout rlProgressScreen = (RelativeLayout) rootView;

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderHidden;
      BoldTypefaceTextView tvHeaderHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderHidden == null) {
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
      RegularTypefaceTextView tvSubSecondHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecondHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; rootView is cast
      // again for the private rootView field.
      return new CustomViewLoadingSuccessFailureBinding((RelativeLayout) rootView, LargeDivider,
          customNotNowButton, customTryAgainButton, customViewCloseButton, binding_divider,
          binding_divider1, incOrderExtenderSuccess, ivCheckMark, lavSpinner, llCTAContainer,
          binding_panelSSIDPasswordInfo, pbAPIFeedback, binding_restoreSettingPanelSSIDPasswordInfo,
          rlDefaultSSIDPanel, rlProgressScreen, tvHeader, tvHeaderHidden, tvSubHeader,
          tvSubHeaderHidden, tvSubSecondHeader);
    }
    // id still holds the value of the failed lookup; getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
