/*
 * Holds typed references to the views of the fragment_extender_order1 layout so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required view by id in a fixed order and fails on the first
 * one that is absent. On success every field is set once and never reassigned, the root must be a
 * FrameLayout, and seper is stored as a nested CustomDividerLayoutBinding rather than as a raw
 * view. Callers read the public final fields and use getRoot to place the tree in a fragment or
 * parent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PriceLookUpComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderOrder1Binding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed through getRoot; its FrameLayout type
   * comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View LargeDivider;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final PrimaryButton btnAgree;

  @NonNull
  public final SecondaryButton btnCancel;

  @NonNull
  public final PrimaryButton btnPlace;

  @NonNull
  public final PrimaryButton btnPlaceOrder;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final PriceLookUpComponent priceLookupComponent;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final RelativeLayout rlBottomview;

  @NonNull
  public final RelativeLayout rlCheckbox;

  @NonNull
  public final LinearLayout rlControls;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlTC;

  @NonNull
  public final HeaderComponent rlTopBar;

  /**
   * Unlike the other fields, this holds a nested binding that CustomDividerLayoutBinding.bind
   * built from the view with id seper, not that view itself.
   */
  @NonNull
  public final CustomDividerLayoutBinding seper;

  @NonNull
  public final LinearLayout svScrollContents;

  @NonNull
  public final RegularTypefaceTextView tvAdditionalCost;

  @NonNull
  public final BoldTypefaceTextView tvOrderExtenderPageHeader;

  @NonNull
  public final MediumTypefaceTextView tvTitleHeader;

  @NonNull
  public final BoldTypefaceTextView tvTotalCharges;

  @NonNull
  public final BoldTypefaceTextView tvtotalPrice;

  @NonNull
  public final View vConstraint;

  @NonNull
  public final WebView wvTandC;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs; the constructor only stores the references.
   */
  private FragmentExtenderOrder1Binding(@NonNull FrameLayout rootView, @NonNull View LargeDivider,
      @NonNull RelativeLayout bottomLayout, @NonNull PrimaryButton btnAgree,
      @NonNull SecondaryButton btnCancel, @NonNull PrimaryButton btnPlace,
      @NonNull PrimaryButton btnPlaceOrder,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen, @NonNull ImageView ivAccept,
      @NonNull ImageView ivClose1, @NonNull PriceLookUpComponent priceLookupComponent,
      @NonNull LinearLayout prices, @NonNull RelativeLayout rlBottomview,
      @NonNull RelativeLayout rlCheckbox, @NonNull LinearLayout rlControls,
      @NonNull RelativeLayout rlOrder, @NonNull RelativeLayout rlTC,
      @NonNull HeaderComponent rlTopBar, @NonNull CustomDividerLayoutBinding seper,
      @NonNull LinearLayout svScrollContents, @NonNull RegularTypefaceTextView tvAdditionalCost,
      @NonNull BoldTypefaceTextView tvOrderExtenderPageHeader,
      @NonNull MediumTypefaceTextView tvTitleHeader, @NonNull BoldTypefaceTextView tvTotalCharges,
      @NonNull BoldTypefaceTextView tvtotalPrice, @NonNull View vConstraint,
      @NonNull WebView wvTandC) {
    this.rootView = rootView;
    this.LargeDivider = LargeDivider;
    this.bottomLayout = bottomLayout;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.btnPlace = btnPlace;
    this.btnPlaceOrder = btnPlaceOrder;
    this.customLoadingScreen = customLoadingScreen;
    this.ivAccept = ivAccept;
    this.ivClose1 = ivClose1;
    this.priceLookupComponent = priceLookupComponent;
    this.prices = prices;
    this.rlBottomview = rlBottomview;
    this.rlCheckbox = rlCheckbox;
    this.rlControls = rlControls;
    this.rlOrder = rlOrder;
    this.rlTC = rlTC;
    this.rlTopBar = rlTopBar;
    this.seper = seper;
    this.svScrollContents = svScrollContents;
    this.tvAdditionalCost = tvAdditionalCost;
    this.tvOrderExtenderPageHeader = tvOrderExtenderPageHeader;
    this.tvTitleHeader = tvTitleHeader;
    this.tvTotalCharges = tvTotalCharges;
    this.tvtotalPrice = tvtotalPrice;
    this.vConstraint = vConstraint;
    this.wvTandC = wvTandC;
  }

  /**
   * Returns the same FrameLayout instance on every call; the narrowed return type lets callers use
   * FrameLayout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container; this is
   * the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentExtenderOrder1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderOrder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent's type without adding it. Attaching is done separately below so that bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_extender_order1, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a tree inflated from fragment_extender_order1 or an equivalent one: every id below must
   * be found under rootView, and rootView itself must be a FrameLayout, or an exception is thrown.
   */
  @NonNull
  public static FragmentExtenderOrder1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, so no view needs its own error branch.
    missingId: {
      // Lookups run in declaration order, so when several views are absent the error reports the
      // first one in this sequence. ViewBindings.findChildViewById searches the views beneath
      // rootView, not rootView itself.
      id = R.id.LargeDivider;
      View LargeDivider = ViewBindings.findChildViewById(rootView, id);
      if (LargeDivider == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      PrimaryButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      SecondaryButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPlace;
      PrimaryButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      PrimaryButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.priceLookupComponent;
      PriceLookUpComponent priceLookupComponent = ViewBindings.findChildViewById(rootView, id);
      if (priceLookupComponent == null) {
        break missingId;
      }

      id = R.id.prices;
      LinearLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.rlBottomview;
      RelativeLayout rlBottomview = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomview == null) {
        break missingId;
      }

      id = R.id.rlCheckbox;
      RelativeLayout rlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckbox == null) {
        break missingId;
      }

      id = R.id.rlControls;
      LinearLayout rlControls = ViewBindings.findChildViewById(rootView, id);
      if (rlControls == null) {
        break missingId;
      }

      id = R.id.rlOrder;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rlTC;
      RelativeLayout rlTC = ViewBindings.findChildViewById(rootView, id);
      if (rlTC == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      HeaderComponent rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // The included divider is looked up as a plain View and wrapped by
      // CustomDividerLayoutBinding.bind only after the null check, so that bind never receives
      // null.
      id = R.id.seper;
      View seper = ViewBindings.findChildViewById(rootView, id);
      if (seper == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_seper = CustomDividerLayoutBinding.bind(seper);

      id = R.id.svScrollContents;
      LinearLayout svScrollContents = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContents == null) {
        break missingId;
      }

      id = R.id.tvAdditionalCost;
      RegularTypefaceTextView tvAdditionalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalCost == null) {
        break missingId;
      }

      id = R.id.tvOrderExtenderPageHeader;
      BoldTypefaceTextView tvOrderExtenderPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderExtenderPageHeader == null) {
        break missingId;
      }

      id = R.id.tvTitleHeader;
      MediumTypefaceTextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      id = R.id.tvTotalCharges;
      BoldTypefaceTextView tvTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCharges == null) {
        break missingId;
      }

      id = R.id.tvtotalPrice;
      BoldTypefaceTextView tvtotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalPrice == null) {
        break missingId;
      }

      id = R.id.vConstraint;
      View vConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vConstraint == null) {
        break missingId;
      }

      id = R.id.wvTandC;
      WebView wvTandC = ViewBindings.findChildViewById(rootView, id);
      // This is the last check; once it passes, all 26 child references are non-null.
      if (wvTandC == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the FrameLayout cast throws a ClassCastException
      // if a root of another type was passed.
      return new FragmentExtenderOrder1Binding((FrameLayout) rootView, LargeDivider, bottomLayout,
          btnAgree, btnCancel, btnPlace, btnPlaceOrder, customLoadingScreen, ivAccept, ivClose1,
          priceLookupComponent, prices, rlBottomview, rlCheckbox, rlControls, rlOrder, rlTC,
          rlTopBar, binding_seper, svScrollContents, tvAdditionalCost, tvOrderExtenderPageHeader,
          tvTitleHeader, tvTotalCharges, tvtotalPrice, vConstraint, wvTandC);
    }
    // For example, if btnCancel is absent the block exits with id equal to R.id.btnCancel.
    // getResourceName then yields a name in package:type/entry form ending in id/btnCancel, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
