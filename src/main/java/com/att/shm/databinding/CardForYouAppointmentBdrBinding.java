/*
 * Wraps one inflated card layout in a holder that exposes each of its required child views as a
 * typed final field, so callers use them without their own lookups. Either inflate method builds
 * the view tree and hands its root to bind. bind looks up every id in a fixed order, wraps the
 * nested template and divider includes in their own bindings, and builds the holder only once all
 * are found. If any lookup fails, no holder is returned and an exception names the first missing
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a holder
 * that exists has all of its views present.
 */
public final class CardForYouAppointmentBdrBinding implements ViewBinding {
  /**
   * This is the same object as cardView, because bind passes the root to both parameters.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView appointmentBack;

  @NonNull
  public final ImageView appointmentCardClose;

  @NonNull
  public final RegularTypefaceTextView appointmentEdit;

  /**
   * This is not a child lookup; bind casts the root view, so this is the card itself.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding of an included layout rather than a raw view, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  /**
   * This and the three separator fields below are separate instances of the same divider binding,
   * one for each place the divider layout is included.
   */
  @NonNull
  public final CustomDividerLayoutBinding div;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlExpandedOverview;

  @NonNull
  public final ConstraintLayout svExpandedCardContainer;

  @NonNull
  public final NestedScrollView svScrollContents;

  @NonNull
  public final MediumTypefaceTextView tvAdditionalDetailsLabel;

  @NonNull
  public final RegularTypefaceTextView tvCalDate;

  @NonNull
  public final MediumTypefaceTextView tvCalLabel;

  @NonNull
  public final RegularTypefaceTextView tvCalTime;

  @NonNull
  public final RegularTypefaceTextView tvContact;

  @NonNull
  public final MediumTypefaceTextView tvContactLabel;

  @NonNull
  public final RegularTypefaceTextView tvETA;

  @NonNull
  public final MediumTypefaceTextView tvETALabel;

  @NonNull
  public final BoldTypefaceTextView tvHeaderCollapsed;

  @NonNull
  public final BoldTypefaceTextView tvHeaderExpanded;

  @NonNull
  public final MediumTypefaceTextView tvLinkHeader;

  @NonNull
  public final RegularTypefaceTextView tvMoreInfo;

  @NonNull
  public final RegularTypefaceTextView tvOrderNumber;

  @NonNull
  public final MediumTypefaceTextView tvOrderNumberLabel;

  @NonNull
  public final RegularTypefaceTextView tvServiceLocation;

  @NonNull
  public final MediumTypefaceTextView tvServiceLocationLabel;

  @NonNull
  public final RegularTypefaceTextView tvTechnician;

  @NonNull
  public final MediumTypefaceTextView tvTechnicianLabel;

  @NonNull
  public final RegularTypefaceTextView tvType;

  @NonNull
  public final MediumTypefaceTextView tvTypeLabel;

  @NonNull
  public final CustomDividerLayoutBinding vBottomSep;

  @NonNull
  public final CustomDividerLayoutBinding vSep;

  @NonNull
  public final CustomDividerLayoutBinding vTopSep;

