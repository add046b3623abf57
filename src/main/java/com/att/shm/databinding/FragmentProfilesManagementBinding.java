/*
 * Binds the views of the fragment_profiles_management layout to typed, final fields so callers can
 * reach each one without repeated lookups. Callers either use one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or call bind directly on a view tree that is
 * already inflated. bind looks up every required id below the root in a fixed order. It stops at
 * the first id that is absent and throws a NullPointerException naming it; otherwise it passes all
 * the found views to the private constructor. As a result each instance holds a non-null reference
 * for every field, and getRoot returns the same root view that bind received.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CircleProgressComponent;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.att.shm.userInterfaceElements.UtilityButton;

/**
 * Instances are created only through bind, because the constructor is private. The fields are
 * final, so a binding keeps the same view references for its whole life and holds no other state.
 */
public final class FragmentProfilesManagementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. bind casts
   * the view it receives to ConstraintLayout before storing it here, so the layout's top view must
   * be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UtilityButton btnProfileManagementProfileState;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentWebLayout;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final ImageView customToolbarBackButton;

  /**
   * Unlike the neighbouring fields, div2, div3 and divider hold CustomDividerLayoutBinding objects
   * rather than views. bind finds a plain View for each id and wraps it with
   * CustomDividerLayoutBinding.bind, so the included layout's own children are reached through
   * these bindings.
   */
  @NonNull
  public final CustomDividerLayoutBinding div2;

  @NonNull
  public final CustomDividerLayoutBinding div3;

  @NonNull
  public final CustomDividerLayoutBinding divider;

  /**
   * Guidelines and barriers (glEnd, glStart, scheduleBarrier, topToolbarBarrier) are looked up and
   * required like any other view, so removing one from the layout makes bind throw even though
   * none of them draws content.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContentChevron;

  @NonNull
  public final CircleProgressComponent ivContentSpinner;

  @NonNull
  public final ImageView ivDowntimeSchedule;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivLockContent;

  @NonNull
  public final ImageView ivLockWeb;

  @NonNull
  public final ImageView ivWebsiteChevron;

  @NonNull
  public final CircleProgressComponent ivWebsiteSpinner;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final NonScrollListView nslvIncludedDevices;

  @NonNull
  public final Barrier scheduleBarrier;

  @NonNull
  public final ScrollView svProfileManagementLayout;

  @NonNull
  public final Barrier topToolbarBarrier;

  @NonNull
  public final BoldTypefaceTextView tvAdvanceControl;

  @NonNull
  public final MediumTypefaceTextView tvContentFilters;

  @NonNull
  public final RegularTypefaceTextView tvContentSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvDeviceManagement;

  @NonNull
  public final MediumTypefaceTextView tvDeviceName;

  @NonNull
  public final BoldTypefaceTextView tvDowntimeScheduleHeading;

  @NonNull
  public final BoldTypefaceTextView tvIncludedDevicesHeading;

  @NonNull
  public final MediumTypefaceTextView tvMore;

  @NonNull
  public final MediumTypefaceTextView tvProfileInitial;

  @NonNull
  public final BoldTypefaceTextView tvProfileName;

  @NonNull
  public final MediumTypefaceTextView tvProfileStatus;

  @NonNull
  public final MediumTypefaceTextView tvScheduleDays;

  @NonNull
  public final MediumTypefaceTextView tvScheduleNone;

  @NonNull
  public final RegularTypefaceTextView tvScheduledTime;

  @NonNull
  public final MediumTypefaceTextView tvSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  @NonNull
  public final MediumTypefaceTextView tvWebsite;

  @NonNull
  public final RegularTypefaceTextView tvWebsiteSubHeader;

  /**
   * Declared as plain View, so bind requires no particular subclass for these two ids; any view
   * type carrying the id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparatorScheduleBottomSeparator;

  @NonNull
  public final View viewSeparatorScheduleTopSeparator;

  @NonNull
  public final ConstraintLayout websiteLayout;

  /**
   * Takes one argument per field in declaration order and only assigns them, with no null checks
   * of its own. The non-null guarantee on each field therefore rests on bind checking every lookup
   * before calling it. Adding a view to the binding means adding a field, a parameter here, an
   * assignment below, a lookup in bind and the matching argument in bind's constructor call, all
   * in the same position.
   */
  private FragmentProfilesManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull UtilityButton btnProfileManagementProfileState, @NonNull ConstraintLayout clMain,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentWebLayout,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull ImageView customToolbarBackButton, @NonNull CustomDividerLayoutBinding div2,
      @NonNull CustomDividerLayoutBinding div3, @NonNull CustomDividerLayoutBinding divider,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ImageView ivContent,
      @NonNull ImageView ivContentChevron, @NonNull CircleProgressComponent ivContentSpinner,
      @NonNull ImageView ivDowntimeSchedule, @NonNull ImageView ivFrame,
      @NonNull ImageView ivLockContent, @NonNull ImageView ivLockWeb,
      @NonNull ImageView ivWebsiteChevron, @NonNull CircleProgressComponent ivWebsiteSpinner,
      @NonNull ConstraintLayout middleLayout, @NonNull NonScrollListView nslvIncludedDevices,
      @NonNull Barrier scheduleBarrier, @NonNull ScrollView svProfileManagementLayout,
      @NonNull Barrier topToolbarBarrier, @NonNull BoldTypefaceTextView tvAdvanceControl,
      @NonNull MediumTypefaceTextView tvContentFilters,
      @NonNull RegularTypefaceTextView tvContentSubHeader,
      @NonNull BoldTypefaceTextView tvDeviceManagement,
      @NonNull MediumTypefaceTextView tvDeviceName,
      @NonNull BoldTypefaceTextView tvDowntimeScheduleHeading,
      @NonNull BoldTypefaceTextView tvIncludedDevicesHeading, @NonNull MediumTypefaceTextView tvMore,
      @NonNull MediumTypefaceTextView tvProfileInitial, @NonNull BoldTypefaceTextView tvProfileName,
      @NonNull MediumTypefaceTextView tvProfileStatus,
      @NonNull MediumTypefaceTextView tvScheduleDays,
      @NonNull MediumTypefaceTextView tvScheduleNone,
      @NonNull RegularTypefaceTextView tvScheduledTime,
      @NonNull MediumTypefaceTextView tvSubHeader,
      @NonNull BoldTypefaceTextView tvToolBarHeader, @NonNull MediumTypefaceTextView tvWebsite,
      @NonNull RegularTypefaceTextView tvWebsiteSubHeader,
      @NonNull View viewSeparatorScheduleBottomSeparator,
      @NonNull View viewSeparatorScheduleTopSeparator,
      @NonNull ConstraintLayout websiteLayout) {
    this.rootView = rootView;
    this.btnProfileManagementProfileState = btnProfileManagementProfileState;
    this.clMain = clMain;
    this.contentLayout = contentLayout;
    this.contentWebLayout = contentWebLayout;
    this.customLoadingScreen = customLoadingScreen;
    this.customToolbarBackButton = customToolbarBackButton;
    this.div2 = div2;
    this.div3 = div3;
    this.divider = divider;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivContent = ivContent;
    this.ivContentChevron = ivContentChevron;
    this.ivContentSpinner = ivContentSpinner;
    this.ivDowntimeSchedule = ivDowntimeSchedule;
    this.ivFrame = ivFrame;
    this.ivLockContent = ivLockContent;
    this.ivLockWeb = ivLockWeb;
    this.ivWebsiteChevron = ivWebsiteChevron;
    this.ivWebsiteSpinner = ivWebsiteSpinner;
    this.middleLayout = middleLayout;
    this.nslvIncludedDevices = nslvIncludedDevices;
    this.scheduleBarrier = scheduleBarrier;
    this.svProfileManagementLayout = svProfileManagementLayout;
    this.topToolbarBarrier = topToolbarBarrier;
    this.tvAdvanceControl = tvAdvanceControl;
    this.tvContentFilters = tvContentFilters;
    this.tvContentSubHeader = tvContentSubHeader;
    this.tvDeviceManagement = tvDeviceManagement;
    this.tvDeviceName = tvDeviceName;
    this.tvDowntimeScheduleHeading = tvDowntimeScheduleHeading;
    this.tvIncludedDevicesHeading = tvIncludedDevicesHeading;
    this.tvMore = tvMore;
    this.tvProfileInitial = tvProfileInitial;
    this.tvProfileName = tvProfileName;
    this.tvProfileStatus = tvProfileStatus;
    this.tvScheduleDays = tvScheduleDays;
    this.tvScheduleNone = tvScheduleNone;
    this.tvScheduledTime = tvScheduledTime;
    this.tvSubHeader = tvSubHeader;
    this.tvToolBarHeader = tvToolBarHeader;
    this.tvWebsite = tvWebsite;
    this.tvWebsiteSubHeader = tvWebsiteSubHeader;
    this.viewSeparatorScheduleBottomSeparator = viewSeparatorScheduleBottomSeparator;
    this.viewSeparatorScheduleTopSeparator = viewSeparatorScheduleTopSeparator;
    this.websiteLayout = websiteLayout;
  }

  /**
   * Returns the object bind received, typed as ConstraintLayout. For both inflate overloads, that
   * is the inflated layout root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root is therefore inflated without
   * layout parameters from any container and is left unattached, and the caller must add getRoot()
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfilesManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets the inflater build layout parameters for the root from that container. Attaching
    // is done explicitly below, so the inflated layout root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_profiles_management, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. With false, a null parent is accepted, which the single-argument overload relies
    // on.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required id is absent, the root has already been added to
    // parent when the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing all the ids below, including
   * a view inflated elsewhere. The cast in the final constructor call makes a root of another type
   * fail with ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentProfilesManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path
    // with a single break. All found views are local to the block, so none of them outlives a
    // failure. Checks run in the order written, so when several ids are absent only the first is
    // reported. For example, with both ivFrame and tvMore gone, id still holds the ivFrame
    // resource id when the break happens, and the message names ivFrame.
    missingId: {
      id = R.id.btnProfileManagementProfileState;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result is assigned to the declared type with no further check in this method. A view with
      // the right id but an incompatible class therefore fails with a ClassCastException here
      // instead of reaching the missing-view path.
      UtilityButton btnProfileManagementProfileState = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileManagementProfileState == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentWebLayout;
      LinearLayout contentWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentWebLayout == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.customToolbarBackButton;
      ImageView customToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.div2;
      // Looked up as a plain View because the field type is a binding, not a view. The null check
      // must come before CustomDividerLayoutBinding.bind on the next step, so that a missing
      // divider is reported here by its own id.
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }
      // Wrapping happens right after each divider is found. Any exception thrown from
      // CustomDividerLayoutBinding.bind propagates out of this method directly, not through the
      // missingId path below, and stops the remaining lookups.
      CustomDividerLayoutBinding binding_div2 = CustomDividerLayoutBinding.bind(div2);

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_div3 = CustomDividerLayoutBinding.bind(div3);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivContentChevron;
      ImageView ivContentChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivContentChevron == null) {
        break missingId;
      }

      id = R.id.ivContentSpinner;
      CircleProgressComponent ivContentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSpinner == null) {
        break missingId;
      }

      id = R.id.ivDowntimeSchedule;
      ImageView ivDowntimeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivDowntimeSchedule == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivLockContent;
      ImageView ivLockContent = ViewBindings.findChildViewById(rootView, id);
      if (ivLockContent == null) {
        break missingId;
      }

      id = R.id.ivLockWeb;
      ImageView ivLockWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivLockWeb == null) {
        break missingId;
      }

      id = R.id.ivWebsiteChevron;
      ImageView ivWebsiteChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteChevron == null) {
        break missingId;
      }

      id = R.id.ivWebsiteSpinner;
      CircleProgressComponent ivWebsiteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteSpinner == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.nslvIncludedDevices;
      NonScrollListView nslvIncludedDevices = ViewBindings.findChildViewById(rootView, id);
      if (nslvIncludedDevices == null) {
        break missingId;
      }

      id = R.id.scheduleBarrier;
      Barrier scheduleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarrier == null) {
        break missingId;
      }

      id = R.id.svProfileManagementLayout;
      ScrollView svProfileManagementLayout = ViewBindings.findChildViewById(rootView, id);
      if (svProfileManagementLayout == null) {
        break missingId;
      }

      id = R.id.topToolbarBarrier;
      Barrier topToolbarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topToolbarBarrier == null) {
        break missingId;
      }

      id = R.id.tvAdvanceControl;
      BoldTypefaceTextView tvAdvanceControl = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceControl == null) {
        break missingId;
      }

      id = R.id.tvContentFilters;
      MediumTypefaceTextView tvContentFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFilters == null) {
        break missingId;
      }

      id = R.id.tvContentSubHeader;
      RegularTypefaceTextView tvContentSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubHeader == null) {
        break missingId;
      }

      id = R.id.tvDeviceManagement;
      BoldTypefaceTextView tvDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManagement == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      MediumTypefaceTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDowntimeScheduleHeading;
      BoldTypefaceTextView tvDowntimeScheduleHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvDowntimeScheduleHeading == null) {
        break missingId;
      }

      id = R.id.tvIncludedDevicesHeading;
      BoldTypefaceTextView tvIncludedDevicesHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludedDevicesHeading == null) {
        break missingId;
      }

      id = R.id.tvMore;
      MediumTypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvProfileInitial;
      MediumTypefaceTextView tvProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      BoldTypefaceTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfileStatus;
      MediumTypefaceTextView tvProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStatus == null) {
        break missingId;
      }

      id = R.id.tvScheduleDays;
      MediumTypefaceTextView tvScheduleDays = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDays == null) {
        break missingId;
      }

      id = R.id.tvScheduleNone;
      MediumTypefaceTextView tvScheduleNone = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNone == null) {
        break missingId;
      }

      id = R.id.tvScheduledTime;
      RegularTypefaceTextView tvScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledTime == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      MediumTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      MediumTypefaceTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tvWebsiteSubHeader;
      RegularTypefaceTextView tvWebsiteSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteSubHeader == null) {
        break missingId;
      }

      id = R.id.viewSeparatorScheduleBottomSeparator;
      View viewSeparatorScheduleBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorScheduleBottomSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparatorScheduleTopSeparator;
      View viewSeparatorScheduleTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorScheduleTopSeparator == null) {
        break missingId;
      }

      id = R.id.websiteLayout;
      ConstraintLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Arguments must stay in the same
      // order as the constructor's parameters. Several neighbours share a type, for example
      // tvScheduleDays and tvScheduleNone are both MediumTypefaceTextView, so a swapped pair would
      // still compile but store each view in the other's field.
      return new FragmentProfilesManagementBinding((ConstraintLayout) rootView,
          btnProfileManagementProfileState, clMain, contentLayout, contentWebLayout,
          customLoadingScreen, customToolbarBackButton, binding_div2, binding_div3, binding_divider,
          glEnd, glStart, ivContent, ivContentChevron, ivContentSpinner, ivDowntimeSchedule,
          ivFrame, ivLockContent, ivLockWeb, ivWebsiteChevron, ivWebsiteSpinner, middleLayout,
          nslvIncludedDevices, scheduleBarrier, svProfileManagementLayout, topToolbarBarrier,
          tvAdvanceControl, tvContentFilters, tvContentSubHeader, tvDeviceManagement, tvDeviceName,
          tvDowntimeScheduleHeading, tvIncludedDevicesHeading, tvMore, tvProfileInitial,
          tvProfileName, tvProfileStatus, tvScheduleDays, tvScheduleNone, tvScheduledTime,
          tvSubHeader, tvToolBarHeader, tvWebsite, tvWebsiteSubHeader,
          viewSeparatorScheduleBottomSeparator, viewSeparatorScheduleTopSeparator, websiteLayout);
    }
    // Reached only through a break, so id holds the resource id of the first missing view.
    // getResourceName turns it into its full resource name for the message, in the form
    // package:id/entry, for example ending in id/tvMore when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
