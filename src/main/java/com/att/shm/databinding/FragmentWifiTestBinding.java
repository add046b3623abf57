/*
 * Holds typed references to the views of a layout with a RelativeLayout root, including a nested
 * binding for an included tips section. Both inflate overloads route to bind, which resolves each
 * required child by id in field order. The included section is found as a plain View and then
 * passed to the nested binding's own bind before the remaining lookups continue. A missing view
 * ends bind with a NullPointerException naming its resource, so an instance is only built once
 * every lookup has succeeded; fields are final and set once in the private constructor.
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

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentWifiTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnRunTestAgain;

  /**
   * Nested binding for the included section; its own child lookups and failures happen inside its
   * bind, called from this class's bind with the include's root view.
   */
  @NonNull
  public final LayoutMessagingTipsRectangleE0e2e8Binding incWifiQuickTips;

  @NonNull
  public final ImageView ivSignalStrength;

  @NonNull
  public final ImageView ivWifiTestCloseButton;

  @NonNull
  public final LinearLayout llSignalStrengthContainer;

  @NonNull
  public final LinearLayout llSpeedTestInProgressSpinner;

  @NonNull
  public final RegularTypefaceTextView tvSignalStrengthAdditionalMessage;

  @NonNull
  public final BoldTypefaceTextView tvSignalStrengthMessage;

  private FragmentWifiTestBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnRunTestAgain,
      @NonNull LayoutMessagingTipsRectangleE0e2e8Binding incWifiQuickTips,
      @NonNull ImageView ivSignalStrength, @NonNull ImageView ivWifiTestCloseButton,
      @NonNull LinearLayout llSignalStrengthContainer,
      @NonNull LinearLayout llSpeedTestInProgressSpinner,
      @NonNull RegularTypefaceTextView tvSignalStrengthAdditionalMessage,
      @NonNull BoldTypefaceTextView tvSignalStrengthMessage) {
    this.rootView = rootView;
    this.btnRunTestAgain = btnRunTestAgain;
    this.incWifiQuickTips = incWifiQuickTips;
    this.ivSignalStrength = ivSignalStrength;
    this.ivWifiTestCloseButton = ivWifiTestCloseButton;
    this.llSignalStrengthContainer = llSignalStrengthContainer;
    this.llSpeedTestInProgressSpinner = llSpeedTestInProgressSpinner;
    this.tvSignalStrengthAdditionalMessage = tvSignalStrengthAdditionalMessage;
    this.tvSignalStrengthMessage = tvSignalStrengthMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the inflated root gets no layout
    // params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // needs for the RelativeLayout cast. The parent, when given, only supplies layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.fragment_wifi_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Only the first missing view is reported, so lookup order decides the message. For example,
    // if both btnRunTestAgain and ivSignalStrength are absent, the exception names btnRunTestAgain
    // and the later lookups never run.
    missingId: {
      id = R.id.btnRunTestAgain;
      PrimaryButton btnRunTestAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnRunTestAgain == null) {
        break missingId;
      }

      id = R.id.incWifiQuickTips;
      // The include is fetched as a plain View because only its id is needed here; its typed
      // children are resolved by the nested binding.
      View incWifiQuickTips = ViewBindings.findChildViewById(rootView, id);
      if (incWifiQuickTips == null) {
        break missingId;
      }
      // If the nested bind finds one of its own views missing, its exception propagates from this
      // line, before ivSignalStrength and the later views are looked up.
      LayoutMessagingTipsRectangleE0e2e8Binding binding_incWifiQuickTips = LayoutMessagingTipsRectangleE0e2e8Binding.bind(incWifiQuickTips);

      id = R.id.ivSignalStrength;
      ImageView ivSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalStrength == null) {
        break missingId;
      }

      id = R.id.ivWifiTestCloseButton;
      ImageView ivWifiTestCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTestCloseButton == null) {
        break missingId;
      }

      id = R.id.llSignalStrengthContainer;
      LinearLayout llSignalStrengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignalStrengthContainer == null) {
        break missingId;
      }

      id = R.id.llSpeedTestInProgressSpinner;
      LinearLayout llSpeedTestInProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedTestInProgressSpinner == null) {
        break missingId;
      }

      id = R.id.tvSignalStrengthAdditionalMessage;
      RegularTypefaceTextView tvSignalStrengthAdditionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrengthAdditionalMessage == null) {
        break missingId;
      }

      id = R.id.tvSignalStrengthMessage;
      BoldTypefaceTextView tvSignalStrengthMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrengthMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentWifiTestBinding((RelativeLayout) rootView, btnRunTestAgain,
          binding_incWifiQuickTips, ivSignalStrength, ivWifiTestCloseButton,
          llSignalStrengthContainer, llSpeedTestInProgressSpinner, tvSignalStrengthAdditionalMessage,
          tvSignalStrengthMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
