/*
 * Holds typed references to a fixed set of views inside the card_for_you_appointment layout, so
 * callers can reach each one without repeated lookups. A caller either inflates the layout through
 * one of the two inflate methods or passes an already inflated root to bind. Both paths end in
 * bind, which finds each required child by id, wraps included sub-layouts in their own binding
 * objects and passes everything to the private constructor. The resulting object never changes:
 * every field is final and set once, and getRoot returns the CardView the lookups were made from.
 * If any required child cannot be found, bind throws instead of returning a partly filled object.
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
 * Instances come only from bind, because the constructor is private. Both inflate overloads
 * delegate to bind, so every instance has passed all of bind's null checks.
 */
public final class CardForYouAppointmentBinding implements ViewBinding {
  /**
   * Holds the same object as cardView. getRoot returns it with the return type narrowed from View
   * to CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is the first id bind checks. If it is missing, no other lookup runs and this id is the
   * one reported.
   */
  @NonNull
  public final ImageView appointmentBack;

  @NonNull
  public final ImageView appointmentCardClose;

  @NonNull
  public final RegularTypefaceTextView appointmentEdit;

  /**
   * This field is not looked up by id: bind casts the root itself. As a result, this field and
   * getRoot refer to one instance, and changes made through either affect the same card.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding that CardForYouGenericTemplateBinding.bind builds from the view with this
   * id, not the raw view found under that id.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  /**
   * Follows the same pattern as clPreviewCardContainer, but the binding is built by
   * OutageOrAppointmentContextualBannerBinding.bind.
   */
  @NonNull
  public final OutageOrAppointmentContextualBannerBinding cvContainer;

  /**
   * This is one of four CustomDividerLayoutBinding fields, together with ilButtonDivider,
   * ilContactDivider and vTopSep. Each is built from a different view, found by a lookup under its
   * own id.
   */
  @NonNull
  public final CustomDividerLayoutBinding div;

  @NonNull
  public final CustomDividerLayoutBinding ilButtonDivider;

  @NonNull
  public final CustomDividerLayoutBinding ilContactDivider;

  @NonNull
  public final ImageView ivDateAlert;

  @NonNull
  public final LinearLayout llCancelAppointmentContainer;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llDateTimeContainer;

  @NonNull
  public final LinearLayout llDateTimeHeaderContainer;

  @NonNull
  public final LinearLayout llHeaderAndSubHeaderContainer;

  @NonNull
  public final LinearLayout llOrderNumberContainer;

  @NonNull
  public final LinearLayout llRescheduleAndCancelAppointmentButtonContainer;

  @NonNull
  public final LinearLayout llRescheduleAppointmentContainer;

  @NonNull
  public final LinearLayout llServiceLocationContainer;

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
  public final RegularTypefaceTextView tvDateAndTimeMoreInfoLink;

  @NonNull
  public final RegularTypefaceTextView tvETA;

  @NonNull
  public final MediumTypefaceTextView tvETALabel;

  @NonNull
  public final BoldTypefaceTextView tvHeaderCollapsed;

  @NonNull
  public final BoldTypefaceTextView tvHeaderExpanded;

  @NonNull
  public final RegularTypefaceTextView tvMoreInfo;

  @NonNull
  public final MediumTypefaceTextView tvMoreText;

  @NonNull
  public final RegularTypefaceTextView tvOrderNumber;

  @NonNull
  public final MediumTypefaceTextView tvOrderNumberLabel;

  @NonNull
  public final RegularTypefaceTextView tvServiceLocation;

  @NonNull
  public final MediumTypefaceTextView tvServiceLocationLabel;

  @NonNull
  public final RegularTypefaceTextView tvSubHeaderExpanded;

  @NonNull
  public final RegularTypefaceTextView tvTechnician;

  @NonNull
  public final MediumTypefaceTextView tvTechnicianLabel;

  @NonNull
  public final RegularTypefaceTextView tvType;