  /**
   * Stores its arguments without checking them; the non-null guarantee comes from bind, which
   * returns early with an exception before calling this if any view is missing.
   */
  private CardForYouAppointmentBdrBinding(@NonNull CardView rootView,
      @NonNull ImageView appointmentBack, @NonNull ImageView appointmentCardClose,
      @NonNull RegularTypefaceTextView appointmentEdit, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CustomDividerLayoutBinding div, @NonNull LinearLayout llDateTime,
      @NonNull RelativeLayout rlContact, @NonNull RelativeLayout rlExpandedOverview,
      @NonNull ConstraintLayout svExpandedCardContainer, @NonNull NestedScrollView svScrollContents,
      @NonNull MediumTypefaceTextView tvAdditionalDetailsLabel,
      @NonNull RegularTypefaceTextView tvCalDate, @NonNull MediumTypefaceTextView tvCalLabel,
      @NonNull RegularTypefaceTextView tvCalTime, @NonNull RegularTypefaceTextView tvContact,
      @NonNull MediumTypefaceTextView tvContactLabel, @NonNull RegularTypefaceTextView tvETA,
      @NonNull MediumTypefaceTextView tvETALabel,
      @NonNull BoldTypefaceTextView tvHeaderCollapsed,
      @NonNull BoldTypefaceTextView tvHeaderExpanded,
      @NonNull MediumTypefaceTextView tvLinkHeader, @NonNull RegularTypefaceTextView tvMoreInfo,
      @NonNull RegularTypefaceTextView tvOrderNumber,
      @NonNull MediumTypefaceTextView tvOrderNumberLabel,
      @NonNull RegularTypefaceTextView tvServiceLocation,
      @NonNull MediumTypefaceTextView tvServiceLocationLabel,
      @NonNull RegularTypefaceTextView tvTechnician,
      @NonNull MediumTypefaceTextView tvTechnicianLabel,
      @NonNull RegularTypefaceTextView tvType, @NonNull MediumTypefaceTextView tvTypeLabel,
      @NonNull CustomDividerLayoutBinding vBottomSep, @NonNull CustomDividerLayoutBinding vSep,
      @NonNull CustomDividerLayoutBinding vTopSep) {
    this.rootView = rootView;
    this.appointmentBack = appointmentBack;
    this.appointmentCardClose = appointmentCardClose;
    this.appointmentEdit = appointmentEdit;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customLoadingScreen = customLoadingScreen;
    this.div = div;
    this.llDateTime = llDateTime;
    this.rlContact = rlContact;
    this.rlExpandedOverview = rlExpandedOverview;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.svScrollContents = svScrollContents;
    this.tvAdditionalDetailsLabel = tvAdditionalDetailsLabel;
    this.tvCalDate = tvCalDate;
    this.tvCalLabel = tvCalLabel;
    this.tvCalTime = tvCalTime;
    this.tvContact = tvContact;
    this.tvContactLabel = tvContactLabel;
    this.tvETA = tvETA;
    this.tvETALabel = tvETALabel;
    this.tvHeaderCollapsed = tvHeaderCollapsed;
    this.tvHeaderExpanded = tvHeaderExpanded;
    this.tvLinkHeader = tvLinkHeader;
    this.tvMoreInfo = tvMoreInfo;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberLabel = tvOrderNumberLabel;
    this.tvServiceLocation = tvServiceLocation;
    this.tvServiceLocationLabel = tvServiceLocationLabel;
    this.tvTechnician = tvTechnician;
    this.tvTechnicianLabel = tvTechnicianLabel;
    this.tvType = tvType;
    this.tvTypeLabel = tvTypeLabel;
    this.vBottomSep = vBottomSep;
    this.vSep = vSep;
    this.vTopSep = vTopSep;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouAppointmentBdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouAppointmentBdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the layout's own root rather than the parent, and bind needs that root; the parent is still
    // passed so root LayoutParams are generated for it.
    View root = inflater.inflate(R.layout.card_for_you_appointment_bdr, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CardForYouAppointmentBdrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup: each break skips the rest of the
    // block and falls through to the throw below, while the success path returns from inside the
    // block.
    missingId: {
      // id is set before each lookup, so when a break fires it still holds the id that failed, and
      // that id is reported. Lookups run in a fixed order, so if several views are missing only
      // the first in this order is named.
      id = R.id.appointmentBack;
      // findChildViewById returns a generic type, so a view found with this id but of the wrong
      // class fails with a ClassCastException here rather than taking the missing-view path.
      ImageView appointmentBack = ViewBindings.findChildViewById(rootView, id);
      if (appointmentBack == null) {
        break missingId;
      }

      id = R.id.appointmentCardClose;
      ImageView appointmentCardClose = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCardClose == null) {
        break missingId;
      }

      id = R.id.appointmentEdit;
      RegularTypefaceTextView appointmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (appointmentEdit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no null check; a root that is not a
      // CardView fails here with a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      // Found as a plain View because it is the root of an included layout that gets its own
      // binding on the next step.
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // The nested bind applies the same rules to the included layout, so a child missing there
      // throws from that call, naming its id instead of one from this card.
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }
      // Wraps the divider include like the other three separators; each bind call yields an
      // independent binding instance.
      CustomDividerLayoutBinding binding_div = CustomDividerLayoutBinding.bind(div);

      id = R.id.llDateTime;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.rlContact;
      RelativeLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rlExpandedOverview;
      RelativeLayout rlExpandedOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedOverview == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      ConstraintLayout svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.svScrollContents;
      // Found as a NestedScrollView; a view with this id of another class causes a cast failure at
      // this line.
      NestedScrollView svScrollContents = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContents == null) {
        break missingId;
      }

      id = R.id.tvAdditionalDetailsLabel;
      MediumTypefaceTextView tvAdditionalDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tvCalDate;
      RegularTypefaceTextView tvCalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalDate == null) {
        break missingId;
      }

