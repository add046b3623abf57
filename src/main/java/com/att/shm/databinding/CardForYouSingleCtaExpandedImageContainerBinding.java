/*
 * Binds the expanded single-CTA card layout, whose root is a FrameLayout, to typed references for
 * its buttons, text views, scroll container, image, spacer and six included sub-layouts. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * call bind on a view they already hold. bind looks up each id in a fixed order and wraps each
 * included layout's view in that layout's own binding. It then hands all results to the private
 * constructor. If any lookup comes back null, construction stops and a NullPointerException names
 * the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Each public field is final and set once by the constructor, so an instance keeps the views that
 * were found when bind ran. Every field here pairs with one lookup in bind and one constructor
 * parameter, so adding or removing a view reference means changing all three together.
 */
public final class CardForYouSingleCtaExpandedImageContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose FrameLayout return type narrows the plain View
   * declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButton btnExpandedCardCTAButton;

  @NonNull
  public final PrimaryButton btnSecondaryExpandedCardButton;

  @NonNull
  public final PrimaryButton btnSecondaryExpandedCardCTAButton;

  @NonNull
  public final PrimaryButton btnSecondaryExpandedCardCTAButtonFloat;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final RegularTypefaceTextView description;

  @NonNull
  public final View divider;

  /**
   * Holds the binding of the included layout found under id dividerExpanded rather than the view
   * itself, so its inner views are reached through this object.
   */
  @NonNull
  public final CustomDividerLayoutBinding dividerExpanded;

  @NonNull
  public final HeaderComponent hcLayout;

  /**
   * Another nested binding; bind finds the view under incReturnEquipment first and only then wraps
   * it.
   */
  @NonNull
  public final LayoutForYouExpandedReturnEquipmentBinding incReturnEquipment;

  @NonNull
  public final ImageView ivExpandedCardImage;

  @NonNull
  public final RelativeLayout ivWidget;

  @NonNull
  public final LinearLayout llBottomFloatView;

  @NonNull
  public final RelativeLayout llBottomStickyLayout;

  @NonNull
  public final LinearLayout llBottomWidget;

  @NonNull
  public final CardForYouListIconTemplateBinding llListIconContainer;

  @NonNull
  public final LinearLayout llReturnEquipment;

  @NonNull
  public final LinearLayout nestedLayout;

  @NonNull
  public final CardForYouOutageBottomBinding outageContainer;

  @NonNull
  public final LayoutOutageTimeBinding outageReason;

  @NonNull
  public final RelativeLayout rlExpandedViewOutageMap;

  @NonNull
  public final Space spaceTop60Percent;

  @NonNull
  public final NestedScrollView svExpandedCardContainer;

  @NonNull
  public final BoldTypefaceTextView tvCost;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardAdditionalInfo;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardBodyContent;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardConditionalInfo;

  @NonNull
  public final BoldTypefaceTextView tvExpandedCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardSubHeader;

  /**
   * The last nested binding; like the other binding-typed fields, it never holds the raw view that
   * bind looked up.
   */
  @NonNull
  public final LayoutForyouExpandedViewOutageMapBinding viewExpandedViewOutageMap;

  private CardForYouSingleCtaExpandedImageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton btnExpandedCardCTAButton,
      @NonNull PrimaryButton btnSecondaryExpandedCardButton,
      @NonNull PrimaryButton btnSecondaryExpandedCardCTAButton,
      @NonNull PrimaryButton btnSecondaryExpandedCardCTAButtonFloat,
      @NonNull ConstraintLayout constraintLayout, @NonNull View contentDivider,
      @NonNull RegularTypefaceTextView description, @NonNull View divider,
      @NonNull CustomDividerLayoutBinding dividerExpanded, @NonNull HeaderComponent hcLayout,
      @NonNull LayoutForYouExpandedReturnEquipmentBinding incReturnEquipment,
      @NonNull ImageView ivExpandedCardImage, @NonNull RelativeLayout ivWidget,
      @NonNull LinearLayout llBottomFloatView, @NonNull RelativeLayout llBottomStickyLayout,
      @NonNull LinearLayout llBottomWidget,
      @NonNull CardForYouListIconTemplateBinding llListIconContainer,
      @NonNull LinearLayout llReturnEquipment, @NonNull LinearLayout nestedLayout,
      @NonNull CardForYouOutageBottomBinding outageContainer,
      @NonNull LayoutOutageTimeBinding outageReason,
      @NonNull RelativeLayout rlExpandedViewOutageMap, @NonNull Space spaceTop60Percent,
      @NonNull NestedScrollView svExpandedCardContainer, @NonNull BoldTypefaceTextView tvCost,
      @NonNull RegularTypefaceTextView tvExpandedCardAdditionalInfo,
      @NonNull RegularTypefaceTextView tvExpandedCardBodyContent,
      @NonNull RegularTypefaceTextView tvExpandedCardConditionalInfo,
      @NonNull BoldTypefaceTextView tvExpandedCardHeader,
      @NonNull RegularTypefaceTextView tvExpandedCardSubHeader,
      @NonNull LayoutForyouExpandedViewOutageMapBinding viewExpandedViewOutageMap) {
    // The body only copies references into fields; no view is changed, so creating the binding has
    // no visual effect on the layout.
    this.rootView = rootView;
    this.btnExpandedCardCTAButton = btnExpandedCardCTAButton;
    this.btnSecondaryExpandedCardButton = btnSecondaryExpandedCardButton;
    this.btnSecondaryExpandedCardCTAButton = btnSecondaryExpandedCardCTAButton;
    this.btnSecondaryExpandedCardCTAButtonFloat = btnSecondaryExpandedCardCTAButtonFloat;
    this.constraintLayout = constraintLayout;
    this.contentDivider = contentDivider;
    this.description = description;
    this.divider = divider;
    this.dividerExpanded = dividerExpanded;
    this.hcLayout = hcLayout;
    this.incReturnEquipment = incReturnEquipment;
    this.ivExpandedCardImage = ivExpandedCardImage;
    this.ivWidget = ivWidget;
    this.llBottomFloatView = llBottomFloatView;
    this.llBottomStickyLayout = llBottomStickyLayout;
    this.llBottomWidget = llBottomWidget;
    this.llListIconContainer = llListIconContainer;
    this.llReturnEquipment = llReturnEquipment;
    this.nestedLayout = nestedLayout;
    this.outageContainer = outageContainer;
    this.outageReason = outageReason;
    this.rlExpandedViewOutageMap = rlExpandedViewOutageMap;
    this.spaceTop60Percent = spaceTop60Percent;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvCost = tvCost;
    this.tvExpandedCardAdditionalInfo = tvExpandedCardAdditionalInfo;
    this.tvExpandedCardBodyContent = tvExpandedCardBodyContent;
    this.tvExpandedCardConditionalInfo = tvExpandedCardConditionalInfo;
    this.tvExpandedCardHeader = tvExpandedCardHeader;
    this.tvExpandedCardSubHeader = tvExpandedCardSubHeader;
    this.viewExpandedViewOutageMap = viewExpandedViewOutageMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouSingleCtaExpandedImageContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root is inflated detached and the
    // attach step in the other overload is skipped, which keeps that step from touching the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouSingleCtaExpandedImageContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller wants the view attached: passing the parent
    // still lets the inflater build the root's layout params from it. Adding the view by hand
    // below keeps root as the inflated layout rather than the parent, which is what inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.card_for_you_single_cta_expanded_image_container, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if an id is missing the exception is thrown
    // while root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static CardForYouSingleCtaExpandedImageContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump to one error path; only the return at its
    // end leaves the method normally, so code after the block runs only when id holds a view that
    // was not found.
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed. Lookups
      // run in this fixed order and stop at the first miss: for example, if both contentDivider
      // and tvCost were absent, only contentDivider would be reported.
      id = R.id.btnExpandedCardCTAButton;
      // findChildViewById returns null when no view under rootView carries the id; because its
      // result is generic, a view of another class under this id would fail with
      // ClassCastException at this assignment instead.
      PrimaryButton btnExpandedCardCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandedCardCTAButton == null) {
        break missingId;
      }

      id = R.id.btnSecondaryExpandedCardButton;
      PrimaryButton btnSecondaryExpandedCardButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryExpandedCardButton == null) {
        break missingId;
      }

      id = R.id.btnSecondaryExpandedCardCTAButton;
      PrimaryButton btnSecondaryExpandedCardCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryExpandedCardCTAButton == null) {
        break missingId;
      }

      id = R.id.btnSecondaryExpandedCardCTAButtonFloat;
      PrimaryButton btnSecondaryExpandedCardCTAButtonFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryExpandedCardCTAButtonFloat == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTypefaceTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerExpanded;
      // Included layouts are first looked up as plain View and null-checked like the rest, and the
      // found view is handed to the included layout's own bind only afterwards.
      View dividerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpanded == null) {
        break missingId;
      }
      // The constructor receives this nested binding, not the local View found just above, which
      // is why the field type differs from the lookup type.
      CustomDividerLayoutBinding binddividerExpanded = CustomDividerLayoutBinding.bind(dividerExpanded);

      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.incReturnEquipment;
      View incReturnEquipment = ViewBindings.findChildViewById(rootView, id);
      if (incReturnEquipment == null) {
        break missingId;
      }
      // The same two steps as for dividerExpanded: the included view must exist before its
      // binding's bind is called on it.
      LayoutForYouExpandedReturnEquipmentBinding bindincReturnEquipment = LayoutForYouExpandedReturnEquipmentBinding.bind(incReturnEquipment);

      id = R.id.ivExpandedCardImage;
      ImageView ivExpandedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedCardImage == null) {
        break missingId;
      }

      id = R.id.ivWidget;
      RelativeLayout ivWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget == null) {
        break missingId;
      }

      id = R.id.llBottomFloatView;
      LinearLayout llBottomFloatView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFloatView == null) {
        break missingId;
      }

      id = R.id.llBottomStickyLayout;
      RelativeLayout llBottomStickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomStickyLayout == null) {
        break missingId;
      }

      id = R.id.llBottomWidget;
      LinearLayout llBottomWidget = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWidget == null) {
        break missingId;
      }

      id = R.id.llListIconContainer;
      View llListIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListIconContainer == null) {
        break missingId;
      }
      // Despite the ll prefix, this id is an included layout, so the found view is wrapped in
      // CardForYouListIconTemplateBinding rather than cast to LinearLayout.
      CardForYouListIconTemplateBinding bindllListIconContainer = CardForYouListIconTemplateBinding.bind(llListIconContainer);

      id = R.id.llReturnEquipment;
      LinearLayout llReturnEquipment = ViewBindings.findChildViewById(rootView, id);
      if (llReturnEquipment == null) {
        break missingId;
      }

      id = R.id.nestedLayout;
      LinearLayout nestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedLayout == null) {
        break missingId;
      }

      id = R.id.outageContainer;
      View outageContainer = ViewBindings.findChildViewById(rootView, id);
      if (outageContainer == null) {
        break missingId;
      }
      // The outage container and the outage reason below are two separate includes, each looked up
      // and wrapped on its own.
      CardForYouOutageBottomBinding bindoutageContainer = CardForYouOutageBottomBinding.bind(outageContainer);

      id = R.id.outageReason;
      View outageReason = ViewBindings.findChildViewById(rootView, id);
      if (outageReason == null) {
        break missingId;
      }
      LayoutOutageTimeBinding bindoutageReason = LayoutOutageTimeBinding.bind(outageReason);

      id = R.id.rlExpandedViewOutageMap;
      RelativeLayout rlExpandedViewOutageMap = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedViewOutageMap == null) {
        break missingId;
      }

      id = R.id.spaceTop60Percent;
      Space spaceTop60Percent = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop60Percent == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      NestedScrollView svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.tvCost;
      BoldTypefaceTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardAdditionalInfo;
      RegularTypefaceTextView tvExpandedCardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardBodyContent;
      RegularTypefaceTextView tvExpandedCardBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardBodyContent == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardConditionalInfo;
      RegularTypefaceTextView tvExpandedCardConditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardConditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardHeader;
      BoldTypefaceTextView tvExpandedCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardSubHeader;
      RegularTypefaceTextView tvExpandedCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardSubHeader == null) {
        break missingId;
      }

      id = R.id.viewExpandedViewOutageMap;
      View viewExpandedViewOutageMap = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandedViewOutageMap == null) {
        break missingId;
      }
      // The final wrap; only after this last lookup succeeds is the binding object built.
      LayoutForyouExpandedViewOutageMapBinding bindviewExpandedViewOutageMap = LayoutForyouExpandedViewOutageMapBinding.bind(viewExpandedViewOutageMap);

      // rootView must be a FrameLayout. The cast runs only here, after every lookup, so a root of
      // another type that has all ids present fails with ClassCastException rather than with the
      // missing-view error.
      return new CardForYouSingleCtaExpandedImageContainerBinding((FrameLayout) rootView,
          btnExpandedCardCTAButton, btnSecondaryExpandedCardButton, btnSecondaryExpandedCardCTAButton,
          btnSecondaryExpandedCardCTAButtonFloat, constraintLayout, contentDivider, description,
          divider, binddividerExpanded, hcLayout, bindincReturnEquipment, ivExpandedCardImage,
          ivWidget, llBottomFloatView, llBottomStickyLayout, llBottomWidget, bindllListIconContainer,
          llReturnEquipment, nestedLayout, bindoutageContainer, bindoutageReason,
          rlExpandedViewOutageMap, spaceTop60Percent, svExpandedCardContainer, tvCost,
          tvExpandedCardAdditionalInfo, tvExpandedCardBodyContent, tvExpandedCardConditionalInfo,
          tvExpandedCardHeader, tvExpandedCardSubHeader, bindviewExpandedViewOutageMap);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/name form, so the message shows the view's resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to that name; for example, an absent tvCost
    // yields the prefix followed by the resource name of tvCost.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
