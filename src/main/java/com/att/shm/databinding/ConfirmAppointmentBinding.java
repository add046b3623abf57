/*
 * Holds typed references to the views of the confirm_appointment layout, whose root is a CardView,
 * so callers can reach them without their own id lookups. Both inflate overloads inflate that
 * layout and pass the root to bind. bind finds each child by id in a fixed order, wraps the four
 * included sub-layouts in their own binding classes, and hands everything to the private
 * constructor. The result is either a fully populated binding or an exception naming the first id
 * that could not be found, and no partially filled instance is returned. getRoot gives back the
 * inflated card so callers can add it to a container or show it.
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
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ConfirmAppointmentBinding implements ViewBinding {
  /**
   * The inflated top-level card, reached from outside only through getRoot; bind makes it the same
   * object as cardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView appointmentBack;

  @NonNull
  public final ImageView appointmentCardClose;

  @NonNull
  public final RegularTypefaceTextView appointmentEdit;

  @NonNull
  public final PrimaryButton appointmentReschedule;

  @NonNull
  public final LinkButton btnCancelSchedule;

  /**
   * This is the root view itself, not a child: bind casts rootView instead of looking up an id, so
   * changes made through this field show up on getRoot's card.
   */
  @NonNull
  public final CardView cardView;

  /**
   * This is the binding of an included layout rather than a raw view, and its own fields give
   * access to the children of that include.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  /**
   * This is one of three divider bindings, along with vTopSep and vBottomSep, and each is bound
   * separately from its own include id.
   */
  @NonNull
  public final CustomDividerLayoutBinding div;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final RelativeLayout rlBottomView;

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
  public final CustomDividerLayoutBinding vTopSep;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields is
   * left null. The arguments are stored exactly as given.
   */
  private ConfirmAppointmentBinding(@NonNull CardView rootView,
      @NonNull ImageView appointmentBack, @NonNull ImageView appointmentCardClose,
      @NonNull RegularTypefaceTextView appointmentEdit, @NonNull PrimaryButton appointmentReschedule,
      @NonNull LinkButton btnCancelSchedule, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CustomDividerLayoutBinding div, @NonNull LinearLayout llDateTime,
      @NonNull RelativeLayout rlBottomView, @NonNull RelativeLayout rlContact,
      @NonNull RelativeLayout rlExpandedOverview,
      @NonNull ConstraintLayout svExpandedCardContainer, @NonNull NestedScrollView svScrollContents,
      @NonNull MediumTypefaceTextView tvAdditionalDetailsLabel,
      @NonNull RegularTypefaceTextView tvCalDate, @NonNull MediumTypefaceTextView tvCalLabel,
      @NonNull RegularTypefaceTextView tvCalTime, @NonNull RegularTypefaceTextView tvContact,
      @NonNull MediumTypefaceTextView tvContactLabel, @NonNull RegularTypefaceTextView tvETA,
      @NonNull MediumTypefaceTextView tvETALabel, @NonNull BoldTypefaceTextView tvHeaderCollapsed,
      @NonNull BoldTypefaceTextView tvHeaderExpanded, @NonNull RegularTypefaceTextView tvMoreInfo,
      @NonNull RegularTypefaceTextView tvOrderNumber,
      @NonNull MediumTypefaceTextView tvOrderNumberLabel,
      @NonNull RegularTypefaceTextView tvServiceLocation,
      @NonNull MediumTypefaceTextView tvServiceLocationLabel,
      @NonNull RegularTypefaceTextView tvTechnician,
      @NonNull MediumTypefaceTextView tvTechnicianLabel, @NonNull RegularTypefaceTextView tvType,
      @NonNull MediumTypefaceTextView tvTypeLabel, @NonNull CustomDividerLayoutBinding vBottomSep,
      @NonNull CustomDividerLayoutBinding vTopSep) {
    this.rootView = rootView;
    this.appointmentBack = appointmentBack;
    this.appointmentCardClose = appointmentCardClose;
    this.appointmentEdit = appointmentEdit;
    this.appointmentReschedule = appointmentReschedule;
    this.btnCancelSchedule = btnCancelSchedule;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customLoadingScreen = customLoadingScreen;
    this.div = div;
    this.llDateTime = llDateTime;
    this.rlBottomView = rlBottomView;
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
    this.vTopSep = vTopSep;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must add getRoot to a view group itself.
   */
  @NonNull
  public static ConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without attaching. It also makes inflate return the layout root rather than
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.confirm_appointment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly;
      // the one-argument overload always passes false.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view turns out to be missing the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  /**
   * Takes an already inflated confirm_appointment root. It throws NullPointerException naming the
   * first missing id. If the first five lookups succeed but rootView is not a CardView, the cast
   * below throws ClassCastException. The included layouts can also throw from their own bind.
   */
  @NonNull
  public static ConfirmAppointmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // In this labelled block, each failed lookup breaks out with id still holding the id just
    // tried, so the code after the block reports exactly that view. For example, if
    // appointmentBack and appointmentCardClose are found but appointmentEdit is not, id is
    // R.id.appointmentEdit at the break and the message names that resource.
    missingId: {
      id = R.id.appointmentBack;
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

      id = R.id.appointmentReschedule;
      PrimaryButton appointmentReschedule = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReschedule == null) {
        break missingId;
      }

      id = R.id.btnCancelSchedule;
      LinkButton btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSchedule == null) {
        break missingId;
      }

      // The root itself fills the cardView field. There is no id lookup here, so this step cannot
      // trigger a break, but the cast fails if the layout root is some other view type.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      // The include is found as a plain View, and the typed binding is built from it on the next
      // step.
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // This delegates to the included layout's own bind, which checks that layout's children. A
      // failure there propagates out of this method directly rather than through the missingId
      // break.
      CardForYouGenericTemplateBinding bindingClPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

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
      // This follows the same include pattern as clPreviewCardContainer: find the plain View, then
      // bind it.
      CustomDividerLayoutBinding bindingDiv = CustomDividerLayoutBinding.bind(div);

      id = R.id.llDateTime;
      LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.rlBottomView;
      RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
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

      id = R.id.vBottomSep;
      View vBottomSep = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSep == null) {
        break missingId;
      }
      // The same include pattern again, with its own id, so the two separators get distinct
      // bindings.
      CustomDividerLayoutBinding bindingVBottomSep = CustomDividerLayoutBinding.bind(vBottomSep);

      id = R.id.vTopSep;
      View vTopSep = ViewBindings.findChildViewById(rootView, id);
      if (vTopSep == null) {
        break missingId;
      }
      // The last lookup; if it succeeds, every required view has been found.
      CustomDividerLayoutBinding bindingVTopSep = CustomDividerLayoutBinding.bind(vTopSep);

      // Reached only when every lookup above has succeeded. The root is passed twice, once as
      // rootView and once as cardView.
      return new ConfirmAppointmentBinding((CardView) rootView, appointmentBack, appointmentCardClose,
          appointmentEdit, appointmentReschedule, btnCancelSchedule, cardView, bindingClPreviewCardContainer,
          customLoadingScreen, bindingDiv, llDateTime, rlBottomView, rlContact, rlExpandedOverview,
          svExpandedCardContainer, svScrollContents, tvAdditionalDetailsLabel, tvCalDate, tvCalLabel,
          tvCalTime, tvContact, tvContactLabel, tvETA, tvETALabel, tvHeaderCollapsed, tvHeaderExpanded,
          tvMoreInfo, tvOrderNumber, tvOrderNumberLabel, tvServiceLocation, tvServiceLocationLabel,
          tvTechnician, tvTechnicianLabel, tvType, tvTypeLabel, bindingVBottomSep, bindingVTopSep);
    }
    // Turns the numeric id into its resource name for a readable message. This line is reached
    // only through a break, so id always holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, which has the form
    // package:type/entry, so a missing tvETA gives a name ending in id/tvETA.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
