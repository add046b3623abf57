/*
 * Ties the views of the card_for_you_reschedule_appointment layout to typed final fields, so
 * callers can reach them without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each required child by ID, wraps the vSep child in its
 * own binding, and passes everything to the private constructor. bind either returns a binding
 * with every field set or throws at the first ID it cannot find. The root must be a CardView, and
 * getRoot returns that same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouRescheduleAppointmentBinding implements ViewBinding {
  /**
   * The layout root passed to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PrimaryButton btnContinue;

  /**
   * Set from the same cast of the root as rootView, so it is the root CardView itself, not a child
   * of it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final LinearLayout llAppointmentTextBar;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlExpandable;

  @NonNull
  public final RelativeLayout rlExpandedOverview;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final NestedScrollView svExpandedCardContainer;

  @NonNull
  public final RegularTypefaceTextView tvAppointmentTypeName;

  @NonNull
  public final BoldTypefaceTextView tvPageHeader;

  @NonNull
  public final MediumTypefaceTextView tvShowMe;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  /**
   * Holds the binding built from the child with ID vSep rather than the raw View, so that child's
   * own views are reached through this object.
   */
  @NonNull
  public final CustomDividerLayoutBinding vSep;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null here and
   * is simply stored.
   */
  private CardForYouRescheduleAppointmentBinding(@NonNull CardView rootView,
      @NonNull PrimaryButton btnContinue, @NonNull CardView cardView,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen, @NonNull View divider,
      @NonNull ImageView ivBack, @NonNull ImageView ivCardClose,
      @NonNull LinearLayout llAppointmentTextBar, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llProgress, @NonNull RelativeLayout rlExpandable,
      @NonNull RelativeLayout rlExpandedOverview, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvSchedules, @NonNull NestedScrollView svExpandedCardContainer,
      @NonNull RegularTypefaceTextView tvAppointmentTypeName,
      @NonNull BoldTypefaceTextView tvPageHeader, @NonNull MediumTypefaceTextView tvShowMe,
      @NonNull BoldTypefaceTextView tvToolBarHeader, @NonNull CustomDividerLayoutBinding vSep) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardView = cardView;
    this.customLoadingScreen = customLoadingScreen;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivCardClose = ivCardClose;
    this.llAppointmentTextBar = llAppointmentTextBar;
    this.llInfo = llInfo;
    this.llProgress = llProgress;
    this.rlExpandable = rlExpandable;
    this.rlExpandedOverview = rlExpandedOverview;
    this.rlHeader = rlHeader;
    this.rvSchedules = rvSchedules;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvAppointmentTypeName = tvAppointmentTypeName;
    this.tvPageHeader = tvPageHeader;
    this.tvShowMe = tvShowMe;
    this.tvToolBarHeader = tvToolBarHeader;
    this.vSep = vSep;
  }

  /**
   * Returns the CardView that bind received, which is the top of this layout.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to apply to and
   * the view is not attached; the caller must add it somewhere.
   */
  @NonNull
  public static CardForYouRescheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouRescheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the new root rather than the parent; a
    // non-null parent is still used to build the root's layout params from the XML.
    View root = inflater.inflate(R.layout.card_for_you_reschedule_appointment, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, on the same root object the parent now holds.
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView for each ID, in a fixed order, and stops at the
   * first one that is missing.
   */
  @NonNull
  public static CardForYouRescheduleAppointmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that was not found.
    int id;
    // Every break jumps past this block to the error path below; the block itself can only end by
    // returning.
    missingId: {
      id = R.id.btnContinue;
      PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with a
      // ClassCastException, not a missing-ID error.
      CardView cardView = (CardView) rootView;

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.llAppointmentTextBar;
      LinearLayout llAppointmentTextBar = ViewBindings.findChildViewById(rootView, id);
      if (llAppointmentTextBar == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rlExpandable;
      RelativeLayout rlExpandable = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandable == null) {
        break missingId;
      }

      id = R.id.rlExpandedOverview;
      RelativeLayout rlExpandedOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandedOverview == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvSchedules;
      RecyclerView rvSchedules = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedules == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      NestedScrollView svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.tvAppointmentTypeName;
      RegularTypefaceTextView tvAppointmentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTypeName == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      BoldTypefaceTextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvShowMe;
      MediumTypefaceTextView tvShowMe = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMe == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }
      // vSep is found as a plain View and then passed to CustomDividerLayoutBinding.bind; only the
      // resulting wrapper is stored.
      CustomDividerLayoutBinding binding_vSep = CustomDividerLayoutBinding.bind(vSep);

      // Arguments follow the constructor's parameter order; the cast root and cardView are the
      // same object.
      return new CardForYouRescheduleAppointmentBinding((CardView) rootView, btnContinue, cardView,
          customLoadingScreen, divider, ivBack, ivCardClose, llAppointmentTextBar, llInfo,
          llProgress, rlExpandable, rlExpandedOverview, rlHeader, rvSchedules, svExpandedCardContainer,
          tvAppointmentTypeName, tvPageHeader, tvShowMe, tvToolBarHeader, binding_vSep);
    }
    // getResourceName gives the full package:type/entry form. Example: if every view up to llInfo
    // is found but llProgress is not, id still holds R.id.llProgress, so the message names
    // llProgress and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a caller handling a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
