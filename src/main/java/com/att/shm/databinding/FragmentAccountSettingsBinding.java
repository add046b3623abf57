/*
 * Turns the fragment_account_settings layout into one object holding typed references to its
 * views, so callers reach each widget through a field instead of repeated id lookups. Both inflate
 * overloads end in bind, which looks up each required view by id in a fixed order under the given
 * root, wraps the two divider includes and the card include in their own binding objects, and then
 * calls the private constructor. The root view itself doubles as svMainContainer. If any required
 * id is absent, bind throws before any instance is built, so every binding that exists holds a
 * non-null reference in each field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Badge;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each field is final and assigned once, so a binding always points at the views of the single
 * tree it was bound to.
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  public final Badge bdgSusp;

  @NonNull
  public final PrimaryButton btnAccount;

  @NonNull
  public final CardView cvSettings;

  @NonNull
  public final HorizontalBarChart hbcAccountDataUsage;

  /**
   * Holds a CustomDividerLayoutBinding for the included view found under R.id.ibSep rather than
   * the raw view, so the included layout's own children are reached through this nested binding.
   */
  @NonNull
  public final CustomDividerLayoutBinding ibSep;

  @NonNull
  public final ImageView imgCell;

  @NonNull
  public final ImageView imgGlobe;

  @NonNull
  public final ImageView imgShield;

  @NonNull
  public final ImageView imgWifi;

  /**
   * Wraps the view found under R.id.incPasta in a LayoutCardviewPastaBinding, giving typed access
   * to that included layout's children.
   */
  @NonNull
  public final LayoutCardviewPastaBinding incPasta;

  @NonNull
  public final ImageView ivDataUsageInfo;

  @NonNull
  public final LinearLayout llAddOn;

  @NonNull
  public final RelativeLayout llBottomFooter1;

  @NonNull
  public final LinearLayout llMonthlyDataUsageContainer;

  @NonNull
  public final RelativeLayout plandDetail;

  @NonNull
  public final RelativeLayout rlDataUsageContainer;

  @NonNull
  public final RelativeLayout rlDataUsageHeaderContainer;

  @NonNull
  public final RelativeLayout rlDataUsedHeaderContainer;

  @NonNull
  public final RelativeLayout rlISPPackageContainer;

  @NonNull
  public final RelativeLayout rlInternetBackup;

  @NonNull
  public final RelativeLayout rlSecurity;

  @NonNull
  public final RelativeLayout rlWifi;

  /**
   * A second, separate CustomDividerLayoutBinding of the same type as ibSep, bound to the view
   * under R.id.sepExtender; the two never share an instance.
   */
  @NonNull
  public final CustomDividerLayoutBinding sepExtender;

  /**
   * Refers to the very same object as rootView and getRoot(), because bind casts the root rather
   * than searching for a child with this id.
   */
  @NonNull
  public final RelativeLayout svMainContainer;

  @NonNull
  public final RegularTypefaceTextView tvAccountNumber;

  @NonNull
  public final RegularTypefaceTextView tvAddressLine1;

  @NonNull
  public final RegularTypefaceTextView tvAddressLine2;

  @NonNull
  public final RegularTypefaceTextView tvAddressLine3;

  @NonNull
  public final RegularTypefaceTextView tvBillingCycleEndDays;

  @NonNull
  public final BoldTypefaceTextView tvISPPackage;

  @NonNull
  public final MediumTypefaceTextView tvISPPackageName;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageOfferingMessage;

  @NonNull
  public final BoldTypefaceTextView tvInternetDataUsedUnit;

  @NonNull
  public final RegularTypefaceTextView tvInternetMaxDataAllowed;

  @NonNull
  public final BoldTypefaceTextView tvInternetTotalDataUsed;

  @NonNull
  public final RegularTypefaceTextView tvLook;

  @NonNull
  public final MediumTypefaceTextView tvMovingLink;

  @NonNull
  public final MediumTypefaceTextView tvSecurity;

  @NonNull
  public final BoldTypefaceTextView tvSub;

  @NonNull
  public final MediumTypefaceTextView tvWifiName;

  /**
   * Typed as plain View, so whatever widget class the layout puts under R.id.vwBottom is accepted
   * without a cast.
   */
  @NonNull
  public final View vwBottom;

  /**
   * Takes the already resolved views in the same order bind finds them; the divider and card
   * parameters arrive as nested bindings, not raw views, and no checks happen here because bind
   * has done them all.
   */
  private FragmentAccountSettingsBinding(@NonNull RelativeLayout rootView, @NonNull Badge bdgSusp,
      @NonNull PrimaryButton btnAccount, @NonNull CardView cvSettings,
      @NonNull HorizontalBarChart hbcAccountDataUsage, @NonNull CustomDividerLayoutBinding ibSep,
      @NonNull ImageView imgCell, @NonNull ImageView imgGlobe, @NonNull ImageView imgShield,
      @NonNull ImageView imgWifi, @NonNull LayoutCardviewPastaBinding incPasta,
      @NonNull ImageView ivDataUsageInfo, @NonNull LinearLayout llAddOn,
      @NonNull RelativeLayout llBottomFooter1, @NonNull LinearLayout llMonthlyDataUsageContainer,
      @NonNull RelativeLayout plandDetail, @NonNull RelativeLayout rlDataUsageContainer,
      @NonNull RelativeLayout rlDataUsageHeaderContainer,
      @NonNull RelativeLayout rlDataUsedHeaderContainer,
      @NonNull RelativeLayout rlISPPackageContainer, @NonNull RelativeLayout rlInternetBackup,
      @NonNull RelativeLayout rlSecurity, @NonNull RelativeLayout rlWifi,
      @NonNull CustomDividerLayoutBinding sepExtender, @NonNull RelativeLayout svMainContainer,
      @NonNull RegularTypefaceTextView tvAccountNumber,
      @NonNull RegularTypefaceTextView tvAddressLine1,
      @NonNull RegularTypefaceTextView tvAddressLine2,
      @NonNull RegularTypefaceTextView tvAddressLine3,
      @NonNull RegularTypefaceTextView tvBillingCycleEndDays,
      @NonNull BoldTypefaceTextView tvISPPackage, @NonNull MediumTypefaceTextView tvISPPackageName,
      @NonNull RegularTypefaceTextView tvISPPackageOfferingMessage,
      @NonNull BoldTypefaceTextView tvInternetDataUsedUnit,
      @NonNull RegularTypefaceTextView tvInternetMaxDataAllowed,
      @NonNull BoldTypefaceTextView tvInternetTotalDataUsed, @NonNull RegularTypefaceTextView tvLook,
      @NonNull MediumTypefaceTextView tvMovingLink, @NonNull MediumTypefaceTextView tvSecurity,
      @NonNull BoldTypefaceTextView tvSub, @NonNull MediumTypefaceTextView tvWifiName,
      @NonNull View vwBottom) {
    // rootView is stored first, though the order of these plain assignments has no effect on the
    // result.
    this.rootView = rootView;
    this.bdgSusp = bdgSusp;
    this.btnAccount = btnAccount;
    this.cvSettings = cvSettings;
    this.hbcAccountDataUsage = hbcAccountDataUsage;
    this.ibSep = ibSep;
    this.imgCell = imgCell;
    this.imgGlobe = imgGlobe;
    this.imgShield = imgShield;
    this.imgWifi = imgWifi;
    this.incPasta = incPasta;
    this.ivDataUsageInfo = ivDataUsageInfo;
    this.llAddOn = llAddOn;
    this.llBottomFooter1 = llBottomFooter1;
    this.llMonthlyDataUsageContainer = llMonthlyDataUsageContainer;
    this.plandDetail = plandDetail;
    this.rlDataUsageContainer = rlDataUsageContainer;
    this.rlDataUsageHeaderContainer = rlDataUsageHeaderContainer;
    this.rlDataUsedHeaderContainer = rlDataUsedHeaderContainer;
    this.rlISPPackageContainer = rlISPPackageContainer;
    this.rlInternetBackup = rlInternetBackup;
    this.rlSecurity = rlSecurity;
    this.rlWifi = rlWifi;
    this.sepExtender = sepExtender;
    this.svMainContainer = svMainContainer;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvAddressLine2 = tvAddressLine2;
    this.tvAddressLine3 = tvAddressLine3;
    this.tvBillingCycleEndDays = tvBillingCycleEndDays;
    this.tvISPPackage = tvISPPackage;
    this.tvISPPackageName = tvISPPackageName;
    this.tvISPPackageOfferingMessage = tvISPPackageOfferingMessage;
    this.tvInternetDataUsedUnit = tvInternetDataUsedUnit;
    this.tvInternetMaxDataAllowed = tvInternetMaxDataAllowed;
    this.tvInternetTotalDataUsed = tvInternetTotalDataUsed;
    this.tvLook = tvLook;
    this.tvMovingLink = tvMovingLink;
    this.tvSecurity = tvSecurity;
    this.tvSub = tvSub;
    this.tvWifiName = tvWifiName;
    this.vwBottom = vwBottom;
  }

  /**
   * Satisfies ViewBinding by returning the top of the inflated tree, the RelativeLayout a fragment
   * would hand back as its content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast root passed in from bind; getRoot returns it and svMainContainer holds the same
   * reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Inflates the layout with no parent and without attaching it, so the root receives no layout
   * params from a container until something later adds it.
   */
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given so the inflater can build layout params for the root, and attachToParent
   * then decides whether the new root is added to that parent.
   */
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root it returns is the layout's own top
    // view and not the parent; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved after any attaching, so a missing id fails here just as it would for a
    // caller binding an existing view.
    return bind(root);
  }

  /**
   * Accepts a root whose views already exist, for example one inflated elsewhere, and casts it to
   * RelativeLayout, so a root of any other type fails with a ClassCastException even when every id
   * is present.
   */
  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each step stores the id it is about to look up in id before searching the views under
    // rootView, so when a lookup returns null the break leaves id holding exactly that missing id.
    // Lookups run in the order written; the first absent view stops the search, and views after it
    // are never checked.
    missingId: {
      id = R.id.bdgSusp;
      Badge bdgSusp = ViewBindings.findChildViewById(rootView, id);
      if (bdgSusp == null) {
        break missingId;
      }

      id = R.id.btnAccount;
      PrimaryButton btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.cvSettings;
      CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.hbcAccountDataUsage;
      HorizontalBarChart hbcAccountDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (hbcAccountDataUsage == null) {
        break missingId;
      }

      id = R.id.ibSep;
      View ibSep = ViewBindings.findChildViewById(rootView, id);
      if (ibSep == null) {
        break missingId;
      }
      // Only a non-null view reaches this call, and the nested binding it returns is what the
      // constructor stores, not the raw view.
      CustomDividerLayoutBinding binding_ibSep = CustomDividerLayoutBinding.bind(ibSep);

      id = R.id.imgCell;
      ImageView imgCell = ViewBindings.findChildViewById(rootView, id);
      if (imgCell == null) {
        break missingId;
      }

      id = R.id.imgGlobe;
      ImageView imgGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobe == null) {
        break missingId;
      }

      id = R.id.imgShield;
      ImageView imgShield = ViewBindings.findChildViewById(rootView, id);
      if (imgShield == null) {
        break missingId;
      }

      id = R.id.imgWifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.incPasta;
      View incPasta = ViewBindings.findChildViewById(rootView, id);
      if (incPasta == null) {
        break missingId;
      }
      // Same pattern as ibSep: the found include is wrapped in its own binding before the search
      // goes on.
      LayoutCardviewPastaBinding binding_incPasta = LayoutCardviewPastaBinding.bind(incPasta);

      id = R.id.ivDataUsageInfo;
      ImageView ivDataUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDataUsageInfo == null) {
        break missingId;
      }

      id = R.id.llAddOn;
      LinearLayout llAddOn = ViewBindings.findChildViewById(rootView, id);
      if (llAddOn == null) {
        break missingId;
      }

      id = R.id.llBottomFooter1;
      RelativeLayout llBottomFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFooter1 == null) {
        break missingId;
      }

      id = R.id.llMonthlyDataUsageContainer;
      LinearLayout llMonthlyDataUsageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyDataUsageContainer == null) {
        break missingId;
      }

      id = R.id.plandDetail;
      RelativeLayout plandDetail = ViewBindings.findChildViewById(rootView, id);
      if (plandDetail == null) {
        break missingId;
      }

      id = R.id.rlDataUsageContainer;
      RelativeLayout rlDataUsageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDataUsageContainer == null) {
        break missingId;
      }

      id = R.id.rlDataUsageHeaderContainer;
      RelativeLayout rlDataUsageHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDataUsageHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlDataUsedHeaderContainer;
      RelativeLayout rlDataUsedHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDataUsedHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlISPPackageContainer;
      RelativeLayout rlISPPackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlISPPackageContainer == null) {
        break missingId;
      }

      id = R.id.rlInternetBackup;
      RelativeLayout rlInternetBackup = ViewBindings.findChildViewById(rootView, id);
      if (rlInternetBackup == null) {
        break missingId;
      }

      id = R.id.rlSecurity;
      RelativeLayout rlSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurity == null) {
        break missingId;
      }

      id = R.id.rlWifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.sepExtender;
      View sepExtender = ViewBindings.findChildViewById(rootView, id);
      if (sepExtender == null) {
        break missingId;
      }
      // Bound only after the null check above, so the nested binding always receives a real view.
      CustomDividerLayoutBinding binding_sepExtender = CustomDividerLayoutBinding.bind(sepExtender);

      // No lookup and no null check here, since the container is the root itself; it sits in the
      // middle of the sequence only to match the constructor's parameter order, and this cast is
      // the point where a root of another type fails.
      RelativeLayout svMainContainer = (RelativeLayout) rootView;

      id = R.id.tvAccountNumber;
      RegularTypefaceTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAddressLine1;
      RegularTypefaceTextView tvAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tvAddressLine2;
      RegularTypefaceTextView tvAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tvAddressLine3;
      RegularTypefaceTextView tvAddressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLine3 == null) {
        break missingId;
      }

      id = R.id.tvBillingCycleEndDays;
      RegularTypefaceTextView tvBillingCycleEndDays = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCycleEndDays == null) {
        break missingId;
      }

      id = R.id.tvISPPackage;
      BoldTypefaceTextView tvISPPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackage == null) {
        break missingId;
      }

      id = R.id.tvISPPackageName;
      MediumTypefaceTextView tvISPPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageName == null) {
        break missingId;
      }

      id = R.id.tvISPPackageOfferingMessage;
      RegularTypefaceTextView tvISPPackageOfferingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageOfferingMessage == null) {
        break missingId;
      }

      id = R.id.tvInternetDataUsedUnit;
      BoldTypefaceTextView tvInternetDataUsedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetDataUsedUnit == null) {
        break missingId;
      }

      id = R.id.tvInternetMaxDataAllowed;
      RegularTypefaceTextView tvInternetMaxDataAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetMaxDataAllowed == null) {
        break missingId;
      }

      id = R.id.tvInternetTotalDataUsed;
      BoldTypefaceTextView tvInternetTotalDataUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetTotalDataUsed == null) {
        break missingId;
      }

      id = R.id.tvLook;
      RegularTypefaceTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvMovingLink;
      MediumTypefaceTextView tvMovingLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMovingLink == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      MediumTypefaceTextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tvSub;
      BoldTypefaceTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      MediumTypefaceTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.vwBottom;
      View vwBottom = ViewBindings.findChildViewById(rootView, id);
      if (vwBottom == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so every argument here is non-null;
      // the root is cast again for the rootView field.
      return new FragmentAccountSettingsBinding((RelativeLayout) rootView, bdgSusp, btnAccount,
          cvSettings, hbcAccountDataUsage, binding_ibSep, imgCell, imgGlobe, imgShield, imgWifi,
          binding_incPasta, ivDataUsageInfo, llAddOn, llBottomFooter1, llMonthlyDataUsageContainer,
          plandDetail, rlDataUsageContainer, rlDataUsageHeaderContainer, rlDataUsedHeaderContainer,
          rlISPPackageContainer, rlInternetBackup, rlSecurity, rlWifi, binding_sepExtender,
          svMainContainer, tvAccountNumber, tvAddressLine1, tvAddressLine2, tvAddressLine3,
          tvBillingCycleEndDays, tvISPPackage, tvISPPackageName, tvISPPackageOfferingMessage,
          tvInternetDataUsedUnit, tvInternetMaxDataAllowed, tvInternetTotalDataUsed, tvLook,
          tvMovingLink, tvSecurity, tvSub, tvWifiName, vwBottom);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so if tvSub
    // were the first absent view the message would end with a name ending in id/tvSub.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException naming only the first missing view; the
    // caller gets no binding and no partial set of views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
