/*
 * Binds the views of the bottomsheet_iot_advanced_security layout to typed, final fields, so
 * callers reach each view as a field instead of looking it up by id. Either inflate overload
 * creates the view tree and passes its root to bind. bind looks up each child by id, wraps the
 * included view in a nested LayoutIotAdvancedBinding, and passes all the results to the private
 * constructor. Lookup stops at the first id that is not found and throws a NullPointerException
 * naming it, so no binding is ever built with a null field. The fields are set once and keep
 * pointing at the views of the tree they were bound to.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetIotAdvancedSecurityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind uses the same cast root for clContainer, so this field and
   * clContainer are the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final ImageView customToolbarCloseButton1;

  /**
   * Holds a nested binding object built from the included view, not the View itself.
   */
  @NonNull
  public final LayoutIotAdvancedBinding incIOTAdvanced;

  @NonNull
  public final ImageView iotAdvancedClose;

  @NonNull
  public final RegularTypefaceTextView iotAdvancedDetail;

  @NonNull
  public final PrimaryButton iotAdvancedEnableNow;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final LinearLayout llFreeTextContainer;

  @NonNull
  public final NestedScrollView nsvSecurityContainer;

  @NonNull
  public final RelativeLayout rlAdvSecurityVideoContainer;

  @NonNull
  public final RelativeLayout rlTopParent;

  @NonNull
  public final RelativeLayout rlvvAdvSecurityParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RegularTypefaceTextView tvApply1;

  @NonNull
  public final RegularTypefaceTextView tvFreeSeeDetail;

  @NonNull
  public final RegularTypefaceTextView tvFreeSubText;

  @NonNull
  public final BoldTypefaceTextView tvFreeText;

  @NonNull
  public final RegularTypefaceTextView tvMo;

  @NonNull
  public final RegularTypefaceTextView tvMonthly;

  @NonNull
  public final BoldTypefaceTextView tvPriceAdvanced;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  @NonNull
  public final View vConstraint;

  @NonNull
  public final VideoView vvAdvSecurity;

  @NonNull
  public final View vwBottom;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BottomsheetIotAdvancedSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clContainer, @NonNull ImageView customToolbarCloseButton1,
      @NonNull LayoutIotAdvancedBinding incIOTAdvanced, @NonNull ImageView iotAdvancedClose,
      @NonNull RegularTypefaceTextView iotAdvancedDetail,
      @NonNull PrimaryButton iotAdvancedEnableNow, @NonNull ImageView ivCloseButton,
      @NonNull LinearLayout llFreeTextContainer, @NonNull NestedScrollView nsvSecurityContainer,
      @NonNull RelativeLayout rlAdvSecurityVideoContainer,
      @NonNull RelativeLayout rlTopParent, @NonNull RelativeLayout rlvvAdvSecurityParent,
      @NonNull Toolbar toolbar, @NonNull RegularTypefaceTextView tvApply1,
      @NonNull RegularTypefaceTextView tvFreeSeeDetail,
      @NonNull RegularTypefaceTextView tvFreeSubText, @NonNull BoldTypefaceTextView tvFreeText,
      @NonNull RegularTypefaceTextView tvMo, @NonNull RegularTypefaceTextView tvMonthly,
      @NonNull BoldTypefaceTextView tvPriceAdvanced,
      @NonNull BoldTypefaceTextView tvToolBarHeader, @NonNull View vConstraint,
      @NonNull VideoView vvAdvSecurity, @NonNull View vwBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.customToolbarCloseButton1 = customToolbarCloseButton1;
    this.incIOTAdvanced = incIOTAdvanced;
    this.iotAdvancedClose = iotAdvancedClose;
    this.iotAdvancedDetail = iotAdvancedDetail;
    this.iotAdvancedEnableNow = iotAdvancedEnableNow;
    this.ivCloseButton = ivCloseButton;
    this.llFreeTextContainer = llFreeTextContainer;
    this.nsvSecurityContainer = nsvSecurityContainer;
    this.rlAdvSecurityVideoContainer = rlAdvSecurityVideoContainer;
    this.rlTopParent = rlTopParent;
    this.rlvvAdvSecurityParent = rlvvAdvSecurityParent;
    this.toolbar = toolbar;
    this.tvApply1 = tvApply1;
    this.tvFreeSeeDetail = tvFreeSeeDetail;
    this.tvFreeSubText = tvFreeSubText;
    this.tvFreeText = tvFreeText;
    this.tvMo = tvMo;
    this.tvMonthly = tvMonthly;
    this.tvPriceAdvanced = tvPriceAdvanced;
    this.tvToolBarHeader = tvToolBarHeader;
    this.vConstraint = vConstraint;
    this.vvAdvSecurity = vvAdvSecurity;
    this.vwBottom = vwBottom;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's parent-dependent layout_* attributes from the XML are
   * not resolved; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static BottomsheetIotAdvancedSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetIotAdvancedSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching always happens
    // through the explicit addView below, so this call returns the root rather than the parent.
    View root = inflater.inflate(R.layout.bottomsheet_iot_advanced_security, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because parent.addView is
    // called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a CoordinatorLayout; if the root is any other
   * type, the cast below throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static BottomsheetIotAdvancedSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the error path below, and id still holds the id that
    // failed. Lookups run in the order written, so if both tvMo and vwBottom are missing, the
    // message names tvMo.
    missingId: {
      // The root itself serves as clContainer and is never searched for, so it can never be the
      // reported missing view.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.customToolbarCloseButton1;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so a view of another class with this id fails with ClassCastException
      // rather than a null.
      ImageView customToolbarCloseButton1 = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton1 == null) {
        break missingId;
      }

      id = R.id.incIOTAdvanced;
      View incIOTAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (incIOTAdvanced == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      LayoutIotAdvancedBinding binding_incIOTAdvanced = LayoutIotAdvancedBinding.bind(incIOTAdvanced);

      id = R.id.iotAdvancedClose;
      ImageView iotAdvancedClose = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedClose == null) {
        break missingId;
      }

      id = R.id.iotAdvancedDetail;
      RegularTypefaceTextView iotAdvancedDetail = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedDetail == null) {
        break missingId;
      }

      id = R.id.iotAdvancedEnableNow;
      PrimaryButton iotAdvancedEnableNow = ViewBindings.findChildViewById(rootView, id);
      if (iotAdvancedEnableNow == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.llFreeTextContainer;
      LinearLayout llFreeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTextContainer == null) {
        break missingId;
      }

      id = R.id.nsvSecurityContainer;
      NestedScrollView nsvSecurityContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvSecurityContainer == null) {
        break missingId;
      }

      id = R.id.rlAdvSecurityVideoContainer;
      RelativeLayout rlAdvSecurityVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvSecurityVideoContainer == null) {
        break missingId;
      }

      id = R.id.rlTopParent;
      RelativeLayout rlTopParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopParent == null) {
        break missingId;
      }

      id = R.id.rlvvAdvSecurityParent;
      RelativeLayout rlvvAdvSecurityParent = ViewBindings.findChildViewById(rootView, id);
      if (rlvvAdvSecurityParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvApply1;
      RegularTypefaceTextView tvApply1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApply1 == null) {
        break missingId;
      }

      id = R.id.tvFreeSeeDetail;
      RegularTypefaceTextView tvFreeSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSeeDetail == null) {
        break missingId;
      }

      id = R.id.tvFreeSubText;
      RegularTypefaceTextView tvFreeSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSubText == null) {
        break missingId;
      }

      id = R.id.tvFreeText;
      BoldTypefaceTextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = R.id.tvMo;
      RegularTypefaceTextView tvMo = ViewBindings.findChildViewById(rootView, id);
      if (tvMo == null) {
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

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      id = R.id.vConstraint;
      View vConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vConstraint == null) {
        break missingId;
      }

      id = R.id.vvAdvSecurity;
      VideoView vvAdvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vvAdvSecurity == null) {
        break missingId;
      }

      id = R.id.vwBottom;
      View vwBottom = ViewBindings.findChildViewById(rootView, id);
      if (vwBottom == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again here and is the
      // same object passed as clContainer.
      return new BottomsheetIotAdvancedSecurityBinding((CoordinatorLayout) rootView, clContainer,
          customToolbarCloseButton1, binding_incIOTAdvanced, iotAdvancedClose, iotAdvancedDetail,
          iotAdvancedEnableNow, ivCloseButton, llFreeTextContainer, nsvSecurityContainer,
          rlAdvSecurityVideoContainer, rlTopParent, rlvvAdvSecurityParent, toolbar, tvApply1,
          tvFreeSeeDetail, tvFreeSubText, tvFreeText, tvMo, tvMonthly, tvPriceAdvanced,
          tvToolBarHeader, vConstraint, vvAdvSecurity, vwBottom);
    }
    // Converts the numeric id into its full resource name for a readable message. If the id is not
    // in these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that does not match fail at bind time rather than at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
