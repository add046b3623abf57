/*
 * Binds the views of the wifi_optimization_bottom_sheet layout to typed fields along the same
 * path: inflate builds the tree and passes its root to bind. bind resolves each required child by
 * ID and throws an exception naming the first one absent. One child, custom_divider_layout, is not
 * stored as a view but wrapped in its own CustomDividerLayoutBinding, so this binding nests
 * another. The root view also fills the designBottomSheet field.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class WifiOptimizationBottomSheetBinding implements ViewBinding {
  /**
   * Same object as designBottomSheet; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UtilityButton btnResumeWifiOptimization;

  @NonNull
  public final RelativeLayout content;

  /**
   * A nested binding rather than a view; callers reach the divider's views through its fields.
   * bind builds it from the view found under custom_divider_layout.
   */
  @NonNull
  public final CustomDividerLayoutBinding customDividerLayout;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final ImageView ivWifiOptimization;

  @NonNull
  public final RelativeLayout llWifiOptCenterUIContainer;

  @NonNull
  public final LinearLayout llWifiOptimization;

  @NonNull
  public final RecyclerView rvAppGroupList;

  @NonNull
  public final SecondaryButton sbSwitchWifiModeButton;

  @NonNull
  public final ScrollView scrView;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final MediumTypefaceTextView tvPauseWifiOptimization;

  @NonNull
  public final BoldTypefaceTextView tvWifiOptimizationMode;

  @NonNull
  public final RegularTypefaceTextView tvWifiOptimizationModeMessage;

  /**
   * Private so that bind is the only way to create an instance. The parameters must stay in the
   * same order as the arguments in bind, since several neighbouring ones share a type.
   */
  private WifiOptimizationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull UtilityButton btnResumeWifiOptimization, @NonNull RelativeLayout content,
      @NonNull CustomDividerLayoutBinding customDividerLayout,
      @NonNull LinearLayout designBottomSheet, @NonNull ImageView ivWifiOptimization,
      @NonNull RelativeLayout llWifiOptCenterUIContainer,
      @NonNull LinearLayout llWifiOptimization, @NonNull RecyclerView rvAppGroupList,
      @NonNull SecondaryButton sbSwitchWifiModeButton, @NonNull ScrollView scrView,
      @NonNull TreyHeader trey, @NonNull MediumTypefaceTextView tvPauseWifiOptimization,
      @NonNull BoldTypefaceTextView tvWifiOptimizationMode,
      @NonNull RegularTypefaceTextView tvWifiOptimizationModeMessage) {
    this.rootView = rootView;
    this.btnResumeWifiOptimization = btnResumeWifiOptimization;
    this.content = content;
    this.customDividerLayout = customDividerLayout;
    this.designBottomSheet = designBottomSheet;
    this.ivWifiOptimization = ivWifiOptimization;
    this.llWifiOptCenterUIContainer = llWifiOptCenterUIContainer;
    this.llWifiOptimization = llWifiOptimization;
    this.rvAppGroupList = rvAppGroupList;
    this.sbSwitchWifiModeButton = sbSwitchWifiModeButton;
    this.scrView = scrView;
    this.trey = trey;
    this.tvPauseWifiOptimization = tvPauseWifiOptimization;
    this.tvWifiOptimizationMode = tvWifiOptimizationMode;
    this.tvWifiOptimizationModeMessage = tvWifiOptimizationModeMessage;
  }

  /**
   * Returns the root with no check; bind already cast it to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiOptimizationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiOptimizationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, the view bind expects,
    // rather than parent.
    View root = inflater.inflate(R.layout.wifi_optimization_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true; the view is attached before bind runs,
    // so a bind failure still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiOptimizationBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this labelled block with id holding the ID that was just tried;
    // only a full pass reaches the return inside.
    missingId: {
      id = R.id.btnResumeWifiOptimization;
      UtilityButton btnResumeWifiOptimization = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeWifiOptimization == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.custom_divider_layout;
      // Held as a plain View because only the nested binding below uses it directly.
      View customDividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDividerLayout == null) {
        break missingId;
      }
      // Runs only after the divider view is confirmed present. Any exception from the nested bind
      // leaves this method directly rather than through the missing-ID message below.
      CustomDividerLayoutBinding binding_customDividerLayout = CustomDividerLayoutBinding.bind(customDividerLayout);

      // The root itself, taken by cast rather than lookup; id is not changed, and a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.ivWifiOptimization;
      ImageView ivWifiOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiOptimization == null) {
        break missingId;
      }

      id = R.id.llWifiOptCenterUIContainer;
      RelativeLayout llWifiOptCenterUIContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWifiOptCenterUIContainer == null) {
        break missingId;
      }

      id = R.id.llWifiOptimization;
      LinearLayout llWifiOptimization = ViewBindings.findChildViewById(rootView, id);
      if (llWifiOptimization == null) {
        break missingId;
      }

      id = R.id.rvAppGroupList;
      RecyclerView rvAppGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppGroupList == null) {
        break missingId;
      }

      id = R.id.sbSwitchWifiModeButton;
      SecondaryButton sbSwitchWifiModeButton = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchWifiModeButton == null) {
        break missingId;
      }

      id = R.id.scrView;
      ScrollView scrView = ViewBindings.findChildViewById(rootView, id);
      if (scrView == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvPauseWifiOptimization;
      MediumTypefaceTextView tvPauseWifiOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseWifiOptimization == null) {
        break missingId;
      }

      id = R.id.tvWifiOptimizationMode;
      BoldTypefaceTextView tvWifiOptimizationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiOptimizationMode == null) {
        break missingId;
      }

      id = R.id.tvWifiOptimizationModeMessage;
      RegularTypefaceTextView tvWifiOptimizationModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiOptimizationModeMessage == null) {
        break missingId;
      }

      // The nested binding, not the raw divider view, is passed for customDividerLayout. The root
      // is passed both as rootView and as designBottomSheet.
      return new WifiOptimizationBottomSheetBinding((LinearLayout) rootView,
          btnResumeWifiOptimization, content, binding_customDividerLayout, designBottomSheet,
          ivWifiOptimization, llWifiOptCenterUIContainer, llWifiOptimization, rvAppGroupList,
          sbSwitchWifiModeButton, scrView, trey, tvPauseWifiOptimization, tvWifiOptimizationMode,
          tvWifiOptimizationModeMessage);
    }
    // For example, if scrView is absent, id is left at R.id.scrView and the message ends with the
    // app package followed by :id/scrView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
