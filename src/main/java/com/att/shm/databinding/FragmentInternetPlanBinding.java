/*
 * Binds the fragment_internet_plan layout, whose root must be a ScrollView, to eleven final
 * fields. Ten of them are plain views and one is a nested binding for an included layout. inflate
 * creates the tree and passes its root to bind. bind finds each required child by id in a fixed
 * order, wraps the included layout's root in its own binding object, and builds the holder only
 * when every lookup succeeds. Otherwise it throws, naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInternetPlanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the included layout's binding object rather than its root view. Views inside the include
   * are reached through this object, not through separate fields here.
   */
  @NonNull
  public final LayoutReturnExtenderBinding incReturnExtender;

  @NonNull
  public final LinearLayout llBillingInfoContainer;

  @NonNull
  public final LinearLayout llMrc;

  @NonNull
  public final LinearLayout llSpeedUpgradeContainer;

  @NonNull
  public final RegularTypefaceTextView tvBillingInfo;

  @NonNull
  public final BoldTypefaceTextView tvISPPackage;

  @NonNull
  public final RegularTypefaceTextView tvISPPackageOfferingMessage;

  @NonNull
  public final SecondaryButton tvLearnMoreLink;

  @NonNull
  public final MediumTypefaceTextView tvVisitMyATTLink;

  @NonNull
  public final View vBillingInfoSeparator;

  @NonNull
  public final View vISPPackgeInfoSeparator;

  /**
   * Private constructor reached only from bind, after each argument has passed its null check.
   */
  private FragmentInternetPlanBinding(@NonNull ScrollView rootView,
      @NonNull LayoutReturnExtenderBinding incReturnExtender,
      @NonNull LinearLayout llBillingInfoContainer, @NonNull LinearLayout llMrc,
      @NonNull LinearLayout llSpeedUpgradeContainer, @NonNull RegularTypefaceTextView tvBillingInfo,
      @NonNull BoldTypefaceTextView tvISPPackage,
      @NonNull RegularTypefaceTextView tvISPPackageOfferingMessage,
      @NonNull SecondaryButton tvLearnMoreLink, @NonNull MediumTypefaceTextView tvVisitMyATTLink,
      @NonNull View vBillingInfoSeparator, @NonNull View vISPPackgeInfoSeparator) {
    this.rootView = rootView;
    this.incReturnExtender = incReturnExtender;
    this.llBillingInfoContainer = llBillingInfoContainer;
    this.llMrc = llMrc;
    this.llSpeedUpgradeContainer = llSpeedUpgradeContainer;
    this.tvBillingInfo = tvBillingInfo;
    this.tvISPPackage = tvISPPackage;
    this.tvISPPackageOfferingMessage = tvISPPackageOfferingMessage;
    this.tvLearnMoreLink = tvLearnMoreLink;
    this.tvVisitMyATTLink = tvVisitMyATTLink;
    this.vBillingInfoSeparator = vBillingInfoSeparator;
    this.vISPPackgeInfoSeparator = vISPPackgeInfoSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView cast in bind, the outermost view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentInternetPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, which bind
    // requires. When attachToParent is true, the root is added to parent only after inflation.
    View root = inflater.inflate(R.layout.fragment_internet_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this block leaves it holding the id
    // that was not found. The code after the block uses that id to build the error.
    missingId: {
      id = R.id.incReturnExtender;
      View incReturnExtender = ViewBindings.findChildViewById(rootView, id);
      // The null check comes before the nested bind call, so LayoutReturnExtenderBinding.bind only
      // receives a view that was actually found under the include's id.
      if (incReturnExtender == null) {
        break missingId;
      }
      // The included layout is bound first, before any other lookup, so its own required views are
      // resolved while this binding is still being assembled.
      LayoutReturnExtenderBinding binding_incReturnExtender = LayoutReturnExtenderBinding.bind(incReturnExtender);

      id = R.id.llBillingInfoContainer;
      LinearLayout llBillingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBillingInfoContainer == null) {
        break missingId;
      }

      id = R.id.llMrc;
      LinearLayout llMrc = ViewBindings.findChildViewById(rootView, id);
      if (llMrc == null) {
        break missingId;
      }

      id = R.id.llSpeedUpgradeContainer;
      LinearLayout llSpeedUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.tvBillingInfo;
      RegularTypefaceTextView tvBillingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingInfo == null) {
        break missingId;
      }

      id = R.id.tvISPPackage;
      BoldTypefaceTextView tvISPPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackage == null) {
        break missingId;
      }

      id = R.id.tvISPPackageOfferingMessage;
      RegularTypefaceTextView tvISPPackageOfferingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvISPPackageOfferingMessage == null) {
        break missingId;
      }

      id = R.id.tvLearnMoreLink;
      SecondaryButton tvLearnMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreLink == null) {
        break missingId;
      }

      id = R.id.tvVisitMyATTLink;
      MediumTypefaceTextView tvVisitMyATTLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitMyATTLink == null) {
        break missingId;
      }

      id = R.id.vBillingInfoSeparator;
      View vBillingInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vBillingInfoSeparator == null) {
        break missingId;
      }

      id = R.id.vISPPackgeInfoSeparator;
      View vISPPackgeInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vISPPackgeInfoSeparator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ScrollView.
      return new FragmentInternetPlanBinding((ScrollView) rootView, binding_incReturnExtender,
          llBillingInfoContainer, llMrc, llSpeedUpgradeContainer, tvBillingInfo, tvISPPackage,
          tvISPPackageOfferingMessage, tvLearnMoreLink, tvVisitMyATTLink, vBillingInfoSeparator,
          vISPPackgeInfoSeparator);
    }
    // Example: if the include and llBillingInfoContainer are found but llMrc is not, id is still
    // R.id.llMrc. getResourceName yields its full name for the message, and later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