  @NonNull
  public final CustomDividerLayoutBinding vTopSep;

  private CardForYouAppointmentBinding(@NonNull CardView rootView,
      @NonNull ImageView appointmentBack, @NonNull ImageView appointmentCardClose,
      @NonNull RegularTypefaceTextView appointmentEdit, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull OutageOrAppointmentContextualBannerBinding cvContainer,
      @NonNull CustomDividerLayoutBinding div, @NonNull CustomDividerLayoutBinding ilButtonDivider,
      @NonNull CustomDividerLayoutBinding ilContactDivider, @NonNull ImageView ivDateAlert,
      @NonNull LinearLayout llCancelAppointmentContainer, @NonNull LinearLayout llDateTime,
      @NonNull LinearLayout llDateTimeContainer, @NonNull LinearLayout llDateTimeHeaderContainer,
      @NonNull LinearLayout llHeaderAndSubHeaderContainer,
      @NonNull LinearLayout llOrderNumberContainer,
      @NonNull LinearLayout llRescheduleAndCancelAppointmentButtonContainer,
      @NonNull LinearLayout llRescheduleAppointmentContainer,
      @NonNull LinearLayout llServiceLocationContainer, @NonNull RelativeLayout rlContact,
      @NonNull RelativeLayout rlExpandedOverview,
      @NonNull ConstraintLayout svExpandedCardContainer, @NonNull NestedScrollView svScrollContents,
      @NonNull MediumTypefaceTextView tvAdditionalDetailsLabel,
      @NonNull RegularTypefaceTextView tvCalDate, @NonNull MediumTypefaceTextView tvCalLabel,
      @NonNull RegularTypefaceTextView tvCalTime, @NonNull RegularTypefaceTextView tvContact,
      @NonNull MediumTypefaceTextView tvContactLabel,
      @NonNull RegularTypefaceTextView tvDateAndTimeMoreInfoLink,
      @NonNull RegularTypefaceTextView tvETA, @NonNull MediumTypefaceTextView tvETALabel,
      @NonNull BoldTypefaceTextView tvHeaderCollapsed,
      @NonNull BoldTypefaceTextView tvHeaderExpanded, @NonNull RegularTypefaceTextView tvMoreInfo,
      @NonNull MediumTypefaceTextView tvMoreText, @NonNull RegularTypefaceTextView tvOrderNumber,
      @NonNull MediumTypefaceTextView tvOrderNumberLabel,
      @NonNull RegularTypefaceTextView tvServiceLocation,
      @NonNull MediumTypefaceTextView tvServiceLocationLabel,
      @NonNull RegularTypefaceTextView tvSubHeaderExpanded,
      @NonNull RegularTypefaceTextView tvTechnician,
      @NonNull MediumTypefaceTextView tvTechnicianLabel, @NonNull RegularTypefaceTextView tvType,
      @NonNull CustomDividerLayoutBinding vTopSep) {
    this.rootView = rootView;
    this.appointmentBack = appointmentBack;
    this.appointmentCardClose = appointmentCardClose;
    this.appointmentEdit = appointmentEdit;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customLoadingScreen = customLoadingScreen;
    this.cvContainer = cvContainer;
    this.div = div;
    this.ilButtonDivider = ilButtonDivider;
    this.ilContactDivider = ilContactDivider;
    this.ivDateAlert = ivDateAlert;
    this.llCancelAppointmentContainer = llCancelAppointmentContainer;
    this.llDateTime = llDateTime;
    this.llDateTimeContainer = llDateTimeContainer;
    this.llDateTimeHeaderContainer = llDateTimeHeaderContainer;
    this.llHeaderAndSubHeaderContainer = llHeaderAndSubHeaderContainer;
    this.llOrderNumberContainer = llOrderNumberContainer;
    this.llRescheduleAndCancelAppointmentButtonContainer = llRescheduleAndCancelAppointmentButtonContainer;
    this.llRescheduleAppointmentContainer = llRescheduleAppointmentContainer;
    this.llServiceLocationContainer = llServiceLocationContainer;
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
    this.tvDateAndTimeMoreInfoLink = tvDateAndTimeMoreInfoLink;
    this.tvETA = tvETA;
    this.tvETALabel = tvETALabel;
    this.tvHeaderCollapsed = tvHeaderCollapsed;
    this.tvHeaderExpanded = tvHeaderExpanded;
    this.tvMoreInfo = tvMoreInfo;
    this.tvMoreText = tvMoreText;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberLabel = tvOrderNumberLabel;
    this.tvServiceLocation = tvServiceLocation;
    this.tvServiceLocationLabel = tvServiceLocationLabel;
    this.tvSubHeaderExpanded = tvSubHeaderExpanded;
    this.tvTechnician = tvTechnician;
    this.tvTechnicianLabel = tvTechnicianLabel;
    this.tvType = tvType;
    this.vTopSep = vTopSep;
  }

