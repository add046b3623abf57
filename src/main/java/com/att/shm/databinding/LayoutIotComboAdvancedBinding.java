/*
 * Binds the views of the layout_iot_combo_advanced layout to typed final fields, so callers can
 * reach them without their own lookups. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one that is absent. When all are found, bind builds the one instance through the private
 * constructor, casts the root to CoordinatorLayout and wraps the vwBottom child in its own
 * CustomDividerLayoutBinding. A missing child makes bind throw a NullPointerException naming that
 * id, so a returned instance never holds a null view.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Each public field refers to a view inside the root's hierarchy, fixed at bind time; re-inflating
 * gives a new instance rather than updating this one.
 */
public final class LayoutIotComboAdvancedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind's cast means the layout's root element must be
   * a CoordinatorLayout, or bind fails with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  @NonNull
  public final BoldTypefaceTextView header;

  @NonNull
  public final RegularTypefaceTextView iotAdvancedDetail;

  @NonNull
  public final PrimaryButton iotAdvancedEnableNowCombo;

  @NonNull
  public final FrameLayout ivIconPrivate;

  @NonNull
  public final ImageView ivIconTic;

  @NonNull
  public final ImageView ivIconTick1;

  @NonNull
  public final ImageView ivIconTick2;

  @NonNull
  public final RelativeLayout llBottomFooter1;

  @NonNull
  public final RelativeLayout llSpeedUpgradeContainer;

  @NonNull
  public final RelativeLayout rlVideoViewContainer;

  @NonNull
  public final RegularTypefaceTextView tvApply1;

  @NonNull
  public final RegularTypefaceTextView tvIdMonitoring;

  @NonNull
  public final BoldTypefaceTextView tvInfo1;

  @NonNull
  public final BoldTypefaceTextView tvInfo2;

  @NonNull
  public final BoldTypefaceTextView tvInfoPrivate;

  @NonNull
  public final RegularTypefaceTextView tvInfoPrivate1;

  @NonNull
  public final RegularTypefaceTextView tvMonthly;

  @NonNull
  public final BoldTypefaceTextView tvPriceAdvanced;

  @NonNull
  public final View vConstraint;

  /**
   * Holds a nested binding rather than a view, so the children of the included divider are reached
   * through this object's own fields.
   */
  @NonNull
  public final CustomDividerLayoutBinding vwBottom;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private LayoutIotComboAdvancedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BoldTypefaceTextView header, @NonNull RegularTypefaceTextView iotAdvancedDetail,
      @NonNull PrimaryButton iotAdvancedEnableNowCombo, @NonNull FrameLayout ivIconPrivate,
      @NonNull ImageView ivIconTic, @NonNull ImageView ivIconTick1, @NonNull ImageView ivIconTick2,
      @NonNull RelativeLayout llBottomFooter1, @NonNull RelativeLayout llSpeedUpgradeContainer,
      @NonNull RelativeLayout rlVideoViewContainer, @NonNull RegularTypefaceTextView tvApply1,
      @NonNull RegularTypefaceTextView tvIdMonitoring, @NonNull BoldTypefaceTextView tvInfo1,
      @NonNull BoldTypefaceTextView tvInfo2, @NonNull BoldTypefaceTextView tvInfoPrivate,
      @NonNull RegularTypefaceTextView tvInfoPrivate1, @NonNull RegularTypefaceTextView tvMonthly,
      @NonNull BoldTypefaceTextView tvPriceAdvanced, @NonNull View vConstraint,
      @NonNull CustomDividerLayoutBinding vwBottom) {
    this.rootView = rootView;
    this.header = header;
    this.iotAdvancedDetail = iotAdvancedDetail;
    this.iotAdvancedEnableNowCombo = iotAdvancedEnableNowCombo;
    this.ivIconPrivate = ivIconPrivate;
    this.ivIconTic = ivIconTic;
    this.ivIconTick1 = ivIconTick1;
    this.ivIconTick2 = ivIconTick2;
    this.llBottomFooter1 = llBottomFooter1;
    this.llSpeedUpgradeContainer = llSpeedUpgradeContainer;
    this.rlVideoViewContainer = rlVideoViewContainer;
    this.tvApply1 = tvApply1;
    this.tvIdMonitoring = tvIdMonitoring;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfoPrivate = tvInfoPrivate;
    this.tvInfoPrivate1 = tvInfoPrivate1;
    this.tvMonthly = tvMonthly;
    this.tvPriceAdvanced = tvPriceAdvanced;
    this.vConstraint = vConstraint;
    this.vwBottom = vwBottom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIotComboAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false means the root is inflated without parent layout params and stays
    // detached; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIotComboAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so inflate returns the layout root itself rather than
    // the parent, which bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_iot_combo_advanced, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attachment, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutIotComboAdvancedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the constructor; only
    // a lookup in which every view is found reaches the return.
    missingId: {
      id = R.id.header;
      // findChildViewById searches rootView's descendants for the id. The generic return is cast
      // at this assignment, so a view with this id but another class fails with a
      // ClassCastException rather than returning null.
      BoldTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iotAdvancedDetail;
      RegularTypefaceTextView iotAdvancedDetail = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedDetail == null) {
        break missingId;
      }

      id = R.id.iotAdvancedEnableNowCombo;
      PrimaryButton iotAdvancedEnableNowCombo = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedEnableNowCombo == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate;
      FrameLayout ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate == null) {
        break missingId;
      }

      id = R.id.ivIconTic;
      ImageView ivIconTic = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTic == null) {
        break missingId;
      }

      id = R.id.ivIconTick1;
      ImageView ivIconTick1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick1 == null) {
        break missingId;
      }

      id = R.id.ivIconTick2;
      ImageView ivIconTick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick2 == null) {
        break missingId;
      }

      id = R.id.llBottomFooter1;
      RelativeLayout llBottomFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFooter1 == null) {
        break missingId;
      }

      id = R.id.llSpeedUpgradeContainer;
      RelativeLayout llSpeedUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.rlVideoViewContainer;
      RelativeLayout rlVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.tvApply1;
      RegularTypefaceTextView tvApply1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApply1 == null) {
        break missingId;
      }

      id = R.id.tvIdMonitoring;
      RegularTypefaceTextView tvIdMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (tvIdMonitoring == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      BoldTypefaceTextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      BoldTypefaceTextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate;
      BoldTypefaceTextView tvInfoPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate == null) {
        break missingId;
      }

      id = R.id.tvInfoPrivate1;
      RegularTypefaceTextView tvInfoPrivate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPrivate1 == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      RegularTypefaceTextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvPriceAdvanced;
      BoldTypefaceTextView tvPriceAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAdvanced == null) {
        break missingId;
      }

      id = R.id.vConstraint;
      // Typed as plain View, so any view class carrying this id is accepted.
      View vConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vConstraint == null) {
        break missingId;
      }

      id = R.id.vwBottom;
      // Fetched as a plain View because it is the root of the included layout; its presence is
      // checked before it is handed to the nested binding.
      View vwBottom = ViewBindings.findChildViewById(rootView, id);
      if (vwBottom == null) {
        break missingId;
      }
      // The included layout's children are found by that class's bind, not by lookups in this
      // method.
      CustomDividerLayoutBinding binding_vwBottom = CustomDividerLayoutBinding.bind(vwBottom);

      // Argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new LayoutIotComboAdvancedBinding((CoordinatorLayout) rootView, header,
          iotAdvancedDetail, iotAdvancedEnableNowCombo, ivIconPrivate, ivIconTic, ivIconTick1,
          ivIconTick2, llBottomFooter1, llSpeedUpgradeContainer, rlVideoViewContainer, tvApply1,
          tvIdMonitoring, tvInfo1, tvInfo2, tvInfoPrivate, tvInfoPrivate1, tvMonthly,
          tvPriceAdvanced, vConstraint, binding_vwBottom);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into the
    // package:type/entry form; for example, a missing tvMonthly gives a name ending in
    // id/tvMonthly.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