      id = R.id.tvCalLabel;
      MediumTypefaceTextView tvCalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalLabel == null) {
        break missingId;
      }

      id = R.id.tvCalTime;
      RegularTypefaceTextView tvCalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTime == null) {
        break missingId;
      }

      id = R.id.tvContact;
      RegularTypefaceTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvContactLabel;
      MediumTypefaceTextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tvETA;
      RegularTypefaceTextView tvETA = ViewBindings.findChildViewById(rootView, id);
      if (tvETA == null) {
        break missingId;
      }

      id = R.id.tvETALabel;
      MediumTypefaceTextView tvETALabel = ViewBindings.findChildViewById(rootView, id);
      if (tvETALabel == null) {
        break missingId;
      }

      // The collapsed and expanded headers are separate views, and both must exist for bind to
      // succeed.
      id = R.id.tvHeaderCollapsed;
      BoldTypefaceTextView tvHeaderCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCollapsed == null) {
        break missingId;
      }

      id = R.id.tvHeaderExpanded;
      BoldTypefaceTextView tvHeaderExpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderExpanded == null) {
        break missingId;
      }

      id = R.id.tvLinkHeader;
      MediumTypefaceTextView tvLinkHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkHeader == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      RegularTypefaceTextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      RegularTypefaceTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberLabel;
      MediumTypefaceTextView tvOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvServiceLocation;
      RegularTypefaceTextView tvServiceLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceLocation == null) {
        break missingId;
      }

      id = R.id.tvServiceLocationLabel;
      MediumTypefaceTextView tvServiceLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceLocationLabel == null) {
        break missingId;
      }

      id = R.id.tvTechnician;
      RegularTypefaceTextView tvTechnician = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnician == null) {
        break missingId;
      }

      id = R.id.tvTechnicianLabel;
      MediumTypefaceTextView tvTechnicianLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicianLabel == null) {
        break missingId;
      }

      id = R.id.tvType;
      RegularTypefaceTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeLabel;
      MediumTypefaceTextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The three separators follow the same find-then-bind pattern as div, and each must be
      // present even though they share a layout.
      id = R.id.vBottomSep;
      View vBottomSep = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSep == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vBottomSep = CustomDividerLayoutBinding.bind(vBottomSep);

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vSep = CustomDividerLayoutBinding.bind(vSep);

      id = R.id.vTopSep;
      View vTopSep = ViewBindings.findChildViewById(rootView, id);
      if (vTopSep == null) {
        break missingId;
      }
      // Reaching this point means every lookup and nested bind succeeded, so all constructor
      // arguments are non-null.
      CustomDividerLayoutBinding binding_vTopSep = CustomDividerLayoutBinding.bind(vTopSep);

      // The root is cast again for the rootView parameter; the same object also fills the cardView
      // parameter, which keeps those two fields identical.
      return new CardForYouAppointmentBdrBinding((CardView) rootView, appointmentBack,
          appointmentCardClose, appointmentEdit, cardView, binding_clPreviewCardContainer,
          customLoadingScreen, binding_div, llDateTime, rlContact, rlExpandedOverview,
          svExpandedCardContainer, svScrollContents, tvAdditionalDetailsLabel, tvCalDate,
          tvCalLabel, tvCalTime, tvContact, tvContactLabel, tvETA, tvETALabel, tvHeaderCollapsed,
          tvHeaderExpanded, tvLinkHeader, tvMoreInfo, tvOrderNumber, tvOrderNumberLabel,
          tvServiceLocation, tvServiceLocationLabel, tvTechnician, tvTechnicianLabel, tvType,
          tvTypeLabel, binding_vBottomSep, binding_vSep, binding_vTopSep);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource-name
    // form, for example a missing tvETA yields a string ending in ":id/tvETA", which is easier to
    // trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; callers that want to handle a layout without a required
    // view must catch that type around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