  /**
   * Returns the view bind was called with; when the binding comes from inflate, this is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything. Layout parameters declared
   * on the root element in XML get no container to be resolved against. Use the three-argument
   * form when the card will sit inside a known ViewGroup.
   */
  @NonNull
  public static CardForYouAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because this method calls parent.addView
   * itself.
   */
  @NonNull
  public static CardForYouAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so that it returns the inflated layout itself. With true
    // it would return the parent, and bind would then cast the parent to CardView and search for
    // ids under it. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.card_for_you_appointment, parent, false);
    // Adding after inflation appends the card as the last child of parent, the same position the
    // inflater's own attaching would use.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the card is attached. If a required child is missing, the card is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires rootView to be a CardView that contains a view of the declared class under each id
   * below. A missing id ends in a NullPointerException that names the resource. A root of another
   * type, or a view of the wrong class, ends in a ClassCastException.
   */
  @NonNull
  public static CardForYouAppointmentBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id, reported below.
    int id;
    // The success path returns from inside this labeled block. The lines after the block are
    // therefore reached only through a break, which also skips the constructor call.
    missingId: {
      // id is assigned before each lookup and left unchanged by the break, so after the block it
      // still holds the id that failed. Example: if appointmentBack and appointmentCardClose are
      // found but appointmentEdit is not, id equals R.id.appointmentEdit when control reaches the
      // throw.
      id = R.id.appointmentBack;
      // findChildViewById is generic, so its result is assigned to ImageView without a written
      // cast. If the view under this id has another class, a ClassCastException is thrown on this
      // line rather than the missing-id error.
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

      // The root is cast directly instead of being looked up. Because this cast follows three
      // lookups, a missing id among those three is reported even when the root is not a CardView.
      // Otherwise a wrong root type fails here.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      // An included layout is fetched as a plain View, because only its own binding class knows
      // how to read it.
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing include is reported here with
      // clPreviewCardContainer's id.
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.cvContainer;
      View cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }
      OutageOrAppointmentContextualBannerBinding binding_cvContainer = OutageOrAppointmentContextualBannerBinding.bind(cvContainer);

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }
      // Each divider binding is built from its own view. div, ilButtonDivider, ilContactDivider
      // and vTopSep all use CustomDividerLayoutBinding.bind, but each call receives a different
      // view.
      CustomDividerLayoutBinding binding_div = CustomDividerLayoutBinding.bind(div);

      id = R.id.ilButtonDivider;
      View ilButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (ilButtonDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_ilButtonDivider = CustomDividerLayoutBinding.bind(ilButtonDivider);

      id = R.id.ilContactDivider;
      View ilContactDivider = ViewBindings.findChildViewById(rootView, id);
      if (ilContactDivider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_ilContactDivider = CustomDividerLayoutBinding.bind(ilContactDivider);

      id = R.id.ivDateAlert;
      ImageView ivDateAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivDateAlert == null) {
        break missingId;
      }

      // The LinearLayout lookups from here on follow the same find-then-check pattern. Their order
      // only decides which missing id is reported first when several are absent.
      id = R.id.llCancelAppointmentContainer;
      LinearLayout llCancelAppointmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAppointmentContainer == null) {
        break missingId;
      }

      id = R.id.llDateTime;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.llDateTimeContainer;
      LinearLayout llDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.llDateTimeHeaderContainer;
      LinearLayout llDateTimeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDateTimeHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llHeaderAndSubHeaderContainer;
      LinearLayout llHeaderAndSubHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderAndSubHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llOrderNumberContainer;
      LinearLayout llOrderNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumberContainer == null) {
        break missingId;
      }

      id = R.id.llRescheduleAndCancelAppointmentButtonContainer;
      LinearLayout llRescheduleAndCancelAppointmentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRescheduleAndCancelAppointmentButtonContainer == null) {
        break missingId;
      }

      id = R.id.llRescheduleAppointmentContainer;
      LinearLayout llRescheduleAppointmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRescheduleAppointmentContainer == null) {
        break missingId;
      }

      id = R.id.llServiceLocationContainer;
      LinearLayout llServiceLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llServiceLocationContainer == null) {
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

      // This lookup expects a ConstraintLayout, and the next one expects a NestedScrollView. If
      // the layout changes either element's type, the declared types here must change too, or the
      // assignment throws a ClassCastException.
      id = R.id.svExpandedCardContainer;
      ConstraintLayout svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.svScrollContents;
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

      id = R.id.tvDateAndTimeMoreInfoLink;
      RegularTypefaceTextView tvDateAndTimeMoreInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTimeMoreInfoLink == null) {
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

      // tvHeaderCollapsed and tvHeaderExpanded are separate views with separate ids, and bind
      // requires both to be present.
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

      id = R.id.tvMoreInfo;
      RegularTypefaceTextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvMoreText;
      MediumTypefaceTextView tvMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreText == null) {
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

      id = R.id.tvSubHeaderExpanded;
      RegularTypefaceTextView tvSubHeaderExpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeaderExpanded == null) {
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

      // vTopSep is the last lookup, so reaching the return below means every id in the block was
      // found.
      id = R.id.vTopSep;
      View vTopSep = ViewBindings.findChildViewById(rootView, id);
      if (vTopSep == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_vTopSep = CustomDividerLayoutBinding.bind(vTopSep);

      // Included layouts are passed as their binding_ locals rather than the raw View locals found
      // above. The root is passed once as the cast rootView and once as cardView, so both fields
      // receive the same reference.
      return new CardForYouAppointmentBinding((CardView) rootView, appointmentBack,
          appointmentCardClose, appointmentEdit, cardView, binding_clPreviewCardContainer,
          customLoadingScreen, binding_cvContainer, binding_div, binding_ilButtonDivider,
          binding_ilContactDivider, ivDateAlert, llCancelAppointmentContainer, llDateTime,
          llDateTimeContainer, llDateTimeHeaderContainer, llHeaderAndSubHeaderContainer,
          llOrderNumberContainer, llRescheduleAndCancelAppointmentButtonContainer,
          llRescheduleAppointmentContainer, llServiceLocationContainer, rlContact, rlExpandedOverview,
          svExpandedCardContainer, svScrollContents, tvAdditionalDetailsLabel, tvCalDate, tvCalLabel,
          tvCalTime, tvContact, tvContactLabel, tvDateAndTimeMoreInfoLink, tvETA, tvETALabel,
          tvHeaderCollapsed, tvHeaderExpanded, tvMoreInfo, tvMoreText, tvOrderNumber,
          tvOrderNumberLabel, tvServiceLocation, tvServiceLocationLabel, tvSubHeaderExpanded,
          tvTechnician, tvTechnicianLabel, tvType, binding_vTopSep);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It is called only on this failure path, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null being returned, so a caller never holds a binding
    // with absent views. The message joins a fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
