/*
 * Binds the hybrid_activation_fragment layout: a CoordinatorLayout root with thirty descendants
 * looked up by id. One of them, vBarrier, is an included layout wrapped in its own
 * CustomDividerLayoutBinding. Callers inflate through either inflate overload or pass an existing
 * tree to bind. Both paths end in bind, which validates every id in a fixed order and throws on
 * the first absent one. Every field is final and assigned once in the private constructor, and the
 * root is exposed both through getRoot and as clContainer.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class HybridActivationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout; it is the same object stored in clContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the root view itself, not a separate child, so changes made through it affect the whole
   * screen's container.
   */
  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final HeaderComponent customBar;

  @NonNull
  public final BoldTypefaceTextView header1;

  @NonNull
  public final RegularTypefaceTextView iotAdvancedDetail;

  @NonNull
  public final PrimaryButton iotAdvancedEnableNow;

  @NonNull
  public final ImageView ivIBOffer;

  @NonNull
  public final FrameLayout ivIconPrivate;

  @NonNull
  public final FrameLayout ivIconTick1;

  @NonNull
  public final FrameLayout ivIconTick2;

  @NonNull
  public final ImageView ivIconTick21;

  @NonNull
  public final ImageView ivIconTick211;

  @NonNull
  public final ImageView ivIconTick3;

  @NonNull
  public final LinkButton lbFaq;

  @NonNull
  public final RelativeLayout llBottomFooter1;

  @NonNull
  public final NestedScrollView nsvIB;

  @NonNull
  public final RelativeLayout rlTopParent;

  @NonNull
  public final RegularTypefaceTextView tvApply1;

  @NonNull
  public final RegularTypefaceTextView tvIdMonitoring;

  @NonNull
  public final BoldTypefaceTextView tvInfo1;

  @NonNull
  public final BoldTypefaceTextView tvInfo2;

  @NonNull
  public final MediumTypefaceTextView tvInfo21;

  @NonNull
  public final MediumTypefaceTextView tvInfo211;

  @NonNull
  public final MediumTypefaceTextView tvInfo3;

  @NonNull
  public final BoldTypefaceTextView tvInfoPrivate;

  @NonNull
  public final RegularTypefaceTextView tvInfoPrivate1;

  @NonNull
  public final RegularTypefaceTextView tvMo;

  @NonNull
  public final BoldTypefaceTextView tvPriceAdvanced;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader1;

  /**
   * Typed as a nested binding rather than a View, so callers reach the included layout through
   * that binding instead of through a raw view.
   */
  @NonNull
  public final CustomDividerLayoutBinding vBarrier;

  @NonNull
  public final View vConstraint;

  @NonNull
  public final View vwBottom;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * and clContainer arrives as the same object as rootView.
   */
  private HybridActivationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clContainer, @NonNull HeaderComponent customBar,
      @NonNull BoldTypefaceTextView header1,
      @NonNull RegularTypefaceTextView iotAdvancedDetail,
      @NonNull PrimaryButton iotAdvancedEnableNow, @NonNull ImageView ivIBOffer,
      @NonNull FrameLayout ivIconPrivate, @NonNull FrameLayout ivIconTick1,
      @NonNull FrameLayout ivIconTick2, @NonNull ImageView ivIconTick21,
      @NonNull ImageView ivIconTick211, @NonNull ImageView ivIconTick3, @NonNull LinkButton lbFaq,
      @NonNull RelativeLayout llBottomFooter1, @NonNull NestedScrollView nsvIB,
      @NonNull RelativeLayout rlTopParent, @NonNull RegularTypefaceTextView tvApply1,
      @NonNull RegularTypefaceTextView tvIdMonitoring, @NonNull BoldTypefaceTextView tvInfo1,
      @NonNull BoldTypefaceTextView tvInfo2, @NonNull MediumTypefaceTextView tvInfo21,
      @NonNull MediumTypefaceTextView tvInfo211, @NonNull MediumTypefaceTextView tvInfo3,
      @NonNull BoldTypefaceTextView tvInfoPrivate, @NonNull RegularTypefaceTextView tvInfoPrivate1,
      @NonNull RegularTypefaceTextView tvMo, @NonNull BoldTypefaceTextView tvPriceAdvanced,
      @NonNull RegularTypefaceTextView tvSubHeader1,
      @NonNull CustomDividerLayoutBinding vBarrier, @NonNull View vConstraint,
      @NonNull View vwBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.customBar = customBar;
    this.header1 = header1;
    this.iotAdvancedDetail = iotAdvancedDetail;
    this.iotAdvancedEnableNow = iotAdvancedEnableNow;
    this.ivIBOffer = ivIBOffer;
    this.ivIconPrivate = ivIconPrivate;
    this.ivIconTick1 = ivIconTick1;
    this.ivIconTick2 = ivIconTick2;
    this.ivIconTick21 = ivIconTick21;
    this.ivIconTick211 = ivIconTick211;
    this.ivIconTick3 = ivIconTick3;
    this.lbFaq = lbFaq;
    this.llBottomFooter1 = llBottomFooter1;
    this.nsvIB = nsvIB;
    this.rlTopParent = rlTopParent;
    this.tvApply1 = tvApply1;
    this.tvIdMonitoring = tvIdMonitoring;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo21 = tvInfo21;
    this.tvInfo211 = tvInfo211;
    this.tvInfo3 = tvInfo3;
    this.tvInfoPrivate = tvInfoPrivate;
    this.tvInfoPrivate1 = tvInfoPrivate1;
    this.tvMo = tvMo;
    this.tvPriceAdvanced = tvPriceAdvanced;
    this.tvSubHeader1 = tvSubHeader1;
    this.vBarrier = vBarrier;
    this.vConstraint = vConstraint;
    this.vwBottom = vwBottom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridActivationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; when attachToParent is true the root is added with
   * addView, which requires parent to be non-null. A parent passed with false only shapes the
   * root's layout parameters.
   */
  @NonNull
  public static HybridActivationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hybrid_activation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout whose descendants carry all thirty ids. Checks run
   * from customBar to vwBottom, so if tvMo and vwBottom are both absent, the exception names tvMo.
   */
  @NonNull
  public static HybridActivationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before id is first assigned. A root of another type throws
      // ClassCastException here and never reaches the missing-id message, which needs a value in
      // id.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.customBar;
      // findChildViewById searches the subtree of each of rootView's children in turn, not
      // rootView itself. Nesting depth does not matter, and a duplicated id resolves to the match
      // in the earliest child's subtree.
      HeaderComponent customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }

      id = R.id.header1;
      BoldTypefaceTextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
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

      id = R.id.ivIBOffer;
      ImageView ivIBOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivIBOffer == null) {
        break missingId;
      }

      id = R.id.ivIconPrivate;
      // Declared as FrameLayout, so the view carrying this id must be a FrameLayout or the generic
      // assignment throws ClassCastException. The same holds for ivIconTick1 and ivIconTick2
      // below.
      FrameLayout ivIconPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivate == null) {
        break missingId;
      }

      id = R.id.ivIconTick1;
      FrameLayout ivIconTick1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick1 == null) {
        break missingId;
      }

      id = R.id.ivIconTick2;
      FrameLayout ivIconTick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick2 == null) {
        break missingId;
      }

      id = R.id.ivIconTick21;
      ImageView ivIconTick21 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick21 == null) {
        break missingId;
      }

      id = R.id.ivIconTick211;
      ImageView ivIconTick211 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick211 == null) {
        break missingId;
      }

      id = R.id.ivIconTick3;
      ImageView ivIconTick3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTick3 == null) {
        break missingId;
      }

      id = R.id.lbFaq;
      LinkButton lbFaq = ViewBindings.findChildViewById(rootView, id);
      if (lbFaq == null) {
        break missingId;
      }

      id = R.id.llBottomFooter1;
      RelativeLayout llBottomFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFooter1 == null) {
        break missingId;
      }

      id = R.id.nsvIB;
      NestedScrollView nsvIB = ViewBindings.findChildViewById(rootView, id);
      if (nsvIB == null) {
        break missingId;
      }

      id = R.id.rlTopParent;
      RelativeLayout rlTopParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopParent == null) {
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

      id = R.id.tvInfo21;
      MediumTypefaceTextView tvInfo21 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo21 == null) {
        break missingId;
      }

      id = R.id.tvInfo211;
      MediumTypefaceTextView tvInfo211 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo211 == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      MediumTypefaceTextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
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

      id = R.id.tvMo;
      RegularTypefaceTextView tvMo = ViewBindings.findChildViewById(rootView, id);
      if (tvMo == null) {
        break missingId;
      }

      id = R.id.tvPriceAdvanced;
      BoldTypefaceTextView tvPriceAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAdvanced == null) {
        break missingId;
      }

      id = R.id.tvSubHeader1;
      RegularTypefaceTextView tvSubHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader1 == null) {
        break missingId;
      }

      id = R.id.vBarrier;
      // Fetched as a plain View so the null check runs before the view is wrapped.
      View vBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vBarrier == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the last two lookups run, so anything that
      // call throws surfaces ahead of the checks on vConstraint and vwBottom.
      CustomDividerLayoutBinding binding_vBarrier = CustomDividerLayoutBinding.bind(vBarrier);

      id = R.id.vConstraint;
      View vConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vConstraint == null) {
        break missingId;
      }

      id = R.id.vwBottom;
      View vwBottom = ViewBindings.findChildViewById(rootView, id);
      if (vwBottom == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw vBarrier view, and casts rootView again for
      // the private root field alongside clContainer.
      return new HybridActivationFragmentBinding((CoordinatorLayout) rootView, clContainer,
          customBar, header1, iotAdvancedDetail, iotAdvancedEnableNow, ivIBOffer, ivIconPrivate,
          ivIconTick1, ivIconTick2, ivIconTick21, ivIconTick211, ivIconTick3, lbFaq,
          llBottomFooter1, nsvIB, rlTopParent, tvApply1, tvIdMonitoring, tvInfo1, tvInfo2, tvInfo21,
          tvInfo211, tvInfo3, tvInfoPrivate, tvInfoPrivate1, tvMo, tvPriceAdvanced, tvSubHeader1,
          binding_vBarrier, vConstraint, vwBottom);
    }
    // Reachable only by break, so id names exactly the first lookup in order that returned null.
    // The local String shares the label's name, which is legal because labels are a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
