/*
 * Holds typed references to the views of the notification details layout, so callers reach them
 * through fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up every required child in a fixed order and wraps the two divider includes in
 * their own CustomDividerLayoutBinding objects. It builds the instance only when every lookup
 * succeeds; the first missing id stops it with a NullPointerException naming that id. The root
 * must be a ScrollView, which getRoot then returns.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Each public field is final and set once by the private constructor, so the references stay fixed
 * for the life of the binding, and none is null because bind refuses to build an instance when any
 * lookup fails.
 */
public final class FragmentNotificationDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrierStatusIcon;

  @NonNull
  public final SecondaryButton btnCTA;

  @NonNull
  public final PrimaryButton btnPrimary;

  @NonNull
  public final LinkButton btnViewExceptionList;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final MediumTypefaceTextView disclaimerMessage;

  /**
   * Not a raw view: the included divider layout is wrapped in its own binding, so its children are
   * reached through this object.
   */
  @NonNull
  public final CustomDividerLayoutBinding divider;

  /**
   * A second include of the same divider layout, held in a separate CustomDividerLayoutBinding so
   * each divider's children are reached independently of the other's.
   */
  @NonNull
  public final CustomDividerLayoutBinding dividerCTA;

  /**
   * Unlike the two divider fields, this one is a plain View with no nested binding.
   */
  @NonNull
  public final View dividerExpanded;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivNotificationType;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final LottieAnimationView lavSpinner;

  @NonNull
  public final LinearLayout llConditionalCTA;

  @NonNull
  public final RelativeLayout llLayoutLinear;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final LinearLayout llMetaDataContainer;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RelativeLayout rlNotificationIconContainer;

  @NonNull
  public final RelativeLayout rlSummary;

  @NonNull
  public final RegularTypefaceTextView tvDelete;

  @NonNull
  public final BoldTypefaceTextView tvNoCTA;

  @NonNull
  public final BoldTypefaceTextView tvNotificationHeader;

  @NonNull
  public final RegularTypefaceTextView tvNotificationTimeStamp;

  @NonNull
  public final MediumTypefaceTextView tvProfileInitial;

  @NonNull
  public final MediumTypefaceTextView tvStatus;

  @NonNull
  public final RegularTypefaceTextView tvSubStatus;

  @NonNull
  public final MediumTypefaceTextView tvSummaryCost;

  @NonNull
  public final MediumTypefaceTextView tvSummaryHeader;

  @NonNull
  public final RegularTypefaceTextView tvSummaryMessage;

  @NonNull
  public final MediumTypefaceTextView tvSummarySubHeader;

  @NonNull
  public final View vGreyWorm;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already passed its null check before any field is set.
   */
  private FragmentNotificationDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierStatusIcon, @NonNull SecondaryButton btnCTA,
      @NonNull PrimaryButton btnPrimary, @NonNull LinkButton btnViewExceptionList,
      @NonNull ConstraintLayout clBanner, @NonNull MediumTypefaceTextView disclaimerMessage,
      @NonNull CustomDividerLayoutBinding divider, @NonNull CustomDividerLayoutBinding dividerCTA,
      @NonNull View dividerExpanded, @NonNull ImageView ivBookmark, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivNotificationType, @NonNull ImageView ivStatusIcon,
      @NonNull ImageView ivSummary, @NonNull LottieAnimationView lavSpinner,
      @NonNull LinearLayout llConditionalCTA, @NonNull RelativeLayout llLayoutLinear,
      @NonNull LinearLayout llMainContainer, @NonNull LinearLayout llMetaDataContainer,
      @NonNull LinearLayout llStatus, @NonNull RelativeLayout rlNotificationIconContainer,
      @NonNull RelativeLayout rlSummary, @NonNull RegularTypefaceTextView tvDelete,
      @NonNull BoldTypefaceTextView tvNoCTA, @NonNull BoldTypefaceTextView tvNotificationHeader,
      @NonNull RegularTypefaceTextView tvNotificationTimeStamp,
      @NonNull MediumTypefaceTextView tvProfileInitial, @NonNull MediumTypefaceTextView tvStatus,
      @NonNull RegularTypefaceTextView tvSubStatus, @NonNull MediumTypefaceTextView tvSummaryCost,
      @NonNull MediumTypefaceTextView tvSummaryHeader,
      @NonNull RegularTypefaceTextView tvSummaryMessage,
      @NonNull MediumTypefaceTextView tvSummarySubHeader, @NonNull View vGreyWorm) {
    this.rootView = rootView;
    this.barrierStatusIcon = barrierStatusIcon;
    this.btnCTA = btnCTA;
    this.btnPrimary = btnPrimary;
    this.btnViewExceptionList = btnViewExceptionList;
    this.clBanner = clBanner;
    this.disclaimerMessage = disclaimerMessage;
    this.divider = divider;
    this.dividerCTA = dividerCTA;
    this.dividerExpanded = dividerExpanded;
    this.ivBookmark = ivBookmark;
    this.ivCardBack = ivCardBack;
    this.ivNotificationType = ivNotificationType;
    this.ivStatusIcon = ivStatusIcon;
    this.ivSummary = ivSummary;
    this.lavSpinner = lavSpinner;
    this.llConditionalCTA = llConditionalCTA;
    this.llLayoutLinear = llLayoutLinear;
    this.llMainContainer = llMainContainer;
    this.llMetaDataContainer = llMetaDataContainer;
    this.llStatus = llStatus;
    this.rlNotificationIconContainer = rlNotificationIconContainer;
    this.rlSummary = rlSummary;
    this.tvDelete = tvDelete;
    this.tvNoCTA = tvNoCTA;
    this.tvNotificationHeader = tvNotificationHeader;
    this.tvNotificationTimeStamp = tvNotificationTimeStamp;
    this.tvProfileInitial = tvProfileInitial;
    this.tvStatus = tvStatus;
    this.tvSubStatus = tvSubStatus;
    this.tvSummaryCost = tvSummaryCost;
    this.tvSummaryHeader = tvSummaryHeader;
    this.tvSummaryMessage = tvSummaryMessage;
    this.tvSummarySubHeader = tvSummarySubHeader;
    this.vGreyWorm = vGreyWorm;
  }

  /**
   * Returns the same ScrollView that bind received, the top of the hierarchy that holds every
   * field below it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * use the three-argument form when a parent's params are needed.
   */
  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the view is then
   * added to it directly; null with true fails with a NullPointerException at addView.
   */
  @NonNull
  public static FragmentNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when a parent is given: the parent only lets the
    // root's layout params be generated for that container, and attaching is done by hand below so
    // this method keeps the layout root rather than the parent that the inflater would return on
    // attach.
    View root = inflater.inflate(R.layout.fragment_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check applies to freshly inflated
    // layouts as well as to views passed straight to bind.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be the ScrollView root of this layout, or the cast
   * at construction throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentNotificationDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is set before each search, its value when
    // the block is left early is exactly the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with one break, instead of a separate throw per view. The label shares its name with the
    // String below, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.barrierStatusIcon;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id; the result type is taken from the assignment, so a view of another class under
      // this id fails with ClassCastException here rather than returning null.
      Barrier barrierStatusIcon = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so when several views are missing only the first one reached,
      // here barrierStatusIcon, is reported.
      if (barrierStatusIcon == null) {
        break missingId;
      }

      id = R.id.btnCTA;
      SecondaryButton btnCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      PrimaryButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnViewExceptionList;
      LinkButton btnViewExceptionList = ViewBindings.findChildViewById(rootView, id);
      if (btnViewExceptionList == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.disclaimerMessage;
      MediumTypefaceTextView disclaimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerMessage == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider include is looked up as a plain View because only its root is needed at this
      // level; its own children are resolved by the nested binding below.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a found view.
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.dividerCTA;
      View dividerCTA = ViewBindings.findChildViewById(rootView, id);
      if (dividerCTA == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_dividerCTA = CustomDividerLayoutBinding.bind(dividerCTA);

      id = R.id.dividerExpanded;
      View dividerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpanded == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivCardBack;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.ivNotificationType;
      ImageView ivNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationType == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivSummary;
      ImageView ivSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivSummary == null) {
        break missingId;
      }

      id = R.id.lavSpinner;
      LottieAnimationView lavSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavSpinner == null) {
        break missingId;
      }

      id = R.id.llConditionalCTA;
      LinearLayout llConditionalCTA = ViewBindings.findChildViewById(rootView, id);
      if (llConditionalCTA == null) {
        break missingId;
      }

      id = R.id.llLayoutLinear;
      RelativeLayout llLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutLinear == null) {
        break missingId;
      }

      id = R.id.llMainContainer;
      LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.llMetaDataContainer;
      LinearLayout llMetaDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMetaDataContainer == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rlNotificationIconContainer;
      RelativeLayout rlNotificationIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationIconContainer == null) {
        break missingId;
      }

      id = R.id.rlSummary;
      RelativeLayout rlSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlSummary == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      RegularTypefaceTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvNoCTA;
      BoldTypefaceTextView tvNoCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCTA == null) {
        break missingId;
      }

      id = R.id.tvNotificationHeader;
      BoldTypefaceTextView tvNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHeader == null) {
        break missingId;
      }

      id = R.id.tvNotificationTimeStamp;
      RegularTypefaceTextView tvNotificationTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTimeStamp == null) {
        break missingId;
      }

      id = R.id.tvProfileInitial;
      MediumTypefaceTextView tvProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MediumTypefaceTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubStatus;
      RegularTypefaceTextView tvSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubStatus == null) {
        break missingId;
      }

      id = R.id.tvSummaryCost;
      MediumTypefaceTextView tvSummaryCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCost == null) {
        break missingId;
      }

      id = R.id.tvSummaryHeader;
      MediumTypefaceTextView tvSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryHeader == null) {
        break missingId;
      }

      id = R.id.tvSummaryMessage;
      RegularTypefaceTextView tvSummaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryMessage == null) {
        break missingId;
      }

      id = R.id.tvSummarySubHeader;
      MediumTypefaceTextView tvSummarySubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySubHeader == null) {
        break missingId;
      }

      // The last required view; reaching the next statement means every lookup above returned
      // non-null.
      id = R.id.vGreyWorm;
      View vGreyWorm = ViewBindings.findChildViewById(rootView, id);
      if (vGreyWorm == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all children are found, so a wrong root type
      // shows up as ClassCastException rather than as a missing id.
      return new FragmentNotificationDetailsBinding((ScrollView) rootView, barrierStatusIcon,
          btnCTA, btnPrimary, btnViewExceptionList, clBanner, disclaimerMessage,
          binding_divider, binding_dividerCTA, dividerExpanded, ivBookmark, ivCardBack,
          ivNotificationType, ivStatusIcon, ivSummary, lavSpinner, llConditionalCTA,
          llLayoutLinear, llMainContainer, llMetaDataContainer, llStatus, rlNotificationIconContainer,
          rlSummary, tvDelete, tvNoCTA, tvNotificationHeader, tvNotificationTimeStamp,
          tvProfileInitial, tvStatus, tvSubStatus, tvSummaryCost, tvSummaryHeader, tvSummaryMessage,
          tvSummarySubHeader, vGreyWorm);
    }
    // Reached only through a break. Example: if btnCTA is absent, id still holds R.id.btnCTA, and
    // getResourceName turns it into the full package:id/btnCTA form, so the message names the
    // exact layout element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the name attached means no binding with a null field is ever returned;
    // callers see the error at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
