/*
 * Gives callers typed references to the views of the card_for_you_expanded_image_container layout,
 * so they need no repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind resolves every required id in a fixed order and turns five included sub-layouts into
 * their own binding objects. Only then does it call the private constructor, so a returned
 * instance never holds a null field. The first absent view aborts the whole call with a
 * NullPointerException that names that id.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouExpandedImageContainerBinding implements ViewBinding {
  /**
   * Top of the bound view tree. bind casts the view it receives to FrameLayout, so the layout's
   * outermost element must be one. getRoot is the only way to read it.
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
   * Holds the object built by CustomDividerLayoutBinding.bind on the included view with id
   * dividerExpanded, not that view itself. incReturnEquipment, llListIconContainer,
   * outageContainer and outageReason are stored the same way, each typed by its own binding class.
   */
  @NonNull
  public final CustomDividerLayoutBinding dividerExpanded;

  @NonNull
  public final LayoutForYouExpandedReturnEquipmentBinding incReturnEquipment;

  @NonNull
  public final ImageView ivCardClose;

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
  public final MediumTypefaceTextView tvExpandedCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardSubHeader;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first. The
   * constructor itself only stores references and checks nothing.
   */
  private CardForYouExpandedImageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton btnExpandedCardCTAButton,
      @NonNull PrimaryButton btnSecondaryExpandedCardButton,
      @NonNull PrimaryButton btnSecondaryExpandedCardCTAButton,
      @NonNull PrimaryButton btnSecondaryExpandedCardCTAButtonFloat,
      @NonNull ConstraintLayout constraintLayout, @NonNull View contentDivider,
      @NonNull RegularTypefaceTextView description, @NonNull View divider,
      @NonNull CustomDividerLayoutBinding dividerExpanded,
      @NonNull LayoutForYouExpandedReturnEquipmentBinding incReturnEquipment,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivExpandedCardImage,
      @NonNull RelativeLayout ivWidget, @NonNull LinearLayout llBottomFloatView,
      @NonNull RelativeLayout llBottomStickyLayout, @NonNull LinearLayout llBottomWidget,
      @NonNull CardForYouListIconTemplateBinding llListIconContainer,
      @NonNull LinearLayout llReturnEquipment, @NonNull LinearLayout nestedLayout,
      @NonNull CardForYouOutageBottomBinding outageContainer,
      @NonNull LayoutOutageTimeBinding outageReason, @NonNull Space spaceTop60Percent,
      @NonNull NestedScrollView svExpandedCardContainer, @NonNull BoldTypefaceTextView tvCost,
      @NonNull RegularTypefaceTextView tvExpandedCardAdditionalInfo,
      @NonNull RegularTypefaceTextView tvExpandedCardBodyContent,
      @NonNull RegularTypefaceTextView tvExpandedCardConditionalInfo,
      @NonNull MediumTypefaceTextView tvExpandedCardHeader,
      @NonNull RegularTypefaceTextView tvExpandedCardSubHeader) {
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
    this.incReturnEquipment = incReturnEquipment;
    this.ivCardClose = ivCardClose;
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
    this.spaceTop60Percent = spaceTop60Percent;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvCost = tvCost;
    this.tvExpandedCardAdditionalInfo = tvExpandedCardAdditionalInfo;
    this.tvExpandedCardBodyContent = tvExpandedCardBodyContent;
    this.tvExpandedCardConditionalInfo = tvExpandedCardConditionalInfo;
    this.tvExpandedCardHeader = tvExpandedCardHeader;
    this.tvExpandedCardSubHeader = tvExpandedCardSubHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, typed as FrameLayout. After inflate with
    // attachToParent false, this is the view the caller must add to a hierarchy itself.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params derived
   * from a parent, and it sits in no view hierarchy until the caller adds it.
   */
  @NonNull
  public static CardForYouExpandedImageContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * the attach branch calls addView on it.
   */
  @NonNull
  public static CardForYouExpandedImageContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // while leaving the attaching to the branch below. inflate then returns the layout's own root
    // rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.card_for_you_expanded_image_container, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the root is already a child
      // of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree by looking up each required id with
   * ViewBindings.findChildViewById, in the same order as the fields are declared. The first null
   * result leaves the labeled block with id still set to that resource id. For example, if both
   * ivCardClose and tvCost are absent, the lookups stop at ivCardClose, so only that id is
   * reported and tvCost is never searched for.
   */
  @NonNull
  public static CardForYouExpandedImageContainerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Every assignment to id comes before its lookup, so id always names the view that was being
      // searched for when the break happens.
      id = R.id.btnExpandedCardCTAButton;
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
      // Included sections are looked up as plain View, because only the nested binding class uses
      // them. That class receives the include's root and resolves the sub-layout's own views.
      View dividerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpanded == null) {
        break missingId;
      }
      // This call has no surrounding catch, so any exception thrown inside the nested bind leaves
      // this method at once. The ids after dividerExpanded are then never looked up.
      CustomDividerLayoutBinding binding_dividerExpanded = CustomDividerLayoutBinding.bind(dividerExpanded);

      id = R.id.incReturnEquipment;
      View incReturnEquipment = ViewBindings.findChildViewById(rootView, id);
      if (incReturnEquipment == null) {
        break missingId;
      }
      LayoutForYouExpandedReturnEquipmentBinding binding_incReturnEquipment = LayoutForYouExpandedReturnEquipmentBinding.bind(incReturnEquipment);

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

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
      // Same include pattern as dividerExpanded. This runs in the middle of the sequence, so a
      // failure inside the nested bind skips every later lookup, from llReturnEquipment to
      // tvExpandedCardSubHeader.
      CardForYouListIconTemplateBinding binding_llListIconContainer = CardForYouListIconTemplateBinding.bind(llListIconContainer);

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
      // outageContainer and outageReason are two separate includes. Each is bound in turn by its
      // own binding class before the Space and scroll-view lookups.
      CardForYouOutageBottomBinding binding_outageContainer = CardForYouOutageBottomBinding.bind(outageContainer);

      id = R.id.outageReason;
      View outageReason = ViewBindings.findChildViewById(rootView, id);
      if (outageReason == null) {
        break missingId;
      }
      LayoutOutageTimeBinding binding_outageReason = LayoutOutageTimeBinding.bind(outageReason);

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
      MediumTypefaceTextView tvExpandedCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardSubHeader;
      RegularTypefaceTextView tvExpandedCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardSubHeader == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to FrameLayout happens here, so
      // a root of another type fails with ClassCastException instead of the missing-view exception
      // below.
      return new CardForYouExpandedImageContainerBinding((FrameLayout) rootView,
          btnExpandedCardCTAButton, btnSecondaryExpandedCardButton,
          btnSecondaryExpandedCardCTAButton, btnSecondaryExpandedCardCTAButtonFloat,
          constraintLayout, contentDivider, description, divider, binding_dividerExpanded,
          binding_incReturnEquipment, ivCardClose, ivExpandedCardImage, ivWidget, llBottomFloatView,
          llBottomStickyLayout, llBottomWidget, binding_llListIconContainer, llReturnEquipment,
          nestedLayout, binding_outageContainer, binding_outageReason, spaceTop60Percent,
          svExpandedCardContainer, tvCost, tvExpandedCardAdditionalInfo, tvExpandedCardBodyContent,
          tvExpandedCardConditionalInfo, tvExpandedCardHeader, tvExpandedCardSubHeader);
    }
    // Runs only after a break. It turns the numeric id into its full resource name, in
    // package:type/entry form ending in id/tvCost for the tvCost lookup, so the message is
    // readable. getResourceName throws Resources.NotFoundException if rootView's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this method catches the exception, so it reaches whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
