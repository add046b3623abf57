/*
 * Binds the phone screen layout's views to typed fields: a scrolling root, two included phone item
 * layouts, two included dividers, a billing info container, a cancel button, a separator and three
 * text views. Each inflate method builds the tree and passes its root to bind. For the four
 * included layouts, bind finds each one's root view and hands it straight to that layout's own
 * bind, so the fields hold nested bindings rather than bare views. Any missing ID stops bind with
 * a NullPointerException naming that ID.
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

public final class FragmentAttPhoneBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the given root to ScrollView, so any
   * other root class fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding made by LayoutAttPhoneItemBinding.bind on the view found under ilAttPhone1;
   * ilAttPhone2 holds a second binding of the same type for its own included view.
   */
  @NonNull
  public final LayoutAttPhoneItemBinding ilAttPhone1;

  @NonNull
  public final LayoutAttPhoneItemBinding ilAttPhone2;

  /**
   * Nested divider binding, made like the phone item bindings from the view found under its ID.
   */
  @NonNull
  public final CustomDividerLayoutBinding ilCustomDividerPhone1;

  @NonNull
  public final CustomDividerLayoutBinding ilCustomDividerPhone2;

  @NonNull
  public final LinearLayout llBillingInfoContainer;

  @NonNull
  public final SecondaryButton sbCancelService;

  @NonNull
  public final BoldTypefaceTextView tvATTPhoneHeader;

  @NonNull
  public final RegularTypefaceTextView tvBillingInfo;

  @NonNull
  public final MediumTypefaceTextView tvVisitMyATTLink;

  /**
   * Typed only as View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View vBillingInfoSeparator;

  /**
   * Private, so instances come only from bind after all ten lookups have succeeded.
   */
  private FragmentAttPhoneBinding(@NonNull ScrollView rootView,
      @NonNull LayoutAttPhoneItemBinding ilAttPhone1, @NonNull LayoutAttPhoneItemBinding ilAttPhone2,
      @NonNull CustomDividerLayoutBinding ilCustomDividerPhone1,
      @NonNull CustomDividerLayoutBinding ilCustomDividerPhone2,
      @NonNull LinearLayout llBillingInfoContainer, @NonNull SecondaryButton sbCancelService,
      @NonNull BoldTypefaceTextView tvATTPhoneHeader, @NonNull RegularTypefaceTextView tvBillingInfo,
      @NonNull MediumTypefaceTextView tvVisitMyATTLink, @NonNull View vBillingInfoSeparator) {
    this.rootView = rootView;
    this.ilAttPhone1 = ilAttPhone1;
    this.ilAttPhone2 = ilAttPhone2;
    this.ilCustomDividerPhone1 = ilCustomDividerPhone1;
    this.ilCustomDividerPhone2 = ilCustomDividerPhone2;
    this.llBillingInfoContainer = llBillingInfoContainer;
    this.sbCancelService = sbCancelService;
    this.tvATTPhoneHeader = tvATTPhoneHeader;
    this.tvBillingInfo = tvBillingInfo;
    this.tvVisitMyATTLink = tvVisitMyATTLink;
    this.vBillingInfoSeparator = vBillingInfoSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so root is the layout's top view, not
    // parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_att_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttPhoneBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break it still names the first one that was
    // missing.
    int id;
    missingId: {
      id = R.id.ilAttPhone1;
      View ilAttPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (ilAttPhone1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found and before the next lookup, so anything
      // it throws for the included layout surfaces before any later ID here is checked.
      LayoutAttPhoneItemBinding binding_ilAttPhone1 = LayoutAttPhoneItemBinding.bind(ilAttPhone1);

      id = R.id.ilAttPhone2;
      View ilAttPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (ilAttPhone2 == null) {
        break missingId;
      }
      LayoutAttPhoneItemBinding binding_ilAttPhone2 = LayoutAttPhoneItemBinding.bind(ilAttPhone2);

      id = R.id.ilCustomDividerPhone1;
      View ilCustomDividerPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (ilCustomDividerPhone1 == null) {
        break missingId;
      }
      // Same pattern as the phone items: find the included root, then bind it with the divider
      // binding type.
      CustomDividerLayoutBinding binding_ilCustomDividerPhone1 = CustomDividerLayoutBinding.bind(ilCustomDividerPhone1);

      id = R.id.ilCustomDividerPhone2;
      View ilCustomDividerPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (ilCustomDividerPhone2 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_ilCustomDividerPhone2 = CustomDividerLayoutBinding.bind(ilCustomDividerPhone2);

      id = R.id.llBillingInfoContainer;
      LinearLayout llBillingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBillingInfoContainer == null) {
        break missingId;
      }

      id = R.id.sbCancelService;
      SecondaryButton sbCancelService = ViewBindings.findChildViewById(rootView, id);
      if (sbCancelService == null) {
        break missingId;
      }

      id = R.id.tvATTPhoneHeader;
      BoldTypefaceTextView tvATTPhoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvATTPhoneHeader == null) {
        break missingId;
      }

      id = R.id.tvBillingInfo;
      RegularTypefaceTextView tvBillingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingInfo == null) {
        break missingId;
      }

      id = R.id.tvVisitMyATTLink;
      MediumTypefaceTextView tvVisitMyATTLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitMyATTLink == null) {
        break missingId;
      }

      // Last lookup; a missing separator still aborts the whole bind, even though every earlier
      // view was found.
      id = R.id.vBillingInfoSeparator;
      View vBillingInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vBillingInfoSeparator == null) {
        break missingId;
      }

      // The four included layouts go in as their nested bindings, not as the raw views found
      // above.
      return new FragmentAttPhoneBinding((ScrollView) rootView, binding_ilAttPhone1,
          binding_ilAttPhone2, binding_ilCustomDividerPhone1, binding_ilCustomDividerPhone2,
          llBillingInfoContainer, sbCancelService, tvATTPhoneHeader, tvBillingInfo, tvVisitMyATTLink,
          vBillingInfoSeparator);
    }
    // Builds the error from the resource name of the failed ID, so a missing cancel button gives a
    // message ending in id/sbCancelService.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
